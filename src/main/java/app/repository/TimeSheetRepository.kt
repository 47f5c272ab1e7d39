/*
 * Declares the local store of time sheets and their breaks. Every "current", "active" or "clocked
 * in" member delegates to getOpenTimeSheet, so all of them answer the same question.
 */
package app.repository

import tech.branozo.atto.network.dbModels.BreaksItem
import tech.branozo.atto.network.dbModels.TimeSheetResponse

/** Local store of time sheets and their breaks (app.dao.TimeSheetStore). */
interface TimeSheetRepository {
    /**
     * Removes every break of the sheet with this local id.
     */
    fun deleteBreaksForTimeSheet(localId: String)
    /**
     * Adds a new sheet, as clockIn does.
     */
    fun insertTimeSheet(timeSheetResponse: TimeSheetResponse)
    /**
     * Returns all stored sheets, and the time clock scans them for unsynced ones.
     */
    fun getAllTimeSheets(): List<TimeSheetResponse>
    /**
     * Returns a boolean about the latest sheet.
     */
    fun hasApprovedLatestTimeSheet(): Boolean
    /**
     * Adds a new break, as startBreak does.
     */
    fun insertBreak(breaksItem: BreaksItem)
    /**
     * The time clock still checks the status of what this returns.
     */
    fun getOpenTimeSheet(): TimeSheetResponse?

    /** The open timesheet (not ended), under the names mileage tracking uses. */
    fun getCurrentTimeSheet(): TimeSheetResponse? = getOpenTimeSheet()
    /**
     * True whenever getOpenTimeSheet returns any sheet.
     */
    fun isTimeSheetOpen(): Boolean = getOpenTimeSheet() != null
    /** The same, under the names the main screen uses. */
    fun getActiveTimeSheet(): TimeSheetResponse? = getOpenTimeSheet()
    /**
     * Computed on each read, so every access queries the store again.
     */
    val active: TimeSheetResponse? get() = getOpenTimeSheet()
    /**
     * Delegates to isTimeSheetOpen.
     */
    fun hasActiveTimeSheet(): Boolean = isTimeSheetOpen()
    /** The same, under the name the user settings presenter uses. */
    fun getTimeSheet(): TimeSheetResponse? = getOpenTimeSheet()
    /**
     * Delegates to isTimeSheetOpen.
     */
    fun isClockedIn(): Boolean = isTimeSheetOpen()
    /**
     * Overwrites a break, as closeBreak does.
     */
    fun updateBreak(breaksItem: BreaksItem)
    /**
     * Overwrites a sheet, and every time clock change goes through here.
     */
    fun updateTimeSheet(timeSheetResponse: TimeSheetResponse)
    /**
     * Returns the most recent sheet.
     */
    fun getLatestTimeSheet(): TimeSheetResponse?
    fun deleteTimeSheetByLocalId(localId: String)
    /**
     * Deletes sheets that are both synced and closed.
     */
    fun deleteSyncedClosedTimeSheets()
}
