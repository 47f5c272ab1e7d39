package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import upload.ImageUpload

@Keep
data class UploadAttachmentBody(
    @JsonFieldName("local_id")
    val localId: ImageUpload.ImageUploadBody,
    @JsonFieldName("file")
    val file: ImageUpload.ImageUploadBody,
)
