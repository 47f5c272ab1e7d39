/*
 * States the new-group screen observes: loading, failure, or the loaded members.
 */
package com.solvinia.chat.ui.newgroup.presentation

sealed class NewGroupViewState {
    data class TeamMembersSuccess(val teamMembers: List<NewGroupTeamMembersViewEntity>) : NewGroupViewState()
    object Error: NewGroupViewState()
    object Loading: NewGroupViewState()
}
