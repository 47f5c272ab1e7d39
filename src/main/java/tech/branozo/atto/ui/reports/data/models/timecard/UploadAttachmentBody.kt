package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import okhttp3.MultipartBody

@Keep
data class UploadAttachmentBody(
    @JsonFieldName("local_id")
    val localId: MultipartBody.Part,
    @JsonFieldName("file")
    val file: MultipartBody.Part,
)
