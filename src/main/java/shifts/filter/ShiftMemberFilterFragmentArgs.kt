package shifts.filter

import app.shift3.ShiftFilterMemberListItem
import java.io.Serializable

/**
 * Passed through a Bundle as Serializable; the callback is not saved with it, so a tab restored
 * after process death has none.
 */
data class ShiftMemberFilterFragmentArgs (
        val members: List<ShiftFilterMemberListItem>,
        @Transient val onFilterChanged: ((List<ShiftFilterMemberListItem>) -> Unit)?
): Serializable {
    companion object
}
