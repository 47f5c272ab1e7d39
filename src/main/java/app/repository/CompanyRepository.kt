/*
 * Declares access to the one stored company, its settings and its time option. Writes to the
 * settings go through updateCompanySettings under three names.
 */
package app.repository

import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.init.TimeOptionTable

/** Local store of the company and its settings (app.dao.CompanyRepository). */
interface CompanyRepository {
    /**
     * Null when no company is stored.
     */
    fun getCompany(): Company?
    fun getCompanySettings(): CompanySettingsTable?
    fun updateCompanySettings(companySettings: CompanySettingsTable)
    /**
     * Null when none is stored, in which case the time clock rounds with an increment of 15.
     */
    fun getTimeOption(): TimeOptionTable?

    fun setCompanySettings(companySettings: CompanySettingsTable) = updateCompanySettings(companySettings)

    /**
     * Save, like setCompanySettings, only ever updates and never inserts a separate call.
     */
    fun save(companySettings: CompanySettingsTable) = updateCompanySettings(companySettings)
}
