package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A response where message is a nested object, not a string.
 */
@Keep
data class MessageWithTitleResponse(
        @JsonFieldName("message")
        val message: MessageWithTitle
)
