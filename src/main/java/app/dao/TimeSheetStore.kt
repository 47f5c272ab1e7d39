/*
 * Keeps time sheets and their breaks in local DBFlow tables and tracks, through each row's
 * isSynchronized flag, which rows still await sync. Single-row writes call the model adapter on
 * the table's writable database directly. List writes and bulk deletes first read the target rows,
 * then run them through the transaction classes. Breaks link to a sheet through timeSheetLocalId,
 * and a sheet counts as open while its end is null.
 */
package app.dao

import app.repository.TimeSheetRepository
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.kotlinextensions.orderBy
import com.raizlabs.android.dbflow.kotlinextensions.queryList
import com.raizlabs.android.dbflow.kotlinextensions.querySingle
import com.raizlabs.android.dbflow.kotlinextensions.where
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import tech.branozo.atto.network.dbModels.BreaksItem
import tech.branozo.atto.network.dbModels.BreaksItem_Table
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.TimeSheetResponse_Table

class TimeSheetStore: TimeSheetRepository {
    /**
     * Deletes every break whose timeSheetLocalId equals localId, synced or not; the sheet row
     * itself stays.
     */
    override fun deleteBreaksForTimeSheet(localId: String) {
        SQLite.delete(BreaksItem::class.java)
            .where(BreaksItem_Table.timeSheetLocalId.eq(localId))
            .execute()
    }

    override fun insertTimeSheet(timeSheetResponse: TimeSheetResponse) {
        val database = FlowManager.getWritableDatabaseForTable(TimeSheetResponse::class.java)
        val modelAdapter = FlowManager.getModelAdapter(TimeSheetResponse::class.java)
        // insert does not check for an existing row, unlike save.
        modelAdapter.insert(timeSheetResponse, database)
    }

    override fun getAllTimeSheets(): List<TimeSheetResponse> {
        return SQLite.select().from(TimeSheetResponse::class).queryList()
    }

    override fun hasApprovedLatestTimeSheet(): Boolean {
        // Returns false for an empty table, and otherwise true only when the row with the highest
        // id has status 0. For example, ids 3 (status 0) and 5 (status 1) give false.
        val all = SQLite.select().from(TimeSheetResponse::class).queryList()

        if (all.size == 0) {
            return false
        }

        val last = SQLite.select().from(TimeSheetResponse::class)
                .orderBy(OrderBy.fromProperty(TimeSheetResponse_Table.id).descending()).querySingle()

        if (last == null) {
            return false
        }

        return last.status == 0
    }

    override fun insertBreak(breaksItem: BreaksItem) {
        val database = FlowManager.getWritableDatabaseForTable(BreaksItem::class.java)
        val modelAdapter = FlowManager.getModelAdapter(BreaksItem::class.java)
        modelAdapter.insert(breaksItem, database)
    }

    override fun getOpenTimeSheet(): TimeSheetResponse? {
        // If several sheets have a null end, the one with the highest id is returned; the result
        // is null when no sheet is open.
        return SQLite.select().from(TimeSheetResponse::class)
                .where(TimeSheetResponse_Table.end.isNull())
                .orderBy(OrderBy.fromProperty(TimeSheetResponse_Table.id).descending())
                .querySingle()
    }

    override fun updateBreak(breaksItem: BreaksItem) {
        val database = FlowManager.getWritableDatabaseForTable(BreaksItem::class.java)
        val modelAdapter = FlowManager.getModelAdapter(BreaksItem::class.java)
        // update writes to the row that matches the model's primary key and inserts nothing when
        // no row matches.
        modelAdapter.update(breaksItem, database)
    }

    override fun updateTimeSheet(timeSheetResponse: TimeSheetResponse) {
        val database = FlowManager.getWritableDatabaseForTable(TimeSheetResponse::class.java)
        val modelAdapter = FlowManager.getModelAdapter(TimeSheetResponse::class.java)
        modelAdapter.update(timeSheetResponse, database)
    }

    override fun getLatestTimeSheet(): TimeSheetResponse? {
        // The highest id wins, whether the sheet is open or closed; the result is null on an empty
        // table.
        return SQLite.select().from(TimeSheetResponse::class)
                .orderBy(OrderBy.fromProperty(TimeSheetResponse_Table.id).descending())
                .querySingle()
    }

