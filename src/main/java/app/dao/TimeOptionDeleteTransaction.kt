/*
 * Deletes TimeOptionTable rows inside a DBFlow transaction, as
 * CompanyRepository.deleteAllTimeOptions does with every stored row. Elements are cast and deleted
 * through the adapter in collection order, and a wrongly typed element throws ClassCastException.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.init.TimeOptionTable

internal class TimeOptionDeleteTransaction constructor(private val collection: Collection<*>) : ITransaction
{
    override fun execute(databaseWrapper: DatabaseWrapper) {
        collection.forEach {
            val item=it as TimeOptionTable
            val database=FlowManager.getWritableDatabaseForTable(TimeOptionTable::class.java)
            FlowManager.getModelAdapter(TimeOptionTable::class.java).delete(item,database)
        }
    }
}
