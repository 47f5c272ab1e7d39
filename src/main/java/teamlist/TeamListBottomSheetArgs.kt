package teamlist

import java.io.Serializable
import teamlist2.TeamListViewEntity

/**
 * Only the uid is serialized into the arguments bundle: the click lambda is not, so a sheet
 * restored after process death has none.
 */
data class TeamListBottomSheetArgs(
    @Transient val onItemClick: ((teamMember: TeamListViewEntity) -> Unit)?,
    val selectedUserUid : String?
) : Serializable {
    companion object
}
