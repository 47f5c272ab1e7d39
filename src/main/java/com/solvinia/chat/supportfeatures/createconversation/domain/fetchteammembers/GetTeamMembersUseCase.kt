/*
 * Loads the team members, leaves out the current user and sorts the rest by full name, ignoring
 * case.
 */
package com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers

import com.solvinia.chat.network.User
import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepository
import com.solvinia.chat.utils.SharedPreferencesUtil
import io.reactivex.Single

class GetTeamMembersUseCase(
    private val repository: CreateConversationRepository
) {
    /**
     * Read from preferences on the first invoke only, so later changes to the stored user are not
     * picked up.
     */
    private val user: User? by lazy { SharedPreferencesUtil.getUser() }

    operator fun invoke(): Single<List<TeamMemberEntity>> = repository.getMembersList()
        .map { TeamMembersMapper.map(it, user?.userUid) }
        .map { unsortedList -> unsortedList.sortedBy { teamMember -> teamMember.userFullName.lowercase() } }
}
