/*
 * Inserts each PayrollScheduler in the collection; PayrollStore.insertPayrollSchedulers runs it
 * through the scheduler table's executeTransaction.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.init.PayrollScheduler

class InsertPayrollSchedulersTransaction(private val items: Collection<*>) : ITransaction {
    override fun execute(wrapper: DatabaseWrapper?) {
        items.forEach {
            val item = it as PayrollScheduler
            // The scheduler table's writable database is fetched for each item and used in place
            // of the wrapper argument.
            val database = FlowManager.getWritableDatabaseForTable(PayrollScheduler::class.java)
            val modelAdapter = FlowManager.getModelAdapter(PayrollScheduler::class.java)
            modelAdapter.insert(item, database)
        }
    }
}
