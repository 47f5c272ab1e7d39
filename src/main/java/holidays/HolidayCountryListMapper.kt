/*
 * Converts a raw holiday country list into a HolidayCountryList by mapping both its custom and
 * countries lists through CountryMapper.
 */
package holidays

import holiday.model.Country
import holiday.model.HolidayCountryList
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.CountryRaw
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.HolidayCountryListRaw

object HolidayCountryListMapper {

  private fun List<CountryRaw>.toCountryList(): List<Country> {
    return this.map { CountryMapper.toCountry(it) }
  }

  fun toHolidayCountryList(holidayCountryListRaw: HolidayCountryListRaw): HolidayCountryList {
    // Arguments are positional: the converted custom list goes first, then the converted
    // countries.
    return HolidayCountryList(
        holidayCountryListRaw.custom.toCountryList(),
        holidayCountryListRaw.countries.toCountryList()
    )
  }

}
