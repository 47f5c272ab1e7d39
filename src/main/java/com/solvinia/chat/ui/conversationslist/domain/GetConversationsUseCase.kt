/*
 * Picks where the conversations come from, based on a one-off connectivity check. When the device
 * is connected, the requested page is fetched remotely, which also refreshes the cache. Otherwise
 * the cached list for the user is read.
 */
package com.solvinia.chat.ui.conversationslist.domain

import com.solvinia.chat.network.conversations.ConversationsResponse
import com.solvinia.chat.ui.internetconnection.data.NetworkProvider
import io.reactivex.Single

internal class GetConversationsUseCase(
    private val conversationListRepository: ConversationListRepository,
    private val networkProvider: NetworkProvider
) {
    operator fun invoke(page: Int, userUid: String): Single<ConversationsResponse> {
        return networkProvider.isInternetConnected().flatMap { isConnected ->
            selectConversationSource(page, userUid, isConnected)
        }
    }

    private fun selectConversationSource(
        page: Int, userUid: String,
        isConnected: Boolean
    ): Single<ConversationsResponse> {
        return if (isConnected) {
            conversationListRepository.getConversationList(page, userUid)
        } else {
            // The offline path ignores page and returns every row cached for userUid.
            conversationListRepository.getConversationListLocally(userUid)
        }
    }
}
