package tech.branozo.atto.ui.mileagetracking.valromex.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.ui.mileagetracking.lanladex.data.PointRaw

@Keep
data class ManualRouteResponseRaw(
    @c_2("type")
    val type: String?,
    @c_2("drive_id")
    val driveId: Int?,
    @c_2("local_id")
    val localId: String?,
    @c_2("uid")
    val uid: String?,
    @c_2("user_id")
    val userId: Int?,
    @c_2("company_id")
    val companyId: Int?,
    @c_2("points")
    val points: List<PointRaw>?,
    @c_2("start_location")
    val startLocation: String?,
    @c_2("end_location")
    val endLocation: String?,
    @c_2("tolls")
    val tolls: Double?,
    @c_2("parking")
    val parking: Double?,
    @c_2("note")
    val note: String?,
    @c_2("date")
    val date: String?,
    @c_2("deleted")
    val deleted: Boolean?,
    @c_2("modified")
    val modified: String?,
    @c_2("map_url")
    val mapUrl: String?,
    @c_2("total_logged")
    val totalLogged: String?,
    @c_2("start_time")
    val startTime: String?,
    @c_2("end_time")
    val endTime: String?,
    @c_2("date_month")
    val dateMonth: String?,
    @c_2("date_day")
    val dateDay: String?,
    @c_2("miles")
    val miles: String?,
    @c_2("units")
    val units: String?,
)
