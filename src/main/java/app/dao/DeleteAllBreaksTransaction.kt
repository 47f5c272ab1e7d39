/*
 * Deletes each BreaksItem in the collection through its DBFlow model adapter, using the wrapper
 * that the running transaction passes in.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.BreaksItem

class DeleteAllBreaksTransaction(private val items: Collection<*>): ITransaction {
    override fun execute(databaseWrapper: DatabaseWrapper?) {
        items.forEach {
            val item = it as BreaksItem
            val model = FlowManager.getModelAdapter(BreaksItem::class.java)
            // The !! throws if DBFlow passes a null wrapper.
            model.delete(item, databaseWrapper!!)
        }
    }
}
