/*
 * Repository that forwards create-conversation and team-member requests to
 * CreateConversationService, with each returned Single subscribed on the IO scheduler.
 */
package com.solvinia.chat.supportfeatures.createconversation.data

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CreateConversationRepositoryImpl(
    private val service: CreateConversationService,
) : CreateConversationRepository {

    /**
     * Wraps the ids in CreateConversationBody; results arrive on an IO thread unless callers add
     * observeOn.
     */
    override fun createConversation(
        memberIds: List<String>,
    ): Single<ConversationDataRaw> {
        return service.createConversation(
            CreateConversationBody(members = memberIds)
        ).subscribeOn(Schedulers.io())
    }

    override fun getMembersList(): Single<List<TeamMembersRaw>> {
        return service.getTeamMembers().subscribeOn(Schedulers.io())
    }

}
