package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A message together with a list of detailed error strings.
 */
@Keep
data class MessageWithErrors(
        @JsonFieldName("message")
        val message: String,
        @JsonFieldName("errors")
        val errors: List<String>
)
