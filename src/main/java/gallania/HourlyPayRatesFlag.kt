/*
 * Wraps the timesheet hourly pay rates setting as a flag with a fixed key.
 */
package gallania

import app.settings3.SettingsRepository

class HourlyPayRatesFlag(
  private val repository: SettingsRepository,
) {

  val isEnabled: Boolean
    get() = repository.settings.timesheets.hourlyPayRates

  val flagKey: String
    get() = "timesheets:hourly_pay_rates"
}
