/*
 * Reports whether real-time location tracking is on by reading it from the current settings, and
 * names the settings key it maps to.
 */
package app.featureflags

import app.settings3.SettingsRepository

class RealTimeLocationFlag(
    private val repository: SettingsRepository,
) {

    fun isRealTimeLocationEnabled(): Boolean = repository.getSettings().locationTracking.realTimeLocationTracking

    val featureKey: String
        get() = "location_tracking:real_time_location_tracking"
}
