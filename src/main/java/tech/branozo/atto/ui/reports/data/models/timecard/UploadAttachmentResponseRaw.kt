/*
 * Gson model of an attachment upload reply, mapping the timesheet_local_id, local_id and url keys
 * to String fields.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadAttachmentResponseRaw(
    @SerializedName("timesheet_local_id")
    val timesheetLocalId: String,
    @SerializedName("local_id")
    val localId: String,
    @SerializedName("url")
    val url: String,
)
