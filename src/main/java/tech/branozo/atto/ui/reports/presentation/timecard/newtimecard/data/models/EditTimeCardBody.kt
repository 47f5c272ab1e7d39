/*
 * Holds the JSON body that Gson writes to edit a time card for one date. It carries clock times, a
 * note, breaks, jobs and attachments, and differs from NewTimeCardBody only by sending a single
 * "date" instead of a "dates" list.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem
import tech.branozo.atto.network.timesheetShowResponse.JobsItem

@Keep
data class EditTimeCardBody(

    @SerializedName("uid")
    var uid: String? = null,

    @SerializedName("date")
    var date: String = "",

    @SerializedName("clock_in")
    var clockIn: String? = null,

    @SerializedName("clock_out")
    var clockOut: String? = null,

    @SerializedName("note")
    var note: String? = null,

    @SerializedName("breaks")
    var breaks: List<BreaksItem> = listOf(),

    @SerializedName("jobs")
    var jobs: List<JobsItem> = listOf(),

    @SerializedName("attachments")
    var attachments: List<SimpleAttachment>? = listOf()

)
