/*
 * Gson-parsed pair of conversation and message ids; @Keep keeps the field names this JSON mapping
 * relies on.
 */
package com.solvinia.chat.socketio.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnDeliveredOrSeen(
    @SerializedName("conversationId")
    val conversationId: String,
    @SerializedName("messageId")
    val messageId: String,
)
