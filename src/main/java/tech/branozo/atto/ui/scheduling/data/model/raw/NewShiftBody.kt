package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Request body for creating a shift. Times and dates are sent as strings exactly as given, and the
 * job site is referenced by numeric id.
 */
@Keep
data class NewShiftBody(
    @c_2("start_time")
    val startTime: String?,
    @c_2("end_time")
    val endTime: String?,
    @c_2("job_site_id")
    val jobSiteId: Int?,
    @c_2("members")
    val members: List<ShiftMemberBody>?,
    @c_2("dates")
    val dates: List<String>?
)
