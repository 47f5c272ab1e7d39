/*
 * Wraps the timesheet hourly pay rates by job code setting as a keyed flag.
 */
package gallania

import app.settings3.SettingsRepository

class HourlyPayRatesByJobCodeFlag(
  private val repository: SettingsRepository,
) {

  /**
   * Not stored locally; each read goes back to the repository.
   */
  val isEnabled: Boolean
    get() = repository.settings.timesheets.hourlyPayRatesByJobCode

  val flagKey: String
    get() = "timesheets:hourly_pay_rates_by_job_code"
}
