/*
 * Keeps temporary location rows keyed by a time sheet local id in DBFlow and serves them as the
 * LocalTemporaryLocationRepository. Single inserts write straight through the model adapter.
 * Queries select by time sheet id, optionally narrowed by type or time, and sort by descending id
 * so the highest ids come first. Removal works two ways: deleteAll loads every row and deletes
 * each one inside a transaction, while deleteByTimeSheetLocalId issues a single SQL DELETE with a
 * where clause.
 */
package app.dao

import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.and
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.orderBy
import com.raizlabs.android.dbflow.kotlinextensions.select
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.database.models.TemporaryLocations
import tech.branozo.atto.database.models.TemporaryLocations_Table
import app.repository.LocalTemporaryLocationRepository

class TemporaryLocationsDao : LocalTemporaryLocationRepository{
    override fun insert(temporaryLocations: TemporaryLocations) {
        // The insert runs outside any explicit transaction, so each call writes on its own.
        val database = FlowManager.getWritableDatabaseForTable(TemporaryLocations::class.java)
        FlowManager.getModelAdapter<TemporaryLocations>(TemporaryLocations::class.java).insert(temporaryLocations, database)
    }

    fun getAll(): List<TemporaryLocations> {
        return (select from TemporaryLocations::class).queryList()
    }

    fun getByTimeSheetLocalId(timeSheetId: String): List<TemporaryLocations> {
        return (select from TemporaryLocations::class where (TemporaryLocations_Table.timeSheetLocalId.eq(timeSheetId))).queryList()
    }



    // Rows are filtered on both timeSheetLocalId and time.
    override fun getSinceTime(timeSheetLocalId: String, time: Long): List<TemporaryLocations> {
        // The time bound is inclusive, so a row whose time equals the argument is returned, and
        // results come highest id first.
        return (select from TemporaryLocations::class where ((TemporaryLocations_Table.timeSheetLocalId.eq(timeSheetLocalId)) and (TemporaryLocations_Table.time.greaterThanOrEq(time))) orderBy OrderBy.fromProperty(TemporaryLocations_Table.id).descending()).queryList()
    }

    override fun getByTypeAndTimeSheetId(type: Int, localId: String): TemporaryLocations? {
        // Sorting by descending id before querySingle picks the matching row with the highest id,
        // and the result is null when no row has both this type and this sheet id.
        return (select from TemporaryLocations::class where ((TemporaryLocations_Table.type.eq(type)) and (TemporaryLocations_Table.timeSheetLocalId.eq(localId))) orderBy OrderBy.fromProperty(TemporaryLocations_Table.id).descending()).querySingle()
    }

    override fun getLatestByTimeSheetId(limit: Int, timeSheetLocalId: String): List<TemporaryLocations> {
        // For example, with limit 3 and rows of ids 1 to 5 for this sheet, the descending order
        // plus the limit returns ids 5, 4 and 3.
        return (select from TemporaryLocations::class where (TemporaryLocations_Table.timeSheetLocalId.eq(timeSheetLocalId)) orderBy OrderBy.fromProperty(TemporaryLocations_Table.id).descending()).limit(limit).queryList()
    }

    fun deleteAll(){
        // Every row is read into memory first, and the transaction then deletes them one by one.
        val locations = getAll()
        FlowManager.getDatabaseForTable(TemporaryLocations::class.java).executeTransaction(DeleteLocationsTransaction(locations))
    }

    fun deleteByTimeSheetLocalId(localId: String) {
        // Removes the matching rows in one statement without loading them, unlike deleteAll, and
        // matches nothing when no row carries this id.
        SQLite.delete(TemporaryLocations::class.java).where(TemporaryLocations_Table.timeSheetLocalId.eq(localId)
        ).execute()
    }


    /**
     * Each row in the collection is deleted through the model adapter on the table's writable
     * database.
     */
    class DeleteLocationsTransaction(private val locations: Collection<TemporaryLocations>):ITransaction{
        override fun execute(databaseWrapper: DatabaseWrapper?) {
            locations.forEach {
                val database = FlowManager.getWritableDatabaseForTable(TemporaryLocations::class.java)
                FlowManager.getModelAdapter<TemporaryLocations>(TemporaryLocations::class.java).delete(it, database)
            }
        }
    }

}
