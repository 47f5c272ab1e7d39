/*
 * Gson writes these fields under snake_case keys as the body for a new shift, including members
 * and a list of date strings.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewShiftBody(
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("job_site_id")
    val jobSiteId: Int?,
    @SerializedName("members")
    val members: List<ShiftMemberBody>?,
    @SerializedName("dates")
    val dates: List<String>?
)
