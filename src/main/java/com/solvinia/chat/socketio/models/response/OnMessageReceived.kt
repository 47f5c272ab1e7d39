/*
 * Gson model pairing a ConversationsItem and a MessageItem read from the "conversation" and
 * "message" JSON objects, kept by @Keep for reflection-based parsing.
 */
package com.solvinia.chat.socketio.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.network.conversations.ConversationsItem

@Keep
data class OnMessageReceived(
    @SerializedName("conversation")
    val conversation: ConversationsItem,
    @SerializedName("message")
    val message: MessageItem,
)
