package tech.branozo.atto.network.timesheetShowResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The editable time entry of time-entries/{id}/edit, sent back whole by editTimeEntry.
 */
@Keep
data class TimeEntry(
    @c_2("id")
    val id: String = "",
    @c_2("uid")
    val uid: String? = null,
    @c_2("member_name")
    val memberName: String? = null,
    @c_2("date")
    val date: String? = null,
    @c_2("clock_in")
    var clockIn: String? = null,
    @c_2("clock_out")
    var clockOut: String? = null,
    @c_2("note")
    var note: String? = null,
    @c_2("breaks")
    var breaks: List<BreaksItem> = listOf(),
    @c_2("jobs")
    var jobs: List<JobsItem> = listOf()
)
