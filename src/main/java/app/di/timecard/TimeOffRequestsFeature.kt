/*
 * Reports whether time-off requests are on, read from repository settings, plus a fixed flag key.
 */
package app.di.timecard

import app.settings3.SettingsRepository

class TimeOffRequestsFeature(private val repository: SettingsRepository) {
    val isTimeOffRequestsEnabled: Boolean
        get() {
            // Settings are fetched anew on every read, so nothing is cached.
            return repository.getSettings().timeOff.timeOffRequests
        }
    val flagKey: String
        get() = "time_off:time_off_requests"
}
