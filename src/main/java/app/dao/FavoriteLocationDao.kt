/*
 * Stores and reads favorite locations through DBFlow as the JobSitesRepository implementation.
 * Reads run queries straight against the FavoriteLocation table. Bulk writes are handed to the
 * nested transaction classes, which the database runs through executeTransaction so that each row
 * of a batch is inserted or deleted through the model adapter. Bulk deletion first loads every row
 * and then passes that list to the delete transaction.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.select
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation_Table
import app.repository.JobSitesRepository

class FavoriteLocationDao : JobSitesRepository{
    override fun getAll(): MutableList<FavoriteLocation> {
        return (select from FavoriteLocation::class).queryList()
    }


    /**
     * Only the rows present when this query runs are deleted, because the transaction works from
     * this fetched list rather than from a table-wide delete.
     */
    override fun deleteAll() {
        val jobSites = (select from FavoriteLocation::class).queryList()
        FlowManager.getDatabaseForTable(FavoriteLocation::class.java).executeTransaction(DeleteFavoritesTransaction(jobSites))
    }


    override fun getById(id: Int): FavoriteLocation? {
        // With querySingle at most one row comes back, and the result is null when no row has this
        // id.
        return (select from FavoriteLocation::class where (FavoriteLocation_Table.id.eq(id))).querySingle()
    }


    override fun insertAll(favoriteLocations: MutableList<FavoriteLocation>) {
        FlowManager.getDatabaseForTable(FavoriteLocation::class.java).executeTransaction(InsertFavoritesTransaction(favoriteLocations))
    }


    /**
     * Each element is inserted through the model adapter on the table's writable database, so an
     * empty collection inserts nothing.
     */
    class InsertFavoritesTransaction(private val favoriteLocations: Collection<FavoriteLocation>):ITransaction{
        override fun execute(databaseWrapper: DatabaseWrapper?) {
            favoriteLocations.forEach {
                val database = FlowManager.getWritableDatabaseForTable(FavoriteLocation::class.java)
                FlowManager.getModelAdapter<FavoriteLocation>(FavoriteLocation::class.java).insert(it, database)
            }
        }
    }

    /**
     * Deletes each row of the given list through the model adapter, so an empty list leaves the
     * table unchanged.
     */
    class DeleteFavoritesTransaction(private val favoriteLocations: Collection<FavoriteLocation>):ITransaction{
        override fun execute(databaseWrapper: DatabaseWrapper?) {
            favoriteLocations.forEach {
                val database = FlowManager.getWritableDatabaseForTable(FavoriteLocation::class.java)
                FlowManager.getModelAdapter<FavoriteLocation>(FavoriteLocation::class.java).delete(it, database)
            }
        }
    }
}
