/*
 * Describes one manually entered drive as Gson reads it from JSON, with each @SerializedName key
 * mapped onto a property. Every property is nullable, so a key missing from the payload leaves
 * that property null instead of failing the parse. Miles, total logged, dates and times stay
 * strings, while tolls and parking are doubles; nothing here converts or checks them.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.mileagetracking.lanladex.data.PointRaw

@Keep
data class ManualRouteResponseRaw(
    @SerializedName("type")
    val type: String?,
    @SerializedName("drive_id")
    val driveId: Int?,
    @SerializedName("local_id")
    val localId: String?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("company_id")
    val companyId: Int?,
    @SerializedName("points")
    val points: List<PointRaw>?,
    @SerializedName("start_location")
    val startLocation: String?,
    @SerializedName("end_location")
    val endLocation: String?,
    @SerializedName("tolls")
    val tolls: Double?,
    @SerializedName("parking")
    val parking: Double?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("deleted")
    val deleted: Boolean?,
    @SerializedName("modified")
    val modified: String?,
    @SerializedName("map_url")
    val mapUrl: String?,
    @SerializedName("total_logged")
    val totalLogged: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("date_month")
    val dateMonth: String?,
    @SerializedName("date_day")
    val dateDay: String?,
    @SerializedName("miles")
    val miles: String?,
    @SerializedName("units")
    val units: String?,
)
