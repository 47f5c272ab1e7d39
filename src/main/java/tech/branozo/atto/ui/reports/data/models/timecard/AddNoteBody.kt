package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Attachments cannot be null, so send an empty list when there are none.
 */
@Keep
data class AddNoteBody(
    @c_2("timesheet_local_id") val timesheetLocalId: String?,
    @c_2("attachments") val attachments: List<Attachment>,
    @c_2("notes") val notes: String?,
    @c_2("member_note") val memberNote: Int?
)
