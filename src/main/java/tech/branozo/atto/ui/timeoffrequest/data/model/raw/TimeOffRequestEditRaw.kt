/*
 * Carries the JSON fields for editing a time-off request, keyed by time_off_request_id and
 * member_uid.
 */
package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the details model, dates is a list of strings and time_off_id an Int. Every field is
 * nullable.
 */
@Keep
data class TimeOffRequestEditRaw(
    @SerializedName("time_off_request_id") val timeOffRequestId: String?,
    @SerializedName("member_uid") val memberUid: String?,
    @SerializedName("dates") val dates: List<String>?,
    @SerializedName("time_off_id") val timeOffId: Int?,
    @SerializedName("time_off_name") val timeOffName: String?,
    @SerializedName("member_note") val memberNote: String?,
    @SerializedName("hours") val hours: String?,
)
