package com.solvinia.chat.network.conversation.messages

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.solvinia.chat.network.conversation.paginator.Paginator

/**
 * Gson builds this class without its constructor, so a page that leaves out unread_count or messages
 * gets null for it, not the default: readers take unreadMessage with ?: 0 and messages with orEmpty().
 */
@Keep
data class MessagesResponse(@SerializedName("paginator") val paginator: Paginator,
                            @SerializedName("unread_count") val unreadMessage: Int? = 0,
                            @SerializedName("messages") val messages: List<MessageItem>? = emptyList()
)
