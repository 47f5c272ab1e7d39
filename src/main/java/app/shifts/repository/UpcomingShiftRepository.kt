/*
 * Wraps a ShiftDao behind UpcomingShiftsRepository, passing each suspend insert, read, update and
 * delete of UpcomingShiftTable rows straight to the DAO.
 */
package app.shifts.repository

import app.dao.ShiftDao

class UpcomingShiftRepository(private val upcomingShiftsDao: ShiftDao) : UpcomingShiftsRepository {
    override suspend fun insertShift(shiftEntity: UpcomingShiftTable) {
        upcomingShiftsDao.insertShift(shiftEntity)
    }

    override suspend fun getAllShifts(): List<UpcomingShiftTable> {
        return upcomingShiftsDao.getAllShifts()
    }

    override suspend fun deleteShift(shiftId: String) {
        upcomingShiftsDao.deleteShift(shiftId)
    }

    override suspend fun insertAll(shifts: List<UpcomingShiftTable>) {
        return upcomingShiftsDao.insertAll(shifts)
    }

    override suspend fun updateAll(shifts: List<UpcomingShiftTable>) {
        return upcomingShiftsDao.updateAll(shifts)
    }

    override suspend fun deleteAll(shifts: List<UpcomingShiftTable>) {
        return upcomingShiftsDao.deleteAll(shifts)
    }

    /**
     * Loads every row and returns the first with an alarm, in the order getAllShifts gives; null
     * when the table is empty or no row has one.
     */
    override suspend fun getNextAlarmShift(): UpcomingShiftTable? {
        return upcomingShiftsDao.getAllShifts().firstOrNull { it.alarmStatus != AlarmStatus.NO_ALARM }
    }
}
