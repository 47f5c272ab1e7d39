/*
 * Inserts each Weekday in the collection; PayrollStore.insertWeekdays runs it through the Weekday
 * table's executeTransaction.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.init.Weekday

class InsertWeekdaysTransaction(private val items: Collection<*>) : ITransaction {
    override fun execute(wrapper: DatabaseWrapper?) {
        items.forEach {
            // A non-Weekday element throws ClassCastException at this cast.
            val item = it as Weekday
            // Writes go to the table's writable database; the wrapper argument is not read.
            val database = FlowManager.getWritableDatabaseForTable(Weekday::class.java)
            val modelAdapter = FlowManager.getModelAdapter(Weekday::class.java)
            modelAdapter.insert(item, database)
        }
    }
}
