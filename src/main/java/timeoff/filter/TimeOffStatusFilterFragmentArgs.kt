package timeoff.filter

import app.timeoff.filter.TimeOffStatusViewEntity
import java.io.Serializable

/**
 * Holds the selected time-off statuses and the callback that receives the changed filter. The
 * callback is not saved with it, so a tab restored after process death has none.
 */
data class TimeOffStatusFilterFragmentArgs(
        val status: List<TimeOffStatusViewEntity>,
        @Transient val onFilterChanged: ((List<TimeOffStatusViewEntity>) -> Unit)?
) : Serializable {
    companion object
}
