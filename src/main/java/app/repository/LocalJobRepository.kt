/*
 * Declares storage for two kinds of rows: job items that belong to a time sheet, and the company's
 * job list. getJobs is only another name for the name-ordered read.
 */
package app.repository

import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.JobsItem

/** Local store of job items and company jobs (app.dao.JobRepository). */
interface LocalJobRepository {
    /**
     * Removes job items by a time sheet's local id.
     */
    fun deleteJobsItemByLocalId(localId: String)
    /**
     * The time clock inserts an item when a job starts.
     */
    fun insertJobsItem(jobsItem: JobsItem)
    /**
     * The time clock updates an item when it sets the job's end.
     */
    fun updateJobsItem(jobsItem: JobsItem)
    /**
     * Returns the company's jobs ordered by name.
     */
    fun getCompanyJobsByName(): List<CompanyJobResponse>
    /** The company's jobs, by name (the scheduling member picker reads them under this name). */
    fun getJobs(): List<CompanyJobResponse> = getCompanyJobsByName()
    /**
     * Adds a company job.
     */
    fun insertCompanyJob(companyJob: CompanyJobResponse)
    /**
     * Overwrites a company job.
     */
    fun updateCompanyJob(companyJob: CompanyJobResponse)
    /**
     * Removes a company job.
     */
    fun deleteCompanyJob(companyJob: CompanyJobResponse)
}
