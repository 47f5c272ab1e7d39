package com.solvinia.chat.network.conversation.messages

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.solvinia.chat.network.conversation.paginator.Paginator

/**
 * unreadMessage defaults to 0 and messages to an empty list, so an empty page needs neither key.
 */
@Keep
data class MessagesResponse(@SerializedName("paginator") val paginator: Paginator,
                            @SerializedName("unread_count") val unreadMessage: Int? = 0,
                            @SerializedName("messages") val messages: List<MessageItem> = emptyList()
)
