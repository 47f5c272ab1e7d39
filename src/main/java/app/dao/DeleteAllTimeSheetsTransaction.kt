/*
 * Deletes each TimeSheetResponse in the collection through its DBFlow model adapter, using the
 * wrapper the transaction passes in; TimeSheetStore.deleteAllTimeSheets feeds it every stored
 * sheet.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.TimeSheetResponse

class DeleteAllTimeSheetsTransaction(private val items: Collection<*>): ITransaction {
    override fun execute(databaseWrapper: DatabaseWrapper?) {
        items.forEach {
            // Any other element type throws ClassCastException.
            val item = it as TimeSheetResponse
            val model = FlowManager.getModelAdapter(TimeSheetResponse::class.java)
            model.delete(item, databaseWrapper!!)
        }
    }
}
