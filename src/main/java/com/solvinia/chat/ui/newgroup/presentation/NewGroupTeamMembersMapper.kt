/*
 * Converts fetched team members into view entities one for one, in the same order, copying uuid,
 * name, picture and initials; every result has isSelected set to false.
 */
package com.solvinia.chat.ui.newgroup.presentation

import com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers.TeamMemberEntity

object NewGroupTeamMembersMapper {

    fun map(teamMemberEntities: List<TeamMemberEntity>): List<NewGroupTeamMembersViewEntity> {
        return teamMemberEntities.map { memberEntity ->
            NewGroupTeamMembersViewEntity(
                uuid = memberEntity.userUuid,
                fullName = memberEntity.userFullName,
                profilePicture = memberEntity.profilePicture,
                initials = memberEntity.initials,
                isSelected = false
            )
        }
    }
}
