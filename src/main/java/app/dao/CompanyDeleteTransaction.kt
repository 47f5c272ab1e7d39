/*
 * Deletes a list of Company rows within a DBFlow transaction, one model-adapter delete per element
 * in collection order. An empty collection does nothing, and a non-Company element throws
 * ClassCastException, which halts the loop there.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.Company

internal class CompanyDeleteTransaction constructor(private val collection: Collection<*>) : ITransaction
{
    override fun execute(databaseWrapper: DatabaseWrapper) {
        collection.forEach {
            val item=it as Company
            val database = FlowManager.getWritableDatabaseForTable(Company::class.java)
            FlowManager.getModelAdapter(Company::class.java).delete(item,database)
        }
    }
}
