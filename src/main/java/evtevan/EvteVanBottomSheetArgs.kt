package evtevan

import app.shift3.ShiftFilterJobCodeItem
import app.shift3.ShiftFilterJobSiteListItem
import app.shift3.ShiftFilterMemberListItem
import java.io.Serializable
import members.ui.SchedulingMemberListItemViewEntity

/**
 * A simple data holder for args passed to the bottom sheet.
 */
data class EvteVanBottomSheetArgs(
    val selectedMembers: List<ShiftFilterMemberListItem>,
    val selectedJobCodes: List<ShiftFilterJobCodeItem>,
    val selectedJobSites: List<ShiftFilterJobSiteListItem>,
    val allMembers: List<SchedulingMemberListItemViewEntity>,
) : Serializable {
    /**
     * Empty companion, which leaves a place for extension functions on the type.
     */
    companion object
}
