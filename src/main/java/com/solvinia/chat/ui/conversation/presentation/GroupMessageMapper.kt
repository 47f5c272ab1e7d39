/*
 * Rebuilds a page of messages so that each item records whether its user name should show. The
 * flag is set on the last item of each run of consecutive alignment -1 messages from one user.
 * Paginator and unread count pass through unchanged.
 */
package com.solvinia.chat.ui.conversation.presentation

import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.network.conversation.messages.MessagesResponse

object GroupMessageMapper {

    fun map(messageResponse: MessagesResponse): MessagesResponse {
        val newMessages = mutableListOf<MessageItem>()
        // A null message list yields a response with an empty list.
        val respMessages = messageResponse.messages.orEmpty()
        respMessages.forEachIndexed { index, item ->
            val isSender = item.alignment == -1
            val isLastMessage = isSender && index >= respMessages.lastIndex
            // a sender's message ends its group when it is the last one or the next message comes from another user
            val isGroupEnd =
                isLastMessage
                        || isSender && item.userUid != respMessages[index + 1].userUid
            newMessages += MessageItem(
                id = item.id,
                alignment = item.alignment,
                localId = item.localId,
                message = item.message,
                time = item.time,
                type = item.type,
                userUid = item.userUid,
                initials = item.initials,
                name = item.name,
                avatar = item.avatar,
                thumbnail = item.thumbnail,
                file = item.file,
                messageState = item.messageState,
                previewUri = item.previewUri,
                displayUserNameOnGroups = isGroupEnd
            )
        }
        return MessagesResponse(messageResponse.paginator, messageResponse.unreadMessage, newMessages)
    }
}
