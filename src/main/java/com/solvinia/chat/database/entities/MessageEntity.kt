/*
 * Holds one message in a conversation, with its sender, type code and image preview.
 */
package com.solvinia.chat.database.entities

data class MessageEntity (
    val messageId: String,
    val conversationId: String,
    val message: String,
    val userUUID: String,
    val messageType: Int,
    val imagePreview: String,
)
