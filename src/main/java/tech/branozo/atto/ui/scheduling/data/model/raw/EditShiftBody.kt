/*
 * Request body that Gson writes when a shift is edited, with snake_case keys, date and times as
 * plain strings, a nested ShiftMemberBody, and every field nullable.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EditShiftBody(
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("job_site_id")
    val jobSiteId: Int?,
    @SerializedName("member")
    val member: ShiftMemberBody?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("published")
    val published: Boolean?
)
