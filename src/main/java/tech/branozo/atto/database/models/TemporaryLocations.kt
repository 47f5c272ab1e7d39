package tech.branozo.atto.database.models

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as c_2

@Entity
@Parcelize
data class TemporaryLocations(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "timesheet_local_id")
    @field:c_2("timesheet_local_id")
    var timeSheetLocalId : String = "",
    @field:c_2("latitude")
    var latitude: Double = 0.0,
    @field:c_2("longitude")
    var longitude: Double = 0.0,
    @field:c_2("accuracy")
    var accuracy: Float = 0f,
    @field:c_2("time")
    var time : Long = 0,
    @field:c_2("speed")
    var speed : Float = 0f,
    @field:c_2("type")
    var type : Int = -1
): Parcelable
