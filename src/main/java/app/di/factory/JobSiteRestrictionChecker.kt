package app.di.factory

import app.settings3.SettingsRepository

/**
 * Checks job site-based clock-in restrictions.
 *
 * Uses the job site restriction from SettingsRepository.
 * Restriction check: jobSites.jobSiteBasedClockInRestriction
 */
class JobSiteRestrictionChecker(
    private val repository: SettingsRepository
) {

    /**
     * Check if job site-based clock-in restrictions are enabled.
     *
     * Reads from SettingsRepository:
     * - jobSites.jobSiteBasedClockInRestriction = true → Restrictions ENABLED
     * - jobSites.jobSiteBasedClockInRestriction = false → Restrictions DISABLED
     *
     * @return true if job site restrictions are enabled for this organization
     */
    fun isClockInRestricted(): Boolean {
        // Settings are read on each call, so a changed flag takes effect without recreating the
        // checker.
        val settings = repository.getSettings()
        return settings.jobSites.jobSiteBasedClockInRestriction
    }

    /**
     * Get the restriction flag key used for permission checking.
     *
     * @return The flag key name for job site-based clock-in restriction
     */
    fun getRestrictionKey(): String {
        // This key is fixed text and is not derived from the settings path read above. Changing
        // one does not update the other.
        return "job_sites:job_site_based_clock_in_restriction"
    }
}
