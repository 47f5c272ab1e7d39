/*
 * One row in the new-group member list; isSelected can change in place.
 */
package com.solvinia.chat.ui.newgroup.presentation

data class NewGroupTeamMembersViewEntity(
    val uuid: String,
    val fullName: String,
    val profilePicture: String,
    val initials: String,
    var isSelected: Boolean
)
