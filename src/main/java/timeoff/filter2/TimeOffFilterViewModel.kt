/*
 * Holds the filter sheet's working selection in three StateFlows, exposed read-only: member items,
 * an optional date range and status items. restore rebuilds all three from the sheet's args, and
 * the setters replace a whole value with no merging.
 */
package timeoff.filter2

import androidx.lifecycle.ViewModel
import app.timeoff.filter.TimeOffFilterMemberItem
import app.timeoff.filter.TimeOffStatusViewEntity
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TimeOffFilterViewModel : ViewModel() {

    private val _members = MutableStateFlow(emptyList<TimeOffFilterMemberItem>())
    val members: StateFlow<List<TimeOffFilterMemberItem>> = _members

    private val _dates = MutableStateFlow<Pair<LocalDate, LocalDate>?>(null)
    val dates: StateFlow<Pair<LocalDate, LocalDate>?> = _dates
    private val _statuses = MutableStateFlow(emptyList<TimeOffStatusViewEntity>())
    val statuses: StateFlow<List<TimeOffStatusViewEntity>> = _statuses

    fun setDates(dates: Pair<LocalDate, LocalDate>?) {
        _dates.value = dates
    }

    /**
     * Entries in the selected lists whose id is missing from the full lists are dropped. For
     * example, full statuses [A, B] with selected [B, C], both flagged selected, give A
     * unselected, B selected, and no C.
     */
    fun restore(
        selectedMemberFromArgs: List<TimeOffFilterMemberItem>,
        selectedDates: Pair<LocalDate, LocalDate>?,
        selectedStatusFromArgs: List<TimeOffStatusViewEntity>,
        allMembers: List<TimeOffFilterMemberItem>,
        allStatus: List<TimeOffStatusViewEntity>,
    ) {
        // An item counts as selected when the args hold a selected item with the same id.
        val updateMembers = TimeOffFilterMemberItem.grouped(allMembers)
            .map { member ->
                member.copy(selected = selectedMemberFromArgs.any { it.id == member.id && it.selected })
            }
        val updateStatus = allStatus
            .map { status -> status.copy(selected = selectedStatusFromArgs.any { it.id == status.id && it.selected }) }
        // All three flows are assigned only after both lists are built.
        _members.value = updateMembers
        _dates.value = selectedDates
        _statuses.value = updateStatus
    }

    /**
     * Stores the list exactly as the member page returns it, with no id matching against the full
     * list.
     */
    fun setMembers(members: List<TimeOffFilterMemberItem>) {
        _members.value = members
    }

    fun setStatuses(statuses: List<TimeOffStatusViewEntity>) {
        _statuses.value = statuses
    }
}
