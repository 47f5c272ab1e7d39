/*
 * Room entity for one upcoming shift, keyed by string id, storing times as strings.
 */
package app.shifts.repository

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "upcoming_shift_table")
data class UpcomingShiftTable(
    @PrimaryKey
    val id : String,
    val startTime : String,
    val endTime : String,
    val alarmStatus: AlarmStatus
)
