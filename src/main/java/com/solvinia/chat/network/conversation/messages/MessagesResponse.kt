package com.solvinia.chat.network.conversation.messages

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import com.solvinia.chat.network.conversation.paginator.Paginator

/**
 * unreadMessage defaults to 0 and messages to an empty list, so an empty page needs neither key.
 */
@Keep
data class MessagesResponse(@c_2("paginator") val paginator: Paginator,
                            @c_2("unread_count") val unreadMessage: Int? = 0,
                            @c_2("messages") val messages: List<MessageItem> = emptyList()
)
