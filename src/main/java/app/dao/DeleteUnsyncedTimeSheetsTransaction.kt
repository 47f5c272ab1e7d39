/*
 * Deletes each TimeSheetResponse in the collection; TimeSheetStore.deleteUnsyncedTimeSheets hands
 * it the sheets still flagged as not synchronized.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.TimeSheetResponse

class DeleteUnsyncedTimeSheetsTransaction(private val items: Collection<*>): ITransaction {
    override fun execute(databaseWrapper: DatabaseWrapper?) {
        items.forEach {
            val item = it as TimeSheetResponse
            // The writable database of the TimeSheetResponse table is used instead of the wrapper
            // argument, which is never read.
            val database = FlowManager.getWritableDatabaseForTable(TimeSheetResponse::class.java)
            val model = FlowManager.getModelAdapter(TimeSheetResponse::class.java)
            model.delete(item, database)
        }
    }
}
