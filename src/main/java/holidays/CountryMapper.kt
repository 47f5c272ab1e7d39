/*
 * Builds a Country from a raw country's id and name, passed through unchanged.
 */
package holidays

import holiday.model.Country
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.CountryRaw

object CountryMapper {

  fun toCountry(raw: CountryRaw): Country {
    return Country(raw.id, raw.name)
  }

}
