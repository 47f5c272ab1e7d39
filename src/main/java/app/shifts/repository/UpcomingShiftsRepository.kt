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

    suspend fun removeShifts(shiftIds: List<String>) = shiftIds.forEach { deleteShift(it) }
}
