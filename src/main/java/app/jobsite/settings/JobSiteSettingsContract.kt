/*
 * The presenter implements the five abstract calls. The two defaults return the restriction answer
 * and key under the names the fragment uses, so overriding isClockInRestricted or
 * getRestrictionKey changes both names.
 */
package app.jobsite.settings

import mvp.base.PresenterLifecycle
import tech.branozo.atto.database.models.CompanySettingsTable

/** The job sites settings screen's presenter (JobSiteSettingsPresenter), as its fragment calls it. */
interface JobSiteSettingsContract : PresenterLifecycle {
    fun isClockInRestricted(): Boolean
    fun getRestrictionKey(): String
    fun saveCompanySettings(companySettings: CompanySettingsTable)
    fun getCompanySettings(): CompanySettingsTable
    fun getFavoriteLocations()

    /** Whether the plan lets the company restrict clock-ins to its job sites. */
    fun isClockInRestrictionAllowed(): Boolean = isClockInRestricted()
    fun getPaywallKey(): String = getRestrictionKey()
}