    override fun deleteTimeSheetByLocalId(localId: String) {
        // Removes the sheet with this localId but not its breaks; deleteBreaksForTimeSheet clears
        // those.
        SQLite.delete(TimeSheetResponse::class.java)
            .where(TimeSheetResponse_Table.localId.eq(localId))
            .execute()
    }

    override fun deleteSyncedClosedTimeSheets() {
        // Both conditions must hold, so unsynced sheets and open sheets (null end) are kept; for
        // example, a synced sheet that is still open survives.
        SQLite.delete(TimeSheetResponse::class.java)
            .where(TimeSheetResponse_Table.isSynchronized.eq(true))
            .and(TimeSheetResponse_Table.end.isNotNull())
            .execute()
    }

    fun insertBreaks(breaks: List<BreaksItem>) {
        // Inserts the whole list in one executeTransaction call through InsertBreaksTransaction.
        FlowManager.getDatabaseForTable(BreaksItem::class.java)
                .executeTransaction(InsertBreaksTransaction(breaks))
    }

    fun deleteTimeSheet(timeSheetResponse: TimeSheetResponse) {
        val database = FlowManager.getWritableDatabaseForTable(TimeSheetResponse::class.java)
        val modelAdapter = FlowManager.getModelAdapter(TimeSheetResponse::class.java)
        // Deletes by the model's primary key, outside any transaction.
        modelAdapter.delete(timeSheetResponse, database)
    }

    fun deleteAllTimeSheets() {
        // Loads every sheet so the transaction can delete them one by one; breaks are not touched.
        val all = SQLite.select().from(TimeSheetResponse::class).queryList()
        FlowManager.getDatabaseForTable(TimeSheetResponse::class.java)
                .executeTransaction(DeleteAllTimeSheetsTransaction(all))
    }

    fun deleteAllBreaks() {
        val all = SQLite.select().from(BreaksItem::class).queryList()
        FlowManager.getDatabaseForTable(BreaksItem::class.java)
                .executeTransaction(DeleteAllBreaksTransaction(all))
    }

    fun getUnsyncedTimeSheet(): TimeSheetResponse? {
        // Returns one unsynced sheet, or null; when several exist, no ORDER BY decides which one
        // is returned.
        return SQLite.select().from(TimeSheetResponse::class).where(TimeSheetResponse_Table.isSynchronized.eq(false)).querySingle()
    }

    fun getUnsyncedBreaks(): List<BreaksItem> {
        return SQLite.select().from(BreaksItem::class).where(BreaksItem_Table.isSynchronized.eq(false)).queryList()
    }

    fun getUnsyncedTimeSheets(): List<TimeSheetResponse> {
        return SQLite.select().from(TimeSheetResponse::class).where(TimeSheetResponse_Table.isSynchronized.eq(false)).queryList()
    }

    fun deleteUnsyncedBreaks() {
        // Reads the unsynced breaks first, and only those rows are handed to the delete
        // transaction.
        val breaks = getUnsyncedBreaks()
        FlowManager.getDatabaseForTable(BreaksItem::class.java)
            .executeTransaction(DeleteUnsyncedBreaksTransaction(breaks))
    }

    fun deleteUnsyncedTimeSheets() {
        val sheets = getUnsyncedTimeSheets()
        FlowManager.getDatabaseForTable(TimeSheetResponse::class.java)
            .executeTransaction(DeleteUnsyncedTimeSheetsTransaction(sheets))
    }

    fun markBreaksSynced(localIds: List<String>) {
        // Sets isSynchronized to true on every break whose localId is in the list; other breaks
        // keep their flag.
        SQLite.update(BreaksItem::class.java)
                .set(BreaksItem_Table.isSynchronized.eq(true))
                .where(BreaksItem_Table.localId.`in`(localIds))
                .execute()
    }

    fun markTimeSheetSynced(localId: String, timeSheetId: Int) {
        // Flags the sheet with this localId as synchronized and, in the same statement, stores
        // timeSheetId in its timesheetId column.
        SQLite.update(TimeSheetResponse::class.java)
                .set(TimeSheetResponse_Table.isSynchronized.eq(true),
                     TimeSheetResponse_Table.timesheetId.eq(timeSheetId))
                .where(TimeSheetResponse_Table.localId.eq(localId))
                .execute()
    }
}
