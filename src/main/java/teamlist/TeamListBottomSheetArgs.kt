package teamlist

import java.io.Serializable
import teamlist2.TeamListViewEntity

/**
 * The click lambda is serialized into the arguments bundle along with the uid.
 */
data class TeamListBottomSheetArgs(
    val onItemClick: (teamMember: TeamListViewEntity) -> Unit,
    val selectedUserUid : String?
) : Serializable {
    companion object
}
