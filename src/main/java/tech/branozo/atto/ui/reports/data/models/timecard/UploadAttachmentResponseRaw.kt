package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class UploadAttachmentResponseRaw(
    @JsonFieldName("timesheet_local_id")
    val timesheetLocalId: String,
    @JsonFieldName("local_id")
    val localId: String,
    @JsonFieldName("url")
    val url: String,
)
