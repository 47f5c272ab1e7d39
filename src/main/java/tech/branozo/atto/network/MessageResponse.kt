package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wraps a single server message field in the response body.
 */
@Keep
data class MessageResponse(
        @JsonFieldName("message")
        val message: String
)
