/*
 * Deletes JobsItem rows for JobRepository.deleteAllJobsItems, one adapter delete per element in
 * collection order within the transaction. An empty collection deletes nothing, and an element of
 * another type throws ClassCastException, which stops the loop.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.JobsItem

internal class JobsItemDirectDeleteTransaction constructor(private val collection: Collection<*>) : ITransaction
{
    override fun execute(databaseWrapper: DatabaseWrapper) {
        collection.forEach {
            val item=it as JobsItem
            // Deletes through the transaction's own database wrapper
            FlowManager.getModelAdapter(JobsItem::class.java).delete(item,databaseWrapper)
        }
    }
}
