package tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem
import tech.branozo.atto.network.timesheetShowResponse.JobsItem

@Keep
data class NewTimeCardBody(

    @JsonFieldName("uid")
    var uid: String? = null,

    @JsonFieldName("dates")
    var dates: List<String> = listOf(),

    @JsonFieldName("clock_in")
    var clockIn: String? = null,

    @JsonFieldName("clock_out")
    var clockOut: String? = null,

    @JsonFieldName("note")
    var note: String? = null,

    @JsonFieldName("breaks")
    var breaks: List<BreaksItem> = listOf(),

    @JsonFieldName("jobs")
    var jobs: List<JobsItem> = listOf(),

    @JsonFieldName("attachments")
    var attachments: List<SimpleAttachment>? = listOf()

)
