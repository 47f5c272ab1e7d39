/*
 * Holds one team member's ids, name and avatar details for display.
 */
package com.solvinia.chat.supportfeatures.createconversation.domain.fetchteammembers

data class TeamMemberEntity(
    val userId: String,
    val userUuid: String,
    val userFullName: String,
    val profilePicture: String,
    val initials: String,
)
