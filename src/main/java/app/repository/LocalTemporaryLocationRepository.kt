/*
 * Declares the store of tracked locations for a time sheet, addressed by the sheet's local id. Its
 * last three members are shorter names that only delegate.
 */
package app.repository

import tech.branozo.atto.database.models.TemporaryLocations

/** Local store of tracked locations (app.dao.TemporaryLocationsDao). */
interface LocalTemporaryLocationRepository {
    /**
     * Adds one tracked location.
     */
    fun insert(temporaryLocations: TemporaryLocations)
    /**
     * Returns the locations of one sheet from the given time onward.
     */
    fun getSinceTime(timeSheetLocalId: String, time: Long): List<TemporaryLocations>
    /**
     * Returns one location of the given type for a sheet, or null.
     */
    fun getByTypeAndTimeSheetId(type: Int, localId: String): TemporaryLocations?
    fun getLatestByTimeSheetId(limit: Int, timeSheetLocalId: String): List<TemporaryLocations>

    /**
     * Delegates to insert.
     */
    fun save(temporaryLocations: TemporaryLocations) = insert(temporaryLocations)
    /**
     * Delegates to getLatestByTimeSheetId with the same limit.
     */
    fun getRecent(limit: Int, timeSheetLocalId: String) = getLatestByTimeSheetId(limit, timeSheetLocalId)
    /**
     * Delegates to getSinceTime with the same arguments.
     */
    fun getSince(timeSheetLocalId: String, time: Long) = getSinceTime(timeSheetLocalId, time)
}
