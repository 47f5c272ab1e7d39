/*
 * Implementers supply the seven abstract suspend operations, and every default only renames or
 * wraps one of them. For example, saveShifts is insertAll, getNextShift is getNextAlarmShift, and
 * updateShift wraps a single shift in a list for updateAll.
 */
package app.shifts.repository

/**
 * The upcoming shifts stored on the device, with their alarm state.
 */
interface UpcomingShiftsRepository {
    suspend fun insertShift(shiftEntity: UpcomingShiftTable)

    suspend fun getAllShifts(): List<UpcomingShiftTable>

    suspend fun deleteShift(shiftId: String)

    suspend fun insertAll(shifts: List<UpcomingShiftTable>)

    suspend fun updateAll(shifts: List<UpcomingShiftTable>)

    suspend fun deleteAll(shifts: List<UpcomingShiftTable>)

    suspend fun getNextAlarmShift(): UpcomingShiftTable?

    suspend fun saveShifts(shifts: List<UpcomingShiftTable>) = insertAll(shifts)

    suspend fun getNextShift(): UpcomingShiftTable? = getNextAlarmShift()

    suspend fun getUpcomingShifts(): List<UpcomingShiftTable> = getAllShifts()

    suspend fun updateShifts(shifts: List<UpcomingShiftTable>) = updateAll(shifts)

    suspend fun updateShift(shift: UpcomingShiftTable) = updateAll(listOf(shift))

    /** Drops the shift whose alarms have all run, so the next shift becomes the earliest. */
    suspend fun clearAlarm(shiftId: String) = deleteShift(shiftId)

    /**
     * Deletes one id at a time in list order, with a separate deleteShift call for each. An empty
     * list does nothing, and a repeated id is deleted twice.
     */
    suspend fun removeShifts(shiftIds: List<String>) = shiftIds.forEach { deleteShift(it) }
}
