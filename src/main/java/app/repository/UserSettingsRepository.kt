/*
 * Settings go in through updateUserSettings, or through saveUserSettings, which only forwards to
 * it. They come out either directly from getUserSettings or through fetchUserSettings, whose
 * callback may receive null instead of a value.
 */
package app.repository

import tech.branozo.atto.network.dbModels.UserSettingsResponse

/** Local store of the user's settings (app.dao.UserSettingsStore). */
interface UserSettingsRepository {
    fun updateUserSettings(userSettingsResponse: UserSettingsResponse)
    fun fetchUserSettings(callback: (UserSettingsResponse?) -> Unit)
    fun getUserSettings(): UserSettingsResponse?
    /** The same update, under the name the user settings presenter uses. */
    fun saveUserSettings(userSettingsResponse: UserSettingsResponse) = updateUserSettings(userSettingsResponse)
}
