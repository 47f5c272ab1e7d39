package app.settings.timetracking

import app.settings3.SettingsRepository

/**
 * Controls whether custom breaks are enabled.
 */
class BreaksCustomSetting(
    private val settingsRepository: SettingsRepository,
) {
    /** Returns true when custom breaks are enabled. */
    val isEnabled: Boolean
        get() = settingsRepository.settings.timeTracking.breaksCustom

    /** Setting key. */
    val key: String
        get() = "time_tracking:breaks_custom"
}
