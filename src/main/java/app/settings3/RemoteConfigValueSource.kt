/*
 * Reads config values as strings directly from Firebase Remote Config, through the
 * ConfigValueSource interface.
 */
package app.settings3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class RemoteConfigValueSource(
    private val remoteConfig: FirebaseRemoteConfig
) : ConfigValueSource() {

    override fun getString(key: String): String =
        remoteConfig.getString(key)
}
