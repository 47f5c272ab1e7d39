/*
 * Deletes JobsItem rows inside a DBFlow transaction, one adapter delete per element in collection
 * order. JobRepository.deleteUnsyncedJobsItems passes it the unsynchronized items, and a
 * non-JobsItem element throws ClassCastException.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.JobsItem

internal class JobsItemDeleteTransaction constructor(private val collection: Collection<*>) : ITransaction
{
    override fun execute(databaseWrapper: DatabaseWrapper) {
        collection.forEach {
            val item=it as JobsItem
            val database = FlowManager.getWritableDatabaseForTable(JobsItem::class.java)
            FlowManager.getModelAdapter(JobsItem::class.java).delete(item,database)
        }
    }
}
