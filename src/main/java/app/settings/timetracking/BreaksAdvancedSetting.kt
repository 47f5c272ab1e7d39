package app.settings.timetracking

import app.settings3.SettingsRepository

/**
 * Controls whether advanced break options are enabled.
 */
class BreaksAdvancedSetting(
    private val settingsRepository: SettingsRepository,
) {
    /** Returns true when advanced breaks are enabled. */
    val isEnabled: Boolean
        get() = settingsRepository.settings.timeTracking.breaksAdvanced

    /** Setting key. */
    val key: String
        get() = "time_tracking:breaks_advanced"
}
