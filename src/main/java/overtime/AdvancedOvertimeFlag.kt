/*
 * Reads the advanced-overtime setting from the repository's overtime settings, exposed under a
 * fixed key.
 */
package overtime

import app.settings3.SettingsRepository

class AdvancedOvertimeFlag(private val repository: SettingsRepository) {
    val key: String
        get() = "overtime:advanced_overtime"

    val isAdvancedOvertimeEnabled: Boolean
        get() = repository.settings.overtime.advancedOvertime
}
