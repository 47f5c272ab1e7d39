package members

import tech.branozo.atto.network.manageTeam.GetAllMembersResponse

/** A role picked for a row of the team list: the member (or invite) and the new role id. */
data class MemberItemClick(
    val member: GetAllMembersResponse,
    val role: Int
)
