package timeoff.filter

import app.timeoff.filter.TimeOffStatusViewEntity as TimeOffStatus
import java.io.Serializable

/**
 * Holds the selected time-off statuses and the callback that receives the changed filter.
 */
data class TimeOffStatusFilterFragmentArgs(
        val status: List<TimeOffStatus>,
        val onFilterChanged: (List<TimeOffStatus>) -> Unit
) : Serializable {
    companion object
}
