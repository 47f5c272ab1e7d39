package shifts.filter

import app.shift3.ShiftFilterMemberListItem
import java.io.Serializable

/**
 * Passed through a Bundle as Serializable; the callback field must serialize too, or saving state
 * fails.
 */
data class ShiftMemberFilterFragmentArgs (
        val members: List<ShiftFilterMemberListItem>,
        val onFilterChanged: (List<ShiftFilterMemberListItem>) -> Unit
): Serializable {
    companion object
}
