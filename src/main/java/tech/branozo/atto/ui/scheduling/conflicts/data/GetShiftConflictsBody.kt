package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class GetShiftConflictsBody(
    @c_2("exclude_shift_id")
    val excludeShiftId: String?,
    @c_2("start_time")
    val startTime: String?,
    @c_2("end_time")
    val endTime: String?,
    @c_2("job_site_id")
    val jobSiteId: Int?,
    @c_2("members")
    val members: List<ShiftMemberBody>?,
    @c_2("dates")
    val dates: List<String>?,
)
