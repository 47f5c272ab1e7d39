/*
 * Turns raw team member records into entities and leaves out the current user.
 */
package com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers

import com.solvinia.chat.supportfeatures.createconversation.data.TeamMembersRaw

internal object TeamMembersMapper {

    /**
     * Entries without a uuid are dropped before mapping, and the non-null assertion depends on
     * that; if the current uuid is null, no member is left out as the current user.
     */
    fun map(teamMembersRaw: List<TeamMembersRaw>, currentUserUuid: String?): List<TeamMemberEntity> =
        teamMembersRaw
            .filter { it.userUuid != null && it.userUuid != currentUserUuid }
            .map { teamMembersRaw ->
                TeamMemberEntity(
                    userId = teamMembersRaw.id ?: "",
                    userUuid = teamMembersRaw.userUuid!!,
                    userFullName = teamMembersRaw.name ?: "",
                    profilePicture = teamMembersRaw.avatar ?: "",
                    initials = teamMembersRaw.initials ?: ""
                )
            }
}
