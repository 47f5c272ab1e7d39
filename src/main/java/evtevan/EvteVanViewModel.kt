/*
 * Holds the three filter lists shared by the bottom sheet and its pages as StateFlows.
 * applySelections builds each list from the full stored or passed-in data and marks items as
 * selected from the earlier choices. After that, pages replace whole lists through the setters,
 * and filterState combines the three flows into one Triple that the sheet collects.
 */
package evtevan

import androidx.lifecycle.ViewModel
import app.dao.FavoriteLocationDao
import app.repository.LocalJobRepository
import app.shift3.ShiftFilterJobCodeItem
import app.shift3.ShiftFilterJobSiteListItem
import app.shift3.ShiftFilterMemberListItem
import kotlinx.coroutines.flow.Flow
import members.ui.SchedulingMemberListItemViewEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Shared state holder for the bottom sheet and its pages.
 */
class EvteVanViewModel(
    private val localJobRepository: LocalJobRepository,
    private val localJobSitesRepository: FavoriteLocationDao,
) : ViewModel() {

    /* -----------------------------
     * MEMBERS
     * ----------------------------- */
    private val _members = MutableStateFlow<List<ShiftFilterMemberListItem>>(emptyList())
    val members: StateFlow<List<ShiftFilterMemberListItem>> = _members

    /* -----------------------------
     * JOB CODES
     * ----------------------------- */
    private val _jobCodes = MutableStateFlow<List<ShiftFilterJobCodeItem>>(emptyList())
    val jobCodes: StateFlow<List<ShiftFilterJobCodeItem>> = _jobCodes

    /* -----------------------------
     * JOB SITES
     * ----------------------------- */
    private val _jobSites = MutableStateFlow<List<ShiftFilterJobSiteListItem>>(emptyList())
    val jobSites: StateFlow<List<ShiftFilterJobSiteListItem>> = _jobSites

    /**
     * combine emits once every source has a value. StateFlows always have one, so a Triple of
     * empty lists comes first. A StateFlow skips a value equal to its current one, so setting an
     * equal list emits nothing.
     */
    private val _filterState = combine(
        members, jobCodes, jobSites
    ) { mm, cc, ff -> Triple(mm, cc, ff)}

    private fun fetchJobCodes() =
        localJobRepository.getCompanyJobsByName()

    private fun fetchJobSites() =
        localJobSitesRepository.getAll()

    val filterState: Flow<Triple<List<ShiftFilterMemberListItem>, List<ShiftFilterJobCodeItem>, List<ShiftFilterJobSiteListItem>>>
        get() = _filterState

    fun applySelections(
        selectedMembersFromArgs: List<ShiftFilterMemberListItem>,
        selectedJobCodesFromArgs: List<ShiftFilterJobCodeItem>,
        selectedJobSitesFromArgs: List<ShiftFilterJobSiteListItem>,
        allMembers: List<SchedulingMemberListItemViewEntity>
    ) {
        // The full job code and job site lists come from the repositories, not from the args.
        // Stored items decide what appears, even for items selected earlier.
        val jobCodes = ShiftFilterJobCodeItem.fromJobCodes(fetchJobCodes())
        val jobSites = ShiftFilterJobSiteListItem.fromJobSites(fetchJobSites())

        val mms = ShiftFilterMemberListItem.fromMembers(allMembers)

        // An item is marked selected only if the args hold an entry with the same id that is
        // itself selected. Example: stored ids 1, 2 and 3 with args holding id 2 selected and id 4
        // selected give 1 off, 2 on and 3 off, and id 4 is dropped.
        val savedJobCodes = jobCodes.map { item ->
            item.copy(isSelected = selectedJobCodesFromArgs.any { it.id == item.id && it.isSelected })
        }
        val savedJobSites = jobSites.map { item ->
            item.copy(isSelected = selectedJobSitesFromArgs.any { it.id == item.id && it.isSelected })
        }
        // Members match on uid instead of id, and the full member list comes from allMembers
        // rather than a repository.
        val savedMembers = mms.map { item ->
            item.copy(isSelected = selectedMembersFromArgs.any { it.uid == item.uid && it.isSelected })
        }

        // Each assignment emits separately, so the combined flow may briefly pair the new members
        // with the old job codes and sites.
        _members.value = savedMembers
        _jobCodes.value = savedJobCodes
        _jobSites.value = savedJobSites

    }

    /**
     * Replaces the whole list with what the page sends, so any item left out disappears from the
     * state.
     */
    fun setJobCodes(list: List<ShiftFilterJobCodeItem>) {
        _jobCodes.value = list
    }

    fun setJobSites(list: List<ShiftFilterJobSiteListItem>) {
        _jobSites.value = list
    }

    fun setMembers(list: List<ShiftFilterMemberListItem>) {
        _members.value = list
    }
}
