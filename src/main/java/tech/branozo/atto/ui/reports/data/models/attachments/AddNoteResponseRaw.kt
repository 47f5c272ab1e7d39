package tech.branozo.atto.ui.reports.data.models.attachments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wire keys come from the c_2 annotations; all fields are non-null, so every key must be present
 * in the response.
 */
@Keep
data class AddNoteResponseRaw(
    @c_2("timesheet_local_id") val timesheetLocalId: String,
    @c_2("attachments") val attachments: Map<String, String>,
    @c_2("notes") val notes: String,
    @c_2("member_note") val memberNote: Boolean
)
