/*
 * Lists the four states the new-message screen can show: members loaded, conversation created,
 * loading, or an error message, so a when over it must cover all four.
 */
package com.solvinia.chat.ui.newmessage.presentation

import com.solvinia.chat.supportfeatures.createconversation.domain.createconversation.CreateConversationEntity

sealed class NewMessageViewState {
    data class TeamMembersSuccess(val teamMembers : List<NewMessageTeamMembersViewEntity>) : NewMessageViewState()
    data class CreateConversationSuccess(val conversationEntity : CreateConversationEntity) : NewMessageViewState()
    object Loading : NewMessageViewState()
    data class Error(val message: String) : NewMessageViewState()
}
