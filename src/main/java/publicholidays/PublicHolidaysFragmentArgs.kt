package publicholidays

import java.io.Serializable
import tech.branozo.atto.network.dbModels.UserSettingsResponse

/**
 * The public holidays screen's arguments: the member it is opened for and that member's settings.
 */
data class PublicHolidaysFragmentArgs(
    val userUid: String = "",
    val userSettingsResponse: UserSettingsResponse? = null
) : Serializable
