/*
 * Exposes the automatic mileage tracking flag, read from the settings repository on each call,
 * along with its fixed preference key.
 */
package app.mileage4

import app.settings3.SettingsRepository

class AutomaticMileageSettings(private val repository: SettingsRepository) {
    fun isAutomaticMileageTrackingEnabled(): Boolean {
        return repository.getSettings().mileageTracking.automaticMileageTracking
    }

    public fun getPreferenceKey(): String {
        return "mileage_tracking:automatic_mileage_tracking"
    }
}
