/*
 * Converts domain team members into view entities for the new-message list, one to one and in the
 * same order. userUuid and userFullName become uuid and fullName, and the picture and initials are
 * copied.
 */
package com.solvinia.chat.ui.newmessage.presentation

import com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers.TeamMemberEntity

object NewMessageTeamMembersMapper {
    fun map(teamMembers: List<TeamMemberEntity>): List<NewMessageTeamMembersViewEntity> {
        // The list is presized to the input size. Empty input gives an empty list.
        val mappedList = ArrayList<NewMessageTeamMembersViewEntity>(teamMembers.size)

        teamMembers.forEach {
            val newMapped = NewMessageTeamMembersViewEntity(
                uuid = it.userUuid,
                fullName = it.userFullName,
                profilePicture = it.profilePicture,
                initials = it.initials
            )
            mappedList.add(newMapped)
        }

        return mappedList
    }
}
