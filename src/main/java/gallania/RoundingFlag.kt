/*
 * Wraps the timesheet rounding setting as a keyed flag.
 */
package gallania

import app.settings3.SettingsRepository

class RoundingFlag(
  private val repository: SettingsRepository,
) {
  val isEnabled: Boolean
    get() = repository.settings.timesheets.rounding

  /**
   * Constant string, unaffected by the setting's value.
   */
  val flagKey: String
    get() = "timesheets:rounding"
}
