/*
 * Pairs a member with its adapter position for delete callbacks from ManageTeamAdapter.
 */
package manageteam.members

import tech.branozo.atto.network.manageTeam.GetAllMembersResponse

data class ManageTeamAdapterCallback(
    val member: GetAllMembersResponse,
    val adapterPosition: Int
)
