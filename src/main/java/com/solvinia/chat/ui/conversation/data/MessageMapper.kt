/*
 * Converts between stored unsent-message rows and message items, in both directions.
 */
package com.solvinia.chat.ui.conversation.data

import com.solvinia.chat.database.entities.MessageEntity
import com.solvinia.chat.network.conversation.messages.MessageItem

object MessageMapper {
    fun mapEntityToRawData(messages: List<MessageEntity>): List<MessageItem> {
        return messages.map {
            // Stored unsent rows come back as the user's own messages, keyed by their local id
            // and flagged for resending.
            MessageItem(
                id = it.messageId,
                alignment = 1,
                localId = it.messageId,
                message = it.message,
                type = it.messageType,
                userUid = it.userUUID,
                previewUri = it.imagePreview,
                isResend = true,
            )
        }.toList()
    }

    /**
     * The item's localId becomes the row key, which reading back puts into both id and localId. A
     * null message, user id or preview is stored as an empty string, so it reads back as empty
     * rather than null.
     */
    fun mapRawDataToEntity(message: MessageItem, conversationId: String): MessageEntity {
        return MessageEntity(
            message.localId,
            conversationId,
            message.message ?: "",
            message.userUid ?: "",
            message.type,
            message.previewUri ?: ""
        )
    }
}
