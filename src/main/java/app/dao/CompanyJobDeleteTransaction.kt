/*
 * Deletes CompanyJobResponse rows within a DBFlow transaction, one model-adapter delete per
 * element in collection order. JobRepository.deleteAllCompanyJobs feeds it every stored job, and a
 * wrongly typed element throws ClassCastException and stops the loop.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.CompanyJobResponse

internal class CompanyJobDeleteTransaction constructor(private val collection: Collection<*>) : ITransaction
{
    override fun execute(databaseWrapper: DatabaseWrapper) {
        collection.forEach {
            val item=it as CompanyJobResponse
            val database = FlowManager.getWritableDatabaseForTable(CompanyJobResponse::class.java)
            FlowManager.getModelAdapter(CompanyJobResponse::class.java).delete(item,database)
        }
    }
}
