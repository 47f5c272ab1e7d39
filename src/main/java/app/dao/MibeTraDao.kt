/*
 * Stores MibeTraResponse rows in a local DBFlow table. Of its methods only getAll overrides
 * CompanyBreaksRepository, while update, delete, insert and the bulk helpers are plain members.
 * Single rows go straight through the model adapter on the table's writable database. insertAll
 * and deleteAll pass a collection to a nested ITransaction, so the database runs the whole loop as
 * one transaction.
 */
package app.dao

import app.repository.CompanyBreaksRepository
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.MibeTraResponse

class MibeTraDao: CompanyBreaksRepository {
    fun update(mibeTraResponse: MibeTraResponse) {
        FlowManager.getModelAdapter<MibeTraResponse>(MibeTraResponse::class.java).
                update(mibeTraResponse, FlowManager.getWritableDatabaseForTable(MibeTraResponse::class.java))
    }

    fun delete(mibeTraResponse: MibeTraResponse) {
        FlowManager.getModelAdapter<MibeTraResponse>(MibeTraResponse::class.java).
                delete(mibeTraResponse, FlowManager.getWritableDatabaseForTable(MibeTraResponse::class.java))
    }

    /**
     * Returns all rows, unfiltered and unordered; the list is empty when the table has none.
     */
    override fun getAll(): List<MibeTraResponse> {
        return (SQLite.select() from MibeTraResponse::class).queryList()
    }

    /**
     * Snapshots every row before the transaction, then deletes that snapshot row by row. With an
     * empty table the transaction loops zero times.
     */
    fun deleteAll() {
        val items = getAll()
        FlowManager.getDatabaseForTable(MibeTraResponse::class.java).
                executeTransaction(DeleteAllTransaction(items))
    }

    fun insert(mibeTraResponse: MibeTraResponse) {
        FlowManager.getModelAdapter<MibeTraResponse>(MibeTraResponse::class.java).
                insert(mibeTraResponse, FlowManager.getWritableDatabaseForTable(MibeTraResponse::class.java))
    }

    fun insertAll(mibeTraResponse: List<MibeTraResponse>) {
        FlowManager.getDatabaseForTable(MibeTraResponse::class.java).
                executeTransaction(InsertAllTransaction(mibeTraResponse))
    }


    /**
     * Deletes rows one at a time, each matched by its primary key, inside the transaction opened
     * by deleteAll.
     */
    internal class DeleteAllTransaction(private val collection: Collection<MibeTraResponse>) : ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (s in collection) {
                FlowManager.getModelAdapter<MibeTraResponse>(MibeTraResponse::class.java).
                        delete(s, FlowManager.getWritableDatabaseForTable(MibeTraResponse::class.java))
            }
        }
    }

    /**
     * Inserts each element in iteration order; an empty collection writes nothing.
     */
    internal class InsertAllTransaction(private val collection: Collection<MibeTraResponse>) : ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (s in collection) {
                FlowManager.getModelAdapter<MibeTraResponse>(MibeTraResponse::class.java).
                        insert(s, FlowManager.getWritableDatabaseForTable(MibeTraResponse::class.java))
            }
        }
    }
}
