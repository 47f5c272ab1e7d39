/*
 * Converts the raw settings in the member reply into the typed settings model.
 */
package mapping

import com.google.gson.Gson
import retrofit2.Response
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.member.MemberWithSettingsRaw

/** Reads a member's settings, as the member screens keep them, from the members-with-settings reply. */
object DriveDetailsService {
    fun parseSettings(response: Response<MemberWithSettingsRaw>): UserSettingsResponse? {
        val settings = response.body()?.userSettings ?: return null
        val gson = Gson()
        // The round trip through JSON maps fields by their JSON names. A missing body or missing
        // settings gives null.
        return gson.fromJson(gson.toJson(settings), UserSettingsResponse::class.java)
    }
}
