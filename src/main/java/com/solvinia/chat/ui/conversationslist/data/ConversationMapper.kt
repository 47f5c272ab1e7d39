/*
 * Converts conversations between the network model and the database entity, in both directions. On
 * the way to the database, nullable text fields become empty strings and a missing message state
 * becomes three false flags. On the way back, isReadOnly is set to false and a constant paginator
 * is attached, because the entity stores neither value. For example, an item with a null avatar
 * and a null messageState is saved with avatar "" and isMessageSent, isMessageDelivered and
 * isMessageSeen all false. It returns with those values, so the original nulls cannot be
 * recovered.
 */
package com.solvinia.chat.ui.conversationslist.data

import com.solvinia.chat.database.entities.ConversationEntity
import com.solvinia.chat.network.conversation.MessageState
import com.solvinia.chat.network.conversation.paginator.Paginator
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.network.conversations.ConversationsResponse

internal object ConversationMapper {
    fun mapRawDataToEntity(
        conversations: List<ConversationsItem>,
        userUid: String
    ): List<ConversationEntity> {
        return conversations.map { item ->
            ConversationEntity(
                conversationId = item.id,
                userUUID = userUid,
                avatar = item.avatar.orEmpty(),
                createdAt = item.createdAt.orEmpty(),
                isGroup = item.isGroup,
                lastMessage = item.lastMessage.orEmpty(),
                messageId = item.messageId.orEmpty(),
                name = item.name.orEmpty(),
                initials = item.initials.orEmpty(),
                canReadUnread = item.canReadUnread,
                messageRead = item.messageRead,
                isMessageSent = item.messageState?.sent ?: false,
                isMessageDelivered = item.messageState?.delivered ?: false,
                isMessageSeen = item.messageState?.seen ?: false
            )
        }
    }

    fun mapEntityToRawData(entityList: List<ConversationEntity>): ConversationsResponse {
        val dataList = entityList.map { entity ->
            ConversationsItem(
                avatar = entity.avatar,
                createdAt = entity.createdAt,
                isGroup = entity.isGroup,
                isReadOnly = false,
                lastMessage = entity.lastMessage,
                messageId = entity.messageId,
                name = entity.name,
                initials = entity.initials,
                canReadUnread = entity.canReadUnread,
                messageRead = entity.messageRead,
                messageState = MessageState(
                    sent = entity.isMessageSent,
                    delivered = entity.isMessageDelivered,
                    seen = entity.isMessageSeen
                ),
                id = entity.conversationId
            )
        }
        // The cached rows keep no paging data, so every local response gets the same constant
        // Paginator, however many entities were read.
        val paginator = Paginator(1, 0, 0, 0, null, null)
        return ConversationsResponse(paginator, dataList)
    }
}
