package timeoff.filter

import java.io.Serializable

/**
 * Holds the selected time-off statuses and the callback that receives the changed filter.
 */
data class TimeOffStatusFilterFragmentArgs(
        val status: List<TimeOffStatus>,
        val onFilterChanged: (TimeOffFilter) -> Unit
) : Serializable {
    companion object
}
