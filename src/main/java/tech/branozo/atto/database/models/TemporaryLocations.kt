package tech.branozo.atto.database.models

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Entity
@Parcelize
data class TemporaryLocations(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @ColumnInfo(name = "timesheet_local_id")
    @field:SerializedName("timesheet_local_id")
    var timeSheetLocalId : String = "",
    @field:SerializedName("latitude")
    var latitude: Double = 0.0,
    @field:SerializedName("longitude")
    var longitude: Double = 0.0,
    @field:SerializedName("accuracy")
    var accuracy: Float = 0f,
    @field:SerializedName("time")
    var time : Long = 0,
    @field:SerializedName("speed")
    var speed : Float = 0f,
    @field:SerializedName("type")
    var type : Int = -1
): Parcelable
