package tech.branozo.atto.ui.mileagetracking.lanladex.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable, so a response missing any key still parses and callers must handle each
 * null themselves.
 */
@Keep
data class LanlaDexRaw(
    @field:JsonFieldName("type") val type: String?,
    @field:JsonFieldName("drive_id") val driveId: Int?,
    @field:JsonFieldName("local_id") val localId: String?,
    @field:JsonFieldName("user_id") val userId: Int?,
    @field:JsonFieldName("company_id") val companyId: Int?,
    @field:JsonFieldName("start_time") val startTime: String?,
    @field:JsonFieldName("end_time") val endTime: String?,
    @field:JsonFieldName("date") val date: String?,
    @field:JsonFieldName("date_month") val dateMonth: String?,
    @field:JsonFieldName("date_day") val dateDay: Int?,
    @field:JsonFieldName("points") val points: List<PointRaw>?,
    @field:JsonFieldName("miles") val miles: Double?,
    @field:JsonFieldName("start_location") val startLocation: String?,
    @field:JsonFieldName("end_location") val endLocation: String?,
    @field:JsonFieldName("tolls") val tolls: Double?,
    @field:JsonFieldName("parking") val parking: Double?,
    @field:JsonFieldName("note") val note: String?,
    @field:JsonFieldName("deleted") val deleted: Boolean?,
    @field:JsonFieldName("modified") val modified: String?,
    @field:JsonFieldName("map_url") val mapUrl: String?,
    @field:JsonFieldName("total_logged") val totalLogged: String?,
)
