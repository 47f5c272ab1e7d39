/*
 * Converts raw holiday records into Holiday models, replacing missing numbers with 0 and missing
 * text with an empty string.
 */
package holidays

import holiday.model.Holiday
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.HolidayRaw

object HolidayMapper {

  fun toHoliday(holidayRaw: HolidayRaw): Holiday {
    // Arguments are positional; companyId alone is passed through as is, with no default applied.
    return Holiday(
        holidayRaw.id ?: 0,
        holidayRaw.publicHolidayId ?: 0,
        holidayRaw.type.orEmpty(),
        holidayRaw.holidayName.orEmpty(),
        holidayRaw.holidayDate.orEmpty(),
        holidayRaw.holidayYear ?: 0,
        holidayRaw.countryId ?: 0,
        holidayRaw.uid.orEmpty(),
        holidayRaw.companyId,
        holidayRaw.date.orEmpty()
    )
  }

  fun toHolidayList(holidayRawList: List<HolidayRaw>): List<Holiday> {
    return holidayRawList.map { toHoliday(it) }
  }

}
