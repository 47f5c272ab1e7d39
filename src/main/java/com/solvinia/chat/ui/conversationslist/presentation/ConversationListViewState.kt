/*
 * The two states the list screen renders: loaded content wrapping a response, or an error that
 * carries no payload.
 */
package com.solvinia.chat.ui.conversationslist.presentation

import com.solvinia.chat.network.conversations.ConversationsResponse

internal sealed class ConversationListViewState {
    data class Content(val conversationsResponse: ConversationsResponse) : ConversationListViewState()
    object Error : ConversationListViewState()
}
