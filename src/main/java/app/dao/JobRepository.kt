/*
 * Stores JobsItem entries and CompanyJobResponse job definitions through DBFlow. JobsItem rows
 * carry an isSynchronized flag. Rows with the flag false are read back through
 * unsynchronizedJobsItems, set to true by markJobsItemsSynchronized for the given localIds, and
 * any still false can be dropped with deleteUnsyncedJobsItems. Batch inserts and deletes run as
 * transactions on each table's database, while single-row calls go straight to the model adapter.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.orderBy
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse_Table
import tech.branozo.atto.network.dbModels.JobsItem
import tech.branozo.atto.network.dbModels.JobsItem_Table

class JobRepository : app.repository.LocalJobRepository {

    override fun deleteJobsItemByLocalId(localId: String) {
        // This matches on timeSheetLocalId, not localId, so every JobsItem carrying that time
        // sheet id is removed in one DELETE; no match deletes nothing.
        SQLite.delete(JobsItem::class.java).where(JobsItem_Table.timeSheetLocalId.eq(localId)).execute()
    }

    override fun insertJobsItem(jobsItem: JobsItem) {
        val database = FlowManager.getWritableDatabaseForTable(JobsItem::class.java)
        FlowManager.getModelAdapter(JobsItem::class.java).insert(jobsItem, database)
    }

    fun insertJobsItems(jobs: List<JobsItem>) {
        FlowManager.getDatabaseForTable(JobsItem::class.java)
                .executeTransaction(JobsItemInsertTransaction(jobs))
    }

    override fun updateJobsItem(jobsItem: JobsItem) {
        val database = FlowManager.getWritableDatabaseForTable(JobsItem::class.java)
        FlowManager.getModelAdapter(JobsItem::class.java).update(jobsItem, database)
    }

    fun markJobsItemsSynchronized(localIds: List<String>) {
        // One UPDATE sets isSynchronized to true for rows whose localId is in the list. For
        // localIds ["a","b"] only those two rows change, and ids with no row are ignored.
        SQLite.update(JobsItem::class.java)
                .set(JobsItem_Table.isSynchronized.eq(true))
                .where(JobsItem_Table.localId.`in`(localIds))
                .execute()
    }

    fun deleteAllJobsItems() {
        val data = SQLite.select().from(JobsItem::class).queryList()
        FlowManager.getDatabaseForTable(JobsItem::class.java)
                .executeTransaction(JobsItemDirectDeleteTransaction(data))
    }

    /**
     * This has no backing field, so every read runs a fresh query for rows whose isSynchronized is
     * false.
     */
    val unsynchronizedJobsItems: List<JobsItem>
        get() = (SQLite.select().from(JobsItem::class)
                where JobsItem_Table.isSynchronized.eq(false))
                .queryList()

    fun deleteUnsyncedJobsItems() {
        // The list is read once here; the transaction then deletes exactly these rows, leaving
        // synchronized items in place.
        val data = unsynchronizedJobsItems
        FlowManager.getDatabaseForTable(JobsItem::class.java)
                .executeTransaction(JobsItemDeleteTransaction(data))
    }


    override fun getCompanyJobsByName(): List<CompanyJobResponse> {
        return (SQLite.select().from(CompanyJobResponse::class)
                orderBy OrderBy.fromProperty(CompanyJobResponse_Table.name).ascending()).queryList()
    }

    override fun insertCompanyJob(companyJob: CompanyJobResponse) {
        val database = FlowManager.getWritableDatabaseForTable(CompanyJobResponse::class.java)
        FlowManager.getModelAdapter(CompanyJobResponse::class.java).insert(companyJob, database)
    }

    fun deleteAllCompanyJobs() {
        // This reuses the name-ordered query just to collect every stored job; the order has no
        // effect on what gets deleted.
        val data = getCompanyJobsByName()
        FlowManager.getDatabaseForTable(CompanyJobResponse::class.java)
                .executeTransaction(CompanyJobDeleteTransaction(data))
    }

    fun insertCompanyJobs(companyJobs: List<CompanyJobResponse>) {
        FlowManager.getDatabaseForTable(CompanyJobResponse::class.java)
                .executeTransaction(CompanyJobInsertTransaction(companyJobs))
    }

    override fun updateCompanyJob(companyJob: CompanyJobResponse) {
        val database = FlowManager.getWritableDatabaseForTable(CompanyJobResponse::class.java)
        FlowManager.getModelAdapter(CompanyJobResponse::class.java).update(companyJob, database)
    }

    override fun deleteCompanyJob(companyJob: CompanyJobResponse) {
        val database = FlowManager.getWritableDatabaseForTable(CompanyJobResponse::class.java)
        FlowManager.getModelAdapter(CompanyJobResponse::class.java).delete(companyJob, database)
    }
}
