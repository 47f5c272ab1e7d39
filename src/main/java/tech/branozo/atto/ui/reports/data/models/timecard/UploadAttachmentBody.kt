/*
 * Pairs the multipart local id part with the multipart file part for one attachment upload.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import okhttp3.MultipartBody

@Keep
data class UploadAttachmentBody(
    @SerializedName("local_id")
    val localId: MultipartBody.Part,
    @SerializedName("file")
    val file: MultipartBody.Part,
)
