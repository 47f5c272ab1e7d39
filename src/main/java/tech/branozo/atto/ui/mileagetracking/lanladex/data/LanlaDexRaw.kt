/*
 * Gson model for one drive record as the server sends it, covering times, date parts, distance,
 * route points, locations, costs, note and sync flags. Every property is nullable because Gson
 * fills fields reflectively and leaves them null when a key is missing, so readers must null-check
 * each one. Times and dates stay as raw strings here.
 */
package tech.branozo.atto.ui.mileagetracking.lanladex.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanlaDexRaw(
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("drive_id") val driveId: Int?,
    @field:SerializedName("local_id") val localId: String?,
    @field:SerializedName("user_id") val userId: Int?,
    @field:SerializedName("company_id") val companyId: Int?,
    @field:SerializedName("start_time") val startTime: String?,
    @field:SerializedName("end_time") val endTime: String?,
    @field:SerializedName("date") val date: String?,
    @field:SerializedName("date_month") val dateMonth: String?,
    @field:SerializedName("date_day") val dateDay: Int?,
    @field:SerializedName("points") val points: List<PointRaw>?,
    @field:SerializedName("miles") val miles: Double?,
    @field:SerializedName("start_location") val startLocation: String?,
    @field:SerializedName("end_location") val endLocation: String?,
    @field:SerializedName("tolls") val tolls: Double?,
    @field:SerializedName("parking") val parking: Double?,
    @field:SerializedName("note") val note: String?,
    @field:SerializedName("deleted") val deleted: Boolean?,
    @field:SerializedName("modified") val modified: String?,
    @field:SerializedName("map_url") val mapUrl: String?,
    @field:SerializedName("total_logged") val totalLogged: String?,
)
