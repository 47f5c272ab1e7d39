/*
 * Deletes Currency rows inside a DBFlow transaction, one adapter delete per element in collection
 * order. CompanyRepository.deleteAllCurrencies passes every stored currency, and an element that
 * is not a Currency throws ClassCastException.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.currency.Currency

internal class CurrencyDeleteTransaction constructor(private val collection: Collection<*>) : ITransaction
{
    override fun execute(databaseWrapper: DatabaseWrapper) {
        collection.forEach {
            val item=it as Currency
            val database=FlowManager.getWritableDatabaseForTable(Currency::class.java)
            FlowManager.getModelAdapter(Currency::class.java).delete(item,database)
        }
    }
}
