/*
 * isEnabled re-reads the current settings on every access, so it never holds a stale value.
 */
package app.di2

import app.settings3.SettingsRepository

/** Whether the company's plan has departments (made by CacheFactory from the plan settings). */
class DepartmentsUseCase(
    private val repository: SettingsRepository,
) {
    val isEnabled: Boolean
        get() = repository.settings.departments.departments

    val name: String
        get() = "departments:departments"
}
