/*
 * Persists department records in a local DBFlow table, implementing CompanyDepartmentStore with
 * single-row writes, a full read and bulk operations. Single-row methods call the model adapter
 * directly against the table's writable database. insertAll and deleteAll instead hand a list to a
 * nested ITransaction, which the database runs as one transaction. The interface methods delete
 * and update only forward to deleteItem and updateItem, so either name reaches the same adapter
 * call.
 */
package app.dao

import app.repository.CompanyDepartmentStore
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

class CompanyDepartmentDao : CompanyDepartmentStore {
    override fun insert(companyDepartmentResponse: CompanyDepartmentResponse) {
        FlowManager.getModelAdapter<CompanyDepartmentResponse>(CompanyDepartmentResponse::class.java).
                insert(companyDepartmentResponse, FlowManager.getWritableDatabaseForTable(CompanyDepartmentResponse::class.java))
    }

    /**
     * Returns every row with no filter or ordering; an empty table gives an empty list.
     */
    override fun getAll(): List<CompanyDepartmentResponse> {
        return (SQLite.select() from CompanyDepartmentResponse::class).queryList()
    }

    override fun delete(item: CompanyDepartmentResponse) {
        deleteItem(item)
    }

    fun deleteItem(item: CompanyDepartmentResponse) {
        FlowManager.getModelAdapter<CompanyDepartmentResponse>(CompanyDepartmentResponse::class.java).
                delete(item, FlowManager.getWritableDatabaseForTable(CompanyDepartmentResponse::class.java))
    }


    /**
     * Loads every row first, then deletes them one at a time inside a single transaction. Rows
     * inserted after that read are not touched, and an empty table makes the transaction loop zero
     * times.
     */
    fun deleteAll() {
        val items = getAll()
        FlowManager.getDatabaseForTable(CompanyDepartmentResponse::class.java).executeTransaction(DeleteAllTransaction(items))
    }

    /**
     * All inserts run in one database transaction; an empty list inserts nothing.
     */
    fun insertAll(companyDepartmentResponse: List<CompanyDepartmentResponse>) {
        FlowManager.getDatabaseForTable(CompanyDepartmentResponse::class.java).executeTransaction(InsertAllTransaction(companyDepartmentResponse))
    }

    fun updateItem(item: CompanyDepartmentResponse) {
        FlowManager.getModelAdapter<CompanyDepartmentResponse>(CompanyDepartmentResponse::class.java).
                update(item, FlowManager.getWritableDatabaseForTable(CompanyDepartmentResponse::class.java))
    }

    override fun update(item: CompanyDepartmentResponse) {
        updateItem(item)
    }

    /**
     * Deletes each given row through the model adapter, which matches the row by its primary key
     * rather than by its position in the collection.
     */
    internal class DeleteAllTransaction(private val collection: Collection<CompanyDepartmentResponse>) : ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (s in collection) {
                FlowManager.getModelAdapter<CompanyDepartmentResponse>(CompanyDepartmentResponse::class.java).
                        delete(s, FlowManager.getWritableDatabaseForTable(CompanyDepartmentResponse::class.java))
            }
        }
    }

    internal class InsertAllTransaction(private val collection: Collection<CompanyDepartmentResponse>) : ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (s in collection) {
                FlowManager.getModelAdapter<CompanyDepartmentResponse>(CompanyDepartmentResponse::class.java).
                        insert(s, FlowManager.getWritableDatabaseForTable(CompanyDepartmentResponse::class.java))
            }
        }
    }
}
