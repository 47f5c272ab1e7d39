package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the details model, dates is a list and time_off_id is an Int, so the same keys need
 * different types here.
 */
@Keep
data class TimeOffRequestEditRaw(
    @c_2("time_off_request_id") val timeOffRequestId: String?,
    @c_2("member_uid") val memberUid: String?,
    @c_2("dates") val dates: List<String>?,
    @c_2("time_off_id") val timeOffId: Int?,
    @c_2("time_off_name") val timeOffName: String?,
    @c_2("member_note") val memberNote: String?,
    @c_2("hours") val hours: String?,
)
