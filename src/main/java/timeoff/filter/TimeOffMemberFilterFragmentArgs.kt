package timeoff.filter

import app.timeoff.filter.TimeOffFilterMemberItem
import java.io.Serializable

/**
 * Passed through the fragment Bundle under ARGUMENT_KEY; the callback receives the current member
 * selection. It is not saved with it, so a tab restored after process death has none.
 */
data class TimeOffMemberFilterFragmentArgs(
    val members: List<TimeOffFilterMemberItem>,
    @Transient val onFilterChanged: ((List<TimeOffFilterMemberItem>) -> Unit)?,
) : Serializable {

    companion object {
        const val ARGUMENT_KEY = "TIME_OFF_MEMBER_FILTER_FRAGMENT_ARGS"
    }
}
