/*
 * Gson model whose message key holds a MessageWithTitle object, not text.
 */
package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageWithTitleResponse(
        @SerializedName("message")
        val message: MessageWithTitle
)
