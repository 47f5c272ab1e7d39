/*
 * Holds the created conversation's id and the details used to display it.
 */
package com.solvinia.chat.supportfeatures.createconversation.domain.createconversation

data class CreateConversationEntity(
    val conversationId: String,
    val userProfileImage: String,
    val isGroup: Boolean,
    val userName: String,
    val userInitials: String
)
