package tech.branozo.atto.network

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Wraps a single server message field in the response body.
 */
@Keep
data class MessageResponse(
        @JsonFieldName("message")
        val message: String
)
