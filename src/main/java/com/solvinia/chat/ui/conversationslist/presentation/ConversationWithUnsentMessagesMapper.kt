/*
 * Returns a copy of a conversations response in which each conversation with unsent messages shows
 * the last such message as its preview and has isUnsentMessage set. All other fields, including
 * the paginator, are copied as they are. Conversations with no matching unsent message keep their
 * own lastMessage and get isUnsentMessage false. Every conversation scans the whole unsent list,
 * so the work grows with the number of conversations times the number of unsent messages.
 */
package com.solvinia.chat.ui.conversationslist.presentation

import com.solvinia.chat.database.entities.MessageEntity
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.network.conversations.ConversationsResponse

internal object ConversationWithUnsentMessagesMapper {

    fun map(
        conversations: ConversationsResponse,
        unsentMessages: List<MessageEntity>
    ): ConversationsResponse {
        return ConversationsResponse(conversations.paginator, conversations.conversations.map { conversation ->
            val hasUnsentMessages =
                unsentMessages.any { it.conversationId == conversation.id }
            ConversationsItem(
                lastMessage = if (hasUnsentMessages) {
                    // lastOrNull picks the final match in list order, so the preview depends on
                    // the order the DAO returns. For example, with unsent [A for c1, B for c2, C
                    // for c1], c1 shows C and c2 shows B.
                    unsentMessages.lastOrNull {
                        it.conversationId == conversation.id
                    }?.message
                } else {
                    conversation.lastMessage
                },
                id = conversation.id,
                avatar = conversation.avatar,
                createdAt = conversation.createdAt,
                isGroup = conversation.isGroup,
                messageId = conversation.messageId,
                name = conversation.name,
                initials = conversation.initials,
                canReadUnread = conversation.canReadUnread,
                messageRead = conversation.messageRead,
                messageState = conversation.messageState,
                isReadOnly = conversation.isReadOnly,
                isUnsentMessage = hasUnsentMessages
            )
        })
    }
}
