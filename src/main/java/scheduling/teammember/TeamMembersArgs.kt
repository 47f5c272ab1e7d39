/*
 * Carries the members and edit-shift flag in InviteFragment's Bundle arguments, so each member
 * must be serializable too.
 */
package scheduling.teammember

import java.io.Serializable
import members.ui.SchedulingMemberListItemViewEntity

data class TeamMembersArgs(
    val membersList: List<SchedulingMemberListItemViewEntity>,
    val isEditShift: Boolean = false
) : Serializable {
    override fun toString(): String {
        return "TeamMembersSchedulingArgs(membersList=$membersList, isEditShift=$isEditShift)"
    }

    companion object
}
