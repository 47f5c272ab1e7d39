package tech.branozo.atto.network.uploadImageResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reply of upload-image: the stored avatar's URL.
 */
@Keep
data class UploadImageResponse(
    @SerializedName("avatar")
    val avatar: String? = null
)
