/*
 * Serializable bundle payload: preselected country plus optional user settings choosing where the
 * selection is saved.
 */
package selectcountry

import holiday.model.Country
import java.io.Serializable
import tech.branozo.atto.network.dbModels.UserSettingsResponse

data class SelectHolidaysCountryFragmentArgs(
    val selectedCountry: Country?,
    val userSettingsResponse: UserSettingsResponse?
) : Serializable
