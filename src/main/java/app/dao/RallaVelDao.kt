/*
 * Manages RallaVelResponse rows in a local DBFlow table for CompanyPtoRepository, with single-row
 * insert, update and delete, a name-ordered read, and bulk insert and delete. The single-row
 * methods call the model adapter with the table's writable database directly. Bulk methods hand a
 * collection to a nested ITransaction, which the database executes as one transaction. deleteAll
 * first obtains its rows through getAllSortedByName.
 */
package app.dao

import app.repository.CompanyPtoRepository
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.orderBy
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.dbModels.RallaVelResponse_Table

class RallaVelDao : CompanyPtoRepository {
    override fun insert(rallaVelResponse: RallaVelResponse) {
        FlowManager.getModelAdapter<RallaVelResponse>(RallaVelResponse::class.java).
                insert(rallaVelResponse, FlowManager.getWritableDatabaseForTable(RallaVelResponse::class.java))
    }

    override fun update(rallaVelResponse: RallaVelResponse) {
        FlowManager.getModelAdapter<RallaVelResponse>(RallaVelResponse::class.java).
                update(rallaVelResponse, FlowManager.getWritableDatabaseForTable(RallaVelResponse::class.java))
    }

    override fun delete(rallaVelResponse: RallaVelResponse) {
        FlowManager.getModelAdapter<RallaVelResponse>(RallaVelResponse::class.java).
                delete(rallaVelResponse, FlowManager.getWritableDatabaseForTable(RallaVelResponse::class.java))
    }

    /**
     * Selects every row ordered by the name column ascending, so callers get an alphabetical list;
     * an empty table gives an empty list.
     */
    override fun  getAllSortedByName(): List<RallaVelResponse> {
        return (SQLite.select() from RallaVelResponse::class orderBy OrderBy.fromProperty(RallaVelResponse_Table.name).ascending()).queryList()
    }


    /**
     * Reuses the sorted read only to collect the rows. The ordering has no effect on which rows
     * are removed, since every row read is deleted inside one transaction.
     */
    fun deleteAll() {
        val items = getAllSortedByName()
        FlowManager.getDatabaseForTable(RallaVelResponse::class.java).executeTransaction(DeleteAllTransaction(items))
    }

    fun insertAll(rallaVelResponse: List<RallaVelResponse>) {
        FlowManager.getDatabaseForTable(RallaVelResponse::class.java).executeTransaction(InsertAllTransaction(rallaVelResponse))
    }

    /**
     * Each row is deleted through the adapter by its primary key, so rows are matched by key
     * rather than by list position.
     */
    internal class DeleteAllTransaction(private val collection: Collection<RallaVelResponse>) : ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (s in collection) {
                FlowManager.getModelAdapter<RallaVelResponse>(RallaVelResponse::class.java).
                        delete(s, FlowManager.getWritableDatabaseForTable(RallaVelResponse::class.java))
            }
        }
    }

    /**
     * Inserts the given rows in list order within the transaction started by insertAll.
     */
    internal class InsertAllTransaction(private val collection: Collection<RallaVelResponse>) : ITransaction {
        override fun execute(databaseWrapper: DatabaseWrapper) {
            for (s in collection) {
                FlowManager.getModelAdapter<RallaVelResponse>(RallaVelResponse::class.java).
                        insert(s, FlowManager.getWritableDatabaseForTable(RallaVelResponse::class.java))
            }
        }
    }
}
