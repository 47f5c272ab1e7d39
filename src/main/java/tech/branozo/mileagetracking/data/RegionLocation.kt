/*
 * Location fix tied to a timesheet, with coordinates, accuracy and a Long time under the
 * snake_case keys below; type is optional and defaults to null.
 */
package tech.branozo.mileagetracking.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionLocation(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("timesheet_local_id")
    val timesheetId: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("accuracy")
    val accuracy: Float,
    @SerializedName("time")
    val time: Long,
    @SerializedName("type")
    val type: Int? = null
)
