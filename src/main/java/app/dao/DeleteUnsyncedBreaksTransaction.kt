/*
 * Deletes each BreaksItem in the collection; TimeSheetStore.deleteUnsyncedBreaks hands it the rows
 * whose isSynchronized flag is false.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.BreaksItem

class DeleteUnsyncedBreaksTransaction(private val items: Collection<*>): ITransaction {
    override fun execute(databaseWrapper: DatabaseWrapper?) {
        items.forEach {
            val item = it as BreaksItem
            // The wrapper argument is unused; each delete goes through the BreaksItem table's
            // writable database.
            val database = FlowManager.getWritableDatabaseForTable(BreaksItem::class.java)
            val model = FlowManager.getModelAdapter(BreaksItem::class.java)
            model.delete(item, database)
        }
    }
}
