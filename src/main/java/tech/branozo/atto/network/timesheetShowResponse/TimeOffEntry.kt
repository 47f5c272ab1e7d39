package tech.branozo.atto.network.timesheetShowResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class TimeOffEntry(
    @c_2("uid")
    val uid: String? = null,
    @c_2("id")
    val id: String? = null,
    @c_2("member_name")
    var memberName: String = "",
    @c_2("date")
    val date: String? = null,
    @c_2("note")
    var note: String? = null,
    @c_2("hours")
    var hours: String? = null,
    @c_2("user_id")
    var userId: Int? = null,
    @c_2("clock_in")
    var clockIn: String? = null,
    @c_2("clock_out")
    var clockOut: String? = null,
    @c_2("all_day")
    var allDay: Boolean = false,
    @c_2("time_off_id")
    var timeOffId: Int? = null,
    @c_2("time_off_name")
    var timeOffName: String? = null
)
