/*
 * Deletes CompanySettingsTable rows within a DBFlow transaction, as
 * CompanyRepository.deleteAllCompanySettings does with every stored row. Each element is cast and
 * deleted through the table's model adapter in order, and a wrongly typed element throws
 * ClassCastException.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.database.models.CompanySettingsTable

internal class CompanySettingsDeleteTransaction constructor(private val collection: Collection<*>) : ITransaction
{
    override fun execute(databaseWrapper: DatabaseWrapper) {
        collection.forEach {
            val item=it as CompanySettingsTable
            val database = FlowManager.getWritableDatabaseForTable(CompanySettingsTable::class.java)
            FlowManager.getModelAdapter(CompanySettingsTable::class.java).delete(item,database)
        }
    }
}
