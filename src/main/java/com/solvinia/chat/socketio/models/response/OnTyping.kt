/*
 * Gson model with a conversation id and text; Gson can still leave these non-null fields null when
 * keys are missing.
 */
package com.solvinia.chat.socketio.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnTyping(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("text")
    val text: String,
)
