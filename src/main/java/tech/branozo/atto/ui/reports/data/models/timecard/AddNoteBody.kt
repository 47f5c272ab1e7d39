/*
 * Gson body carrying a timesheet local id, an attachment list, note text and an integer member
 * note, written under the snake_case keys in its annotations.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * attachments is the only non-nullable field, so callers must always pass a list, though it may be
 * empty.
 */
@Keep
data class AddNoteBody(
    @SerializedName("timesheet_local_id") val timesheetLocalId: String?,
    @SerializedName("attachments") val attachments: List<Attachment>,
    @SerializedName("notes") val notes: String?,
    @SerializedName("member_note") val memberNote: Int?
)
