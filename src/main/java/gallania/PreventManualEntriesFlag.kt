/*
 * Wraps the timesheet prevent manual entries setting as a flag with a fixed key.
 */
package gallania

import app.settings3.SettingsRepository

class PreventManualEntriesFlag(
  private val repository: SettingsRepository,
) {

  /**
   * Re-read from the repository on every access.
   */
  val isEnabled: Boolean
    get() = repository.settings.timesheets.preventManualEntries

  val flagKey: String
    get() = "timesheets:prevent_manual_entries"
}
