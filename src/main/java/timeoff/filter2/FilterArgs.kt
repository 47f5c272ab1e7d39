/*
 * Serializable data class that carries the filter's current member, status and date selections
 * plus the full member and status lists into the bottom sheet's arguments Bundle. A null date pair
 * means no range is chosen.
 */
package timeoff.filter2

import app.timeoff.filter.TimeOffFilterMemberItem
import app.timeoff.filter.TimeOffStatusViewEntity
import java.io.Serializable
import java.time.LocalDate

data class FilterArgs(
    val shouldShowMembers: Boolean,
    val selectedMembers: List<TimeOffFilterMemberItem>,
    val selectedDates: Pair<LocalDate, LocalDate>?,
    val selectedStatus: List<TimeOffStatusViewEntity>,
    val allMembers: List<TimeOffFilterMemberItem>,
    val allStatus: List<TimeOffStatusViewEntity>,
) : Serializable {
    companion object
}
