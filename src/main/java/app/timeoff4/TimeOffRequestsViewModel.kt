/*
 * Drives the time-off requests screen. It holds the request filter type and the member, date and
 * status filters in state flows, reads them when loading a page of requests, and publishes the
 * result as a TimeOffRequestsState. Team members load once in the background at construction and
 * are kept for the filter UI. Paging counters live in a shared pagination entity that
 * loadTimeOffRequests takes its default page from. Filter and UI updates are emitted from
 * viewModelScope coroutines on the main dispatcher, so a read straight after an emit call may
 * still see the old value.
 */
package app.timeoff4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.TimeOffApiRaw
import app.common.resource.Resource
import app.config.FeatureFlags
import app.dao.CompanyRepository
import app.mapper.TeamListMapper
import app.team.TeamListRepository
import app.timeoff.filter.TimeOffFilterMemberItem
import app.timeoff.filter.TimeOffFilterViewEntity
import app.timeoff.filter.TimeOffStatusViewEntity
import timeoff2.TimeOffStatusMapper
import app.requests.tabs.RequestFilterType
import app.requests.tabs.RequestFilterType.MY_REQUESTS
import app.requests.tabs.RequestFilterType.TEAM_REQUESTS
import app.timeoff4.TimeOffRequestsState.ErrorState
import app.timeoff4.TimeOffRequestsState.FailureState
import app.timeoff4.TimeOffRequestsState.LoadedState
import app.timeoff4.TimeOffRequestsState.ResetState
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeOffRequestsViewModel(
    private val timeOffRequestRepository: TimeOffApiRaw,
    private val teamListRepository: TeamListRepository,
    private val localCompanyRepository: CompanyRepository
) : ViewModel() {
    
    /**
     * Starts in ResetState; emitUiState and loadTimeOffRequests both write to it.
     */
    private val uiStateMutable = MutableStateFlow<TimeOffRequestsState>(ResetState)
    val uiStateFlow: MutableStateFlow<TimeOffRequestsState> = uiStateMutable

    /**
     * Filled by loadTeamMembers when the fetch succeeds, and stays empty while it runs or if the
     * response is unsuccessful.
     */
    var teamMembers: List<TimeOffFilterMemberItem> = emptyList()
        private set

    var selectedTimeOffId: String? = null

    var paginationState = TimeOffRequestsPaginationViewEntity()
        private set

    /**
     * The starting filter type follows the logged user's role, by the same rule that sets
     * selectedType.
     */
    private val filterStateMutable: MutableStateFlow<TimeOffRequestsTypeFilterViewEntity> =
        MutableStateFlow(TimeOffRequestsTypeFilterViewEntity(isInitialState = true, filterType = if (isMyRequestsTab()) MY_REQUESTS else TEAM_REQUESTS))
    
    val filterStateFlow: StateFlow<TimeOffRequestsTypeFilterViewEntity> = filterStateMutable.asStateFlow()

    private val listStateMutable = MutableStateFlow(
        TimeOffFilterViewEntity(
            isInitialState = true,
            members = emptyList(),
            dates = null,
            statuses = emptyList()
        )
    )
    val listStateFlow: StateFlow<TimeOffFilterViewEntity> = listStateMutable.asStateFlow()

    /**
     * Follows the filter flow's type, but updateTypeFilter sets it only after its emit has run.
     */
    var selectedType: RequestFilterType = if (isMyRequestsTab()) MY_REQUESTS else TEAM_REQUESTS
        private set

    init {
        loadTeamMembers()
    }

    /**
     * Runs on the IO dispatcher; an unsuccessful response leaves teamMembers unchanged.
     */
    private fun loadTeamMembers(userId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = teamListRepository.fetchTeamMembers()
            if (response.isSuccessful) {
                response.body!!.let { body ->
                    teamMembers = TeamListMapper.toTeamMemberList(body, userId)
                }
            }
        }
    }
    
    fun emitUiState(uiState: TimeOffRequestsState) {
        viewModelScope.launch(Dispatchers.Main) {
            uiStateMutable.emit(uiState)
        }
    }
    
    fun isMyRequestsTab() = FeatureFlags.loggedUserRole == 3
    fun isTeamRequestsTab() = FeatureFlags.loggedUserRole == 1
    /**
     * Reads the flow's current value, so it reflects the latest filter type emitted.
     */
    fun isNotMyRequests() = filterStateFlow.value.filterType != MY_REQUESTS

    fun emitListState(
        members: List<TimeOffFilterMemberItem>,
        dates: Pair<LocalDate, LocalDate>?,
        statuses: List<TimeOffStatusViewEntity>
    ) {
        // Dates become LocalDate.toString strings in ISO yyyy-MM-dd form, and isInitialState is
        // false, so the list filters are no longer marked initial.
        val entity = TimeOffFilterViewEntity(false, members, dates?.let { Pair(it.first.toString(), it.second.toString()) }, statuses)
        viewModelScope.launch(Dispatchers.Main) {
            listStateMutable.emit(entity)
        }
    }
    
    /**
     * True when at least one member, a date range or at least one status is set in the current
     * list filters.
     */
    fun hasListContent() =
        listStateFlow.value.members.isNotEmpty() || listStateFlow.value.dates != null
                || listStateFlow.value.statuses.isNotEmpty()

    /**
     * Resets the counters in place, so the same paginationState object stays shared.
     */
    fun resetPagination() = paginationState.reset()
    
    fun updateTypeFilter(type: RequestFilterType, initialState: Boolean) {
        val entity = TimeOffRequestsTypeFilterViewEntity(isInitialState = initialState, filterType = type)
        viewModelScope.launch(Dispatchers.Main) {
            filterStateMutable.emit(entity)
            selectedType = type
        }
    }

    fun setTimeOffId(timeOffId: String) {
        selectedTimeOffId = timeOffId
    }
    
    /**
     * Builds one unselected option for every status except UNKNOWN, in the enum's declaration
     * order.
     */
    fun buildTypeOptions(): List<TimeOffStatusViewEntity> {
        return TimeOffStatusMapper.entries
            .filter { it != TimeOffStatusMapper.UNKNOWN }
            .map { status ->
                TimeOffStatusViewEntity(TimeOffStatusMapper.nameOf(status), TimeOffStatusMapper.displayNameOf(status), status, false)
            }
    }
    
    /**
     * The default page is read when the call is made, so resetPagination must come first to start
     * again at page 0.
     */
    fun loadTimeOffRequests(page: Int = paginationState.nextPage) {
        viewModelScope.launch(Dispatchers.IO) {
            uiStateMutable.emit(ErrorState)
            // Filter values are read once at launch, and later filter changes don't affect this
            // request.
            val startTimestamp = listStateFlow.value.startDate
            // Member ids are sent only when the filter type is not MY_REQUESTS; otherwise an empty
            // list is passed.
            val users = if (isNotMyRequests()) listStateFlow.value.selectedMemberIds else emptyList()
            val endTimeStamp = listStateFlow.value.endDate
            val filter = filterStateFlow.value.filterType.apiValue
            val status = listStateFlow.value.selectedStatusLabel
            timeOffRequestRepository.listTimeOffRequests(
                startTimestamp,
                page,
                status,
                endTimeStamp,
                filter,
                users
            ).catch {
                // An exception thrown by the flow ends collection and becomes a FailureState, with
                // an empty message when none is available.
                uiStateMutable.emit(FailureState(it.localizedMessage ?: ""))
            }.collect { resource ->
                withContext(Dispatchers.Main) {
                    // Each resource is mapped to a UI state on the main dispatcher.
                    when (resource) {
                        is Resource.Success -> uiStateMutable.emit(LoadedState(resource.data))
                        is Resource.Error -> uiStateMutable.emit(FailureState(resource.exception.localizedMessage ?: ""))
                        is Resource.Loading -> uiStateMutable.emit(ErrorState)
                        // A Null resource becomes a failure with an empty message.
                        Resource.Null -> uiStateMutable.emit(FailureState(""))
                    }
                }
            }
        }
    }

    /**
     * Returns null when no company settings are stored locally.
     */
    fun isTimeOffEnabled(): Boolean? {
        val company = localCompanyRepository.getCompanySettings()
        return company?.isTimeOffRequests
    }
}
