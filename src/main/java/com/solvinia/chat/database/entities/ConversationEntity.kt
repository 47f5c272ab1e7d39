/*
 * Holds one conversation and its latest message's text, id and read, sent, delivered and seen
 * flags.
 */
package com.solvinia.chat.database.entities

data class ConversationEntity(
    val conversationId: String,
    val userUUID: String,
    val avatar: String,
    val createdAt: String,
    val isGroup: Boolean,
    val lastMessage: String,
    val messageId: String,
    val name: String,
    val initials: String,
    val canReadUnread: Boolean,
    val messageRead: Boolean,
    val isMessageSent: Boolean,
    val isMessageDelivered: Boolean,
    val isMessageSeen: Boolean
)
