/*
 * Deletes each Weekday in the collection; PayrollStore.deleteAllWeekdays passes every stored
 * Weekday through the table's executeTransaction.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.init.Weekday

class DeleteWeekdaysTransaction(private val items: Collection<*>) : ITransaction {
    override fun execute(wrapper: DatabaseWrapper?) {
        items.forEach {
            val item = it as Weekday
            // Each delete goes to the Weekday table's writable database, so the wrapper argument
            // is never read.
            val database = FlowManager.getWritableDatabaseForTable(Weekday::class.java)
            val modelAdapter = FlowManager.getModelAdapter(Weekday::class.java)
            modelAdapter.delete(item, database)
        }
    }
}
