package tech.branozo.atto.network.timesheetShowResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The editable time entry of time-entries/{id}/edit, sent back whole by editTimeEntry.
 */
@Keep
data class TimeEntry(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("uid")
    val uid: String? = null,
    @SerializedName("member_name")
    val memberName: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("clock_in")
    var clockIn: String? = null,
    @SerializedName("clock_out")
    var clockOut: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("breaks")
    var breaks: List<BreaksItem> = listOf(),
    @SerializedName("jobs")
    var jobs: List<JobsItem> = listOf()
)
