/*
 * Creates a conversation through the repository and maps the response to the domain entity.
 */
package com.solvinia.chat.supportfeatures.createconversation.domain.createconversation

import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepository
import io.reactivex.Single

class CreateConversationUseCase(
    private val repository: CreateConversationRepository,
) {
    /**
     * The mapping runs only when the repository's Single succeeds; an error passes through
     * unmapped.
     */
    operator fun invoke(memberIds: List<String?>): Single<CreateConversationEntity> =
        repository.createConversation(memberIds)
            .map { CreateConversationMapper.map(it) }
}
