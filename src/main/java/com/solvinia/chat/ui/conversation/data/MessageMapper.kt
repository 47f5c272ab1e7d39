package com.solvinia.chat.ui.conversation.data

import com.solvinia.chat.database.entities.MessageEntity
import com.solvinia.chat.network.conversation.messages.MessageItem

object MessageMapper {
    fun mapEntityToRawData(messages: List<MessageEntity>): List<MessageItem> {
        return messages.map {
            // Stored unsent rows come back marked delivered and seen, with an empty localId and
            // time shown.
            MessageItem(
                localId = "",
                delivered = 1,
                id = it.messageId,
                message = it.message,
                type = it.messageType,
                userUid = it.userUUID,
                imagePreview = it.imagePreview,
                hasSeen = true,
                displayTime = true,
            )
        }.toList()
    }

    /**
     * The entity is keyed by localId; the preview uri, not imagePreview, is saved.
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
