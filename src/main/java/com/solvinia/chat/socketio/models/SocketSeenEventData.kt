/*
 * Pairs a user uid with one message id in a conversation, keyed exactly like
 * SocketDeliveredEventData, for Gson.
 */
package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocketSeenEventData(
    @field:SerializedName("conversationId")
    val conversationId: String,
    @field:SerializedName("userUid")
    val userUid: String,
    @field:SerializedName("messageId")
    val messageId: String,
)
