/*
 * Carries one team member's uuid, name, picture source and initials for list display.
 */
package com.solvinia.chat.ui.newmessage.presentation

data class NewMessageTeamMembersViewEntity(
    val uuid : String,
    val fullName : String,
    val profilePicture : String,
    val initials : String
)
