package tech.branozo.atto.network.uploadImageResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Reply of upload-image: the stored avatar's URL.
 */
@Keep
data class UploadImageResponse(
    @c_2("avatar")
    val avatar: String? = null
)
