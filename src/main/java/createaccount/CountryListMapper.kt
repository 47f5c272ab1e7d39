/*
 * Turns raw country records into sign-up countries field by field, and flags the entry that equals
 * the last primary country.
 */
package createaccount

import signup.SignUpCountry
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.CountryRaw

object CountryListMapper {
    fun mapCountries(responseBody: List<CountryRaw>): List<SignUpCountry> {
        // With several primary countries only the last one is flagged; with none this is null and
        // every lastPrimaryItem is false.
        val primaryCountry = responseBody.findLast { it.isPrimary }

        return responseBody.map { country ->
            SignUpCountry(
                id = country.id,
                name = country.name,
                prefix = country.prefix,
                flagEmoji = country.flagEmoji,
                lastPrimaryItem = country == primaryCountry,
                isoCode = country.isoCode
            )
        }
    }
}
