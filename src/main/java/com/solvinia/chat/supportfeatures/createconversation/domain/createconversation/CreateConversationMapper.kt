/*
 * Converts the raw conversation response into the domain entity, filling in defaults for absent
 * values.
 */
package com.solvinia.chat.supportfeatures.createconversation.domain.createconversation

import com.solvinia.chat.supportfeatures.createconversation.data.ConversationDataRaw

internal object CreateConversationMapper {
    /**
     * A missing avatar, name or initials becomes an empty string, and a missing group flag becomes
     * false; the id is copied unchanged.
     */
    fun map(conversationDataRaw: ConversationDataRaw): CreateConversationEntity =
        CreateConversationEntity(
            conversationId = conversationDataRaw.id,
            userProfileImage = conversationDataRaw?.avatar ?: "",
            isGroup = conversationDataRaw?.isGroup ?: false,
            userName = conversationDataRaw?.name ?: "",
            userInitials = conversationDataRaw?.initials ?: ""
        )
}
