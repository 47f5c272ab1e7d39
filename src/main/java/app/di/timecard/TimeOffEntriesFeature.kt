/*
 * Reports whether time-off entries are on, read from repository settings, plus a fixed flag key.
 */
package app.di.timecard

import app.settings3.SettingsRepository

class TimeOffEntriesFeature(private val repository: SettingsRepository) {
    val isTimeOffEntriesEnabled: Boolean
        get() {
            // Settings are fetched anew on every read, so nothing is cached.
            return repository.getSettings().timeOff.timeOffEntries
        }
    val flagKey: String
        get() = "time_off:time_off_entries"
}
