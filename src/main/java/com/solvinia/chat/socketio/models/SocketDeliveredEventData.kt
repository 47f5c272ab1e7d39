/*
 * Pairs a user uid with one message id in a conversation, all three required strings, in a
 * Gson-mapped event payload.
 */
package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocketDeliveredEventData(
    @field:SerializedName("conversationId")
    val conversationId: String,
    @field:SerializedName("userUid")
    val userUid: String,
    @field:SerializedName("messageId")
    val messageId: String,
)
