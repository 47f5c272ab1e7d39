/*
 * Forwards to the repository's query for every stored unsent message, across all conversations.
 */
package com.solvinia.chat.ui.conversationslist.domain

import com.solvinia.chat.database.entities.MessageEntity
import io.reactivex.Single

internal class GetUnsentMessagesUseCase(private val repository: ConversationListRepository) {
    operator fun invoke(): Single<List<MessageEntity>> {
        return repository.getUnsentMessages()
    }
}
