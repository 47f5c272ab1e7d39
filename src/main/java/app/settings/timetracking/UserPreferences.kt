package app.settings.timetracking

import app.settings3.SettingsRepository

/**
 * Controls whether a job must be selected on clock-in.
 */
class UserPreferences(
    private val settingsRepository: SettingsRepository,
) {
    /** Returns true when a job selection is required during clock-in. */
    val isRequireJobOnClockIn: Boolean
        get() = settingsRepository.settings.timeTracking.jobsRequireOnClockIn

    /** Setting key. */
    val key: String
        get() = "time_tracking:jobs_require_on_clock_in"
}
