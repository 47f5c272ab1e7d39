package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * A message with a title and a description, like a dialog.
 */
@Keep
data class MessageWithTitle(
        @JsonFieldName("title")
        val title: String,
        @JsonFieldName("description")
        val description: String
)
