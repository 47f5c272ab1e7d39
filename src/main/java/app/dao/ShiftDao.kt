/*
 * Declares Room reads and writes for the shift table. Every call suspends, so callers run them
 * from a coroutine, and the implementation moves the database work off the calling thread.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.shifts.repository.UpcomingShiftTable

/**
 * Room access to upcoming_shift_table in AttoRoomDatabase; ShiftDaoImpl carries it out.
 */
@Dao
interface ShiftDao {
    /**
     * REPLACE overwrites a stored shift that has the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertShift(shift: UpcomingShiftTable)

    @Query("SELECT * FROM upcoming_shift_table")
    suspend fun getAllShifts(): List<UpcomingShiftTable>

    @Query("DELETE FROM upcoming_shift_table WHERE id = :shiftId")
    suspend fun deleteShift(shiftId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(shifts: List<UpcomingShiftTable>)

    /**
     * Update and Delete match rows by id alone; an entity with no stored row changes nothing.
     */
    @Update
    suspend fun updateAll(shifts: List<UpcomingShiftTable>)

    @Delete
    suspend fun deleteAll(shifts: List<UpcomingShiftTable>)
}
