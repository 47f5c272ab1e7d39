/*
 * A single callback that carries the chosen members, an optional start and end date pair, and the
 * chosen statuses.
 */
package timeoff.filter2

import app.timeoff.filter.TimeOffFilterMemberItem
import app.timeoff.filter.TimeOffStatusViewEntity
import java.time.LocalDate

/** Receives what the time-off filter sheet applies (or clears: empty lists and no dates). */
interface FilterResultListener {
    /**
     * Both ends of the range travel together in the pair, so one end is never set without the
     * other.
     */
    fun onFilterApplied(
        members: List<TimeOffFilterMemberItem>,
        selectedDates: Pair<LocalDate, LocalDate>?,
        status: List<TimeOffStatusViewEntity>
    )
}
