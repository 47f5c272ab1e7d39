package tech.branozo.atto.ui.reports.data.models.attachments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Wire keys come from the SerializedName annotations; all fields are non-null, so every key must be present
 * in the response.
 */
@Keep
data class AddNoteResponseRaw(
    @SerializedName("timesheet_local_id") val timesheetLocalId: String,
    @SerializedName("attachments") val attachments: Map<String, String>,
    @SerializedName("notes") val notes: String,
    @SerializedName("member_note") val memberNote: Boolean
)
