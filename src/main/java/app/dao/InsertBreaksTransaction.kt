/*
 * Inserts each BreaksItem in the collection; TimeSheetStore.insertBreaks runs it through the
 * BreaksItem table's executeTransaction.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.BreaksItem

class InsertBreaksTransaction(private val items: Collection<*>) : ITransaction {
    override fun execute(wrapper: DatabaseWrapper?) {
        items.forEach {
            val item = it as BreaksItem
            val model = FlowManager.getModelAdapter(BreaksItem::class.java)
            val database = FlowManager.getWritableDatabaseForTable(BreaksItem::class.java)
            // This calls insert, not save, so no existing row is looked up first; the wrapper
            // argument is not read.
            model.insert(item, database)
        }
    }
}
