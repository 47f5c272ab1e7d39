/*
 * Reads the public-holidays setting from the repository's overtime settings, exposed under a fixed
 * key.
 */
package overtime

import app.settings3.SettingsRepository

class PublicHolidaysFlag(private val repository: SettingsRepository) {
    val key: String
        get() = "overtime:public_holidays"

    val isPublicHolidaysEnabled: Boolean
        get() = repository.settings.overtime.publicHolidays
}
