/*
 * Room entity for one location fix tied to a timesheet, with clock-in state, a status code and a
 * sync flag.
 */
package tech.branozo.atto.database.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

@Entity
data class RegionData(
    var timeSheetLocalId : String = UUID.randomUUID().toString(),
    var isClockedIn : Boolean = false,
    var status : Int = -1,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var accuracy: Float = 0f,
    var time : Long = 0,
    var isSynchronized : Boolean = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var id : Int = 0
}
