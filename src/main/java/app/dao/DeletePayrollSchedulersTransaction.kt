/*
 * Deletes each PayrollScheduler in the collection; PayrollStore.deleteAllPayrollSchedulers runs it
 * through the table's executeTransaction.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.init.PayrollScheduler

class DeletePayrollSchedulersTransaction(private val items: Collection<*>) : ITransaction {
    override fun execute(wrapper: DatabaseWrapper?) {
        items.forEach {
            val item = it as PayrollScheduler
            // Deletes go through the table's writable database, fetched for each item, not through
            // the wrapper argument, which this method never reads.
            val database = FlowManager.getWritableDatabaseForTable(PayrollScheduler::class.java)
            val modelAdapter = FlowManager.getModelAdapter(PayrollScheduler::class.java)
            modelAdapter.delete(item, database)
        }
    }
}
