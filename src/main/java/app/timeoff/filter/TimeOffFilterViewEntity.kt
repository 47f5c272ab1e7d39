/*
 * Holds the time-off filter state and derives the chosen start and end dates, the selected member
 * ids and a selected status label.
 */
package app.timeoff.filter

import kotlin.Pair
import timeoff2.TimeOffStatusMapper

data class TimeOffFilterViewEntity(
    val isInitialState: Boolean,
    val members: List<TimeOffFilterMemberItem>,
    val dates: Pair<String, String>?,
    val statuses: List<TimeOffStatusViewEntity>
) {
    val startDate get() = dates?.first
    val endDate get() = dates?.second
    val selectedMemberIds get() = members.filter { it.selected }.map { it.id }
    /**
     * Takes the first selected status; with none selected the label is null.
     */
    val selectedStatusLabel get() = statuses.find { it.selected }?.status?.let { TimeOffStatusMapper.label(it) }
}
