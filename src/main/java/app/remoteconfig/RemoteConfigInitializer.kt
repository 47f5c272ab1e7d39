/*
 * Sets up Firebase Remote Config: it registers in-app defaults, applies a 12-hour minimum fetch
 * interval, and only after that step completes runs fetchAndActivate. The result is only logged,
 * either the activation flag or a failure message.
 */
package app.remoteconfig

import D3.a_2
import logging.Logger
import app.remoteconfig2.RemoteConfigUtils
import app.res.ResourceIdsTertiary
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import java.util.concurrent.TimeUnit

object RemoteConfigInitializer {

    fun initialize() {
        val remoteConfig = RemoteConfigUtils.getRemoteConfig(a_2)
        val configSettings = RemoteConfigUtils.buildSettings(::configureRemoteConfig)

        remoteConfig.setDefaultsAsync(ResourceIdsTertiary.idSingle)
        remoteConfig.setConfigSettingsAsync(configSettings)
            .addOnCompleteListener { onFetchComplete(remoteConfig, it) }
    }

    private fun configureRemoteConfig(configSettings: FirebaseRemoteConfigSettings.Builder) {
        // 12 hours is 43,200 seconds; fetches within that window are served from the cached
        // values.
        configSettings.minimumFetchIntervalInSeconds = TimeUnit.HOURS.toSeconds(12L)
    }

    /**
     * Chained on the settings task so the fetch runs after the interval is set; the task argument
     * is ignored, so the fetch starts even if applying the settings failed.
     */
    private fun onFetchComplete(remoteConfig: FirebaseRemoteConfig, it: Task<Void?>) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(::logFetchResult)
    }

    private fun logFetchResult(task: Task<Boolean>) {
        if (task.isSuccessful) {
            val updated = task.result
            Logger.forTag("RemoteConfigInitializer").debug("Config params updated: $updated")
        } else {
            Logger.forTag("RemoteConfigInitializer").debug("Fetch failed")
        }
    }
}
