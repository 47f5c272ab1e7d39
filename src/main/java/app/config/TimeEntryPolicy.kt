package app.config

import tech.branozo.atto.database.models.CompanySettingsTable

/**
 * Checks if a user can manage time entries.
 */
object TimeEntryPolicy {

    /**
     * Determines if the user has permission to manage the given time entry.
     *
     * @param loginId      ID of current logged-in user.
     * @param userRole     Role of current logged-in user.
     * @param editedUserId ID of user who owns the entry.
     * @param companySettings Company settings controlling manual entry rules.
     */
    fun canManageEntry(
        loginId: Int,
        userRole: Int,
        editedUserId: Int,
        companySettings: CompanySettingsTable,
    ): Boolean =
        when {
            // Owners may always manage their own entries, whatever the manual-entry setting.
            loginId == editedUserId -> true
            // For anyone else, company-wide manual entry must be on before role flags count.
            !companySettings.isAllowManualEntries -> false
            else -> when (userRole) {
                RoleNames.ADMIN.level -> companySettings.isManageEntriesAdmin
                RoleNames.MANAGER.level -> companySettings.isManageEntriesManager
                RoleNames.EMPLOYEE.level -> companySettings.isManageEntriesEmployee
                else -> false
            }
        }
}
