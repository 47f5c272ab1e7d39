/*
 * Wraps the timesheet automated email report setting as a flag with a fixed key.
 */
package gallania

import app.settings3.SettingsRepository

class AutomatedEmailReportFlag(
  private val repository: SettingsRepository,
) {

  /**
   * Read through the repository on each access and never cached here.
   */
  val isEnabled: Boolean
    get() = repository.settings.timesheets.automatedEmailReport

  val flagKey: String
    get() = "timesheets:automated_email_report"
}
