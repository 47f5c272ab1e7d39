package timeoff.filter

import app.timeoff.filter.TimeOffStatusViewEntity
import java.io.Serializable

/**
 * Holds the selected time-off statuses and the callback that receives the changed filter.
 */
data class TimeOffStatusFilterFragmentArgs(
        val status: List<TimeOffStatusViewEntity>,
        val onFilterChanged: (List<TimeOffStatusViewEntity>) -> Unit
) : Serializable {
    companion object
}
