/*
 * Backs the schedule screen with one view state and three filter inputs: a date range, a shift
 * type and job filters, each held in its own StateFlow. Every load, save and publish method reads
 * the current filter values, starts a coroutine on viewModelScope with Dispatchers.IO, and
 * collects a repository Flow of Resource. It maps each Resource to a ScheduleViewState on the main
 * thread and writes it to the single shared uiStateMutable. Set the date range before calling a
 * load, because loads read dateRangeFlow when their coroutine starts. Company settings and the
 * logged-in role decide the default shift type and what an employee may view.
 */
package tech.branozo.atto.ui.scheduling.schedule.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.common.resource.Resource
import app.config.FeatureFlags
import app.config.RoleNames
import app.dao.CompanyRepository
import schedule.ScheduleRepository
import app.shift.ConflictErrorMapper
import app.shift.ReopenShiftDetails
import app.shift.ScheduleList
import app.shift.ShiftMember
import app.shifts.ShiftFilter
import app.team.TeamListRepository
import scheduling.mapper.GroupedMemberMapper
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.MessageWithTitle
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw
import app.shift3.ShiftFilterJobCodeItem
import app.shift3.ShiftFilterJobSiteListItem
import app.shift3.ShiftFilterMemberListItem
import view.entity.DateViewEntity
import view.entity.ShiftFilterViewEntity
import view.entity.TypeFilterViewEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Date

class ScheduleViewModel(
    private val scheduleRepository: ScheduleRepository,
    private val localCompanyRepository: CompanyRepository,
    private val teamListRepository: TeamListRepository
) : ViewModel() {

    /**
     * Starts at None, and all load, save and publish methods overwrite it. StateFlow skips a value
     * equal to the current one, so whether a repeated state reaches collectors again depends on
     * how ScheduleViewState defines equality.
     */
    private val uiStateMutable = MutableStateFlow<ScheduleViewState>(ScheduleViewState.None)
    /**
     * Returns the backing flow itself rather than a read-only view, so collectors see every state
     * written by the methods below and by updateUiState.
     */
    val uiStateFlow: MutableStateFlow<ScheduleViewState>
        get() = uiStateMutable

    /**
     * Written from an IO coroutine by loadTeamList. It stays an empty list until getTeams
     * succeeds, and a failed call leaves the previous value in place.
     */
    var scheduleList: List<Any> = listOf()
        private set

    /**
     * Starts with a first argument of true and three empty lists. updateJobFilters replaces it
     * with false and the given lists, and saveDraft and publishShifts read its enabled ids and
     * names.
     */
    private val jobFilterMutable = MutableStateFlow(ShiftFilterViewEntity(true, ArrayList(), ArrayList(), ArrayList()))
    val jobFilterFlow: StateFlow<ShiftFilterViewEntity> = jobFilterMutable.asStateFlow()

    var progressState: ReopenShiftDetails = ReopenShiftDetails(false, null)
        private set

    /**
     * Declared without an initializer because its first value depends on the role check. It is
     * assigned in init.
     */
    val shiftTypeMutable: MutableStateFlow<TypeFilterViewEntity>
    val shiftTypeFlow: StateFlow<TypeFilterViewEntity>

    /**
     * Starts with empty start and end strings, so any load called before updateDateRange passes
     * two empty strings to the repository.
     */
    private val dateRangeMutable = MutableStateFlow(DateViewEntity(true, "", ""))
    val dateRangeFlow: StateFlow<DateViewEntity> = dateRangeMutable.asStateFlow()
    var selectedDate: Date? = null

    init {
        // The role is read once, at construction. Employees start on MY_SHIFTS and every other
        // role starts on ALL_SHIFTS, and a later role change does not update this default.
        shiftTypeMutable = MutableStateFlow(
            TypeFilterViewEntity(true, if (isEmployeeRole()) ShiftFilter.MY_SHIFTS else ShiftFilter.ALL_SHIFTS)
        )
        shiftTypeFlow = shiftTypeMutable.asStateFlow()
        // Launches the team fetch without waiting for it, so scheduleList is still empty right
        // after construction.
        loadTeamList()
    }

    /**
     * The init block is the only caller shown, and it passes no argument. The mapper therefore
     * gets a null selectedMemberId there.
     */
    private fun loadTeamList(selectedMemberId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = teamListRepository.getTeams()
            // On failure nothing is assigned and no view state is emitted, so the screen is not
            // told that the team list failed.
            if (response.isSuccess) {
                scheduleList = GroupedMemberMapper.toGroupedMembers(response.data!!, selectedMemberId)
            }
        }
    }

    fun loadShifts() {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is emitted before the range is read. The request uses whatever range is set
            // at that moment, not the range at the time of the call.
            uiStateMutable.emit(ScheduleViewState.Loading)
            val startDate = dateRangeFlow.value.startDate
            val endDate = dateRangeFlow.value.endDate

            scheduleRepository
                .getShifts(startDate, endDate)
                .catch {
                    // catch only covers exceptions thrown upstream by getShifts. An exception
                    // raised inside the collect block below, such as a failed cast, is not turned
                    // into an Error state here.
                    uiStateMutable.emit(ScheduleViewState.Error(it.localizedMessage.orEmpty()))
                }
                .collect {
                    // Each item is handled on the main thread, so state changes made for a
                    // Resource happen on Main even though the request runs on IO.
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Error -> {
                                uiStateMutable.emit(
                                    ScheduleViewState.Error(
                                        it.exception.localizedMessage.orEmpty()
                                    )
                                )
                            }

                            is Resource.Loading -> uiStateMutable.emit(ScheduleViewState.Loading)
                            is Resource.Success -> {
                                // The payload must be a MessageResponse; any other type throws
                                // ClassCastException. Its message becomes the text, with an empty
                                // title, and the true flag marks a full-screen result.
                                val response =
                                    MessageWithTitleResponse(MessageWithTitle((it.data as MessageResponse).message, ""))
                                uiStateMutable.emit(
                                    ScheduleViewState.ActionSuccess(
                                        response, true
                                    )
                                )
                            }

                            // A Null resource becomes an Error with an empty message, so the UI
                            // must cope with blank error text.
                            Resource.Null -> {
                                uiStateMutable.emit(ScheduleViewState.Error(""))
                            }
                        }
                    }
                }
        }
    }

    fun loadShiftsForTeams() {
        viewModelScope.launch(Dispatchers.IO) {
            uiStateMutable.emit(ScheduleViewState.Loading)
            val startDate = dateRangeFlow.value.startDate
            val endDate = dateRangeFlow.value.endDate
            // Sends the filter's apiValue, for example the value of ALL_SHIFTS for a manager who
            // has not changed the shift type.
            val shiftType = shiftTypeFlow.value.filterType.apiValue

            scheduleRepository
                .getShiftsForTeams(startDate, endDate, shiftType)
                .catch {
                    uiStateMutable.emit(ScheduleViewState.Error(it.localizedMessage.orEmpty()))
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Error -> {
                                uiStateMutable.emit(
                                    ScheduleViewState.Error(
                                        it.exception.localizedMessage.orEmpty()
                                    )
                                )
                            }

                            is Resource.Loading -> uiStateMutable.emit(ScheduleViewState.Loading)
                            is Resource.Success -> {
                                val data = it.data as MessageWithConflictsRaw
                                // A null conflictErrorRaw means the server reported no conflicts.
                                // Only then is the analytics event logged and a success shown;
                                // otherwise the conflicts are mapped into a Conflict state.
                                if (data.conflictErrorRaw == null) {
                                    AnalyticsLogger.logEvent(TrackingEvent.SCHEDULE_PUBLISH_SHIFTS)
                                    val messageResponse = MessageWithTitleResponse(MessageWithTitle(data.message.orEmpty(), ""))
                                    // Setting value directly has the same effect as emit on a
                                    // MutableStateFlow, because emit on it never suspends.
                                    uiStateMutable.value = ScheduleViewState.ActionSuccess(messageResponse, true)
                                } else {
                                    uiStateMutable.value = ScheduleViewState.Conflict(
                                        ConflictErrorMapper.toMessageWithConflicts(data)
                                    )
                                }
                            }

                            Resource.Null -> {
                                uiStateMutable.emit(ScheduleViewState.Error(""))
                            }
                        }
                    }
                }
        }
    }

    fun updateUiState(uiState: ScheduleViewState) {
        // The state is written in a launched coroutine, so uiStateFlow.value has not changed yet
        // when this returns.
        viewModelScope.launch(Dispatchers.Main) {
            uiStateMutable.emit(uiState)
        }
    }

    /**
     * Non-employees always get true. An employee gets true only when company settings grant team
     * schedule access, and gets false when no settings are stored.
     */
    fun canViewAllShifts(): Boolean {
        return hasTeamScheduleAccess() || !isEmployeeRole()
    }

    /**
     * The new range is set synchronously, so a load called right after this reads the new range
     * from dateRangeFlow.
     */
    fun updateDateRange(startDate: String, endDate: String, isSelected: Boolean = false) {
        // isSelected defaults to false, so callers that omit it mark the range as not chosen.
        val dateViewEntity = DateViewEntity(isSelected, startDate, endDate)
        dateRangeMutable.value = dateViewEntity
    }

    fun updateJobFilters(
        members: List<ShiftFilterMemberListItem>,
        jobCodes: List<ShiftFilterJobCodeItem>,
        jobSites: List<ShiftFilterJobSiteListItem>
    ) {
        // The first argument is false here, unlike the initial true.
        val filterViewEntity = ShiftFilterViewEntity(false, members, jobCodes, jobSites)
        // Emitted in a launched coroutine, unlike updateDateRange. A saveDraft or publishShifts
        // called right after may still read the old filters, because their IO coroutine can start
        // before this one runs.
        viewModelScope.launch(Dispatchers.Main) {
            jobFilterMutable.emit(filterViewEntity)
        }
    }

    /**
     * Read by loadShiftsForTeams and publishShifts. The same launch ordering applies, so a load
     * started right after this call may still send the previous type.
     */
    fun updateShiftType(type: ShiftFilter, isSelected: Boolean) {
        val filterViewEntity = TypeFilterViewEntity(isSelected, type)
        viewModelScope.launch(Dispatchers.Main) {
            shiftTypeMutable.emit(filterViewEntity)
        }
    }

    /**
     * Same flow as loadShifts, calling getSchedule with the current range. It also expects a
     * MessageResponse payload.
     */
    fun loadSchedule() {
        viewModelScope.launch(Dispatchers.IO) {
            uiStateMutable.emit(ScheduleViewState.Loading)
            val startDate = dateRangeFlow.value.startDate
            val endDate = dateRangeFlow.value.endDate

            scheduleRepository
                .getSchedule(startDate, endDate)
                .catch {
                    uiStateMutable.emit(ScheduleViewState.Error(it.localizedMessage.orEmpty()))
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Error -> {
                                uiStateMutable.emit(
                                    ScheduleViewState.Error(
                                        it.exception.localizedMessage.orEmpty()
                                    )
                                )
                            }

                            is Resource.Loading -> uiStateMutable.emit(ScheduleViewState.Loading)
                            is Resource.Success -> {
                                val response =
                                    MessageWithTitleResponse(MessageWithTitle((it.data as MessageResponse).message, ""))
                                uiStateMutable.emit(
                                    ScheduleViewState.ActionSuccess(
                                        response, true
                                    )
                                )
                            }

                            Resource.Null -> {
                                uiStateMutable.emit(ScheduleViewState.Error(""))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Same flow as loadShifts, calling getShiftSummary. A success carries only the response
     * message, wrapped with an empty title.
     */
    fun loadShiftSummary() {
        viewModelScope.launch(Dispatchers.IO) {
            uiStateMutable.emit(ScheduleViewState.Loading)
            val startDate = dateRangeFlow.value.startDate
            val endDate = dateRangeFlow.value.endDate

            scheduleRepository
                .getShiftSummary(startDate, endDate)
                .catch {
                    uiStateMutable.emit(ScheduleViewState.Error(it.localizedMessage.orEmpty()))
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Error -> {
                                uiStateMutable.emit(
                                    ScheduleViewState.Error(
                                        it.exception.localizedMessage.orEmpty()
                                    )
                                )
                            }

                            is Resource.Loading -> uiStateMutable.emit(ScheduleViewState.Loading)
                            is Resource.Success -> {
                                val response =
                                    MessageWithTitleResponse(MessageWithTitle((it.data as MessageResponse).message, ""))
                                uiStateMutable.emit(
                                    ScheduleViewState.ActionSuccess(
                                        response, true
                                    )
                                )
                            }

                            Resource.Null -> {
                                uiStateMutable.emit(ScheduleViewState.Error(""))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Emits no Loading before the request starts, and it uses the Small state variants so the
     * screen can show progress without replacing its content. type is passed through unchanged.
     */
    fun saveDraft(type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val startDate = dateRangeFlow.value.startDate
            val endDate = dateRangeFlow.value.endDate
            val jCodeIds = jobFilterFlow.value.enabledJobCodeIds
            val jSiteIds = jobFilterFlow.value.enabledJobSiteIds
            val enabledMemberNames = jobFilterFlow.value.enabledMemberNames

            scheduleRepository
                .saveDraft(startDate, endDate, type, jCodeIds, jSiteIds, enabledMemberNames)
                .catch {
                    // An upstream exception still produces a full Error, not a SmallError, unlike
                    // the Resource.Error branch below.
                    uiStateMutable.emit(ScheduleViewState.Error(it.localizedMessage.orEmpty()))
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Error -> {
                                uiStateMutable.emit(
                                    ScheduleViewState.SmallError(
                                        it.exception.localizedMessage.orEmpty()
                                    )
                                )
                            }

                            is Resource.Loading -> uiStateMutable.emit(ScheduleViewState.SmallLoading)
                            is Resource.Success -> {
                                // The payload is passed on as it is, without being rewrapped, and
                                // the false flag sets this result apart from the full-screen
                                // successes above.
                                uiStateMutable.emit(
                                    ScheduleViewState.ActionSuccess(
                                        it.data as MessageWithTitleResponse, false
                                    )
                                )
                            }

                            Resource.Null -> {
                                uiStateMutable.emit(ScheduleViewState.SmallError(""))
                            }
                        }
                    }
                }
        }
    }

    fun publishShifts() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads all three filter flows, so the request reflects the range, shift type and job
            // filters current when the coroutine starts.
            uiStateMutable.emit(ScheduleViewState.Loading)
            val startDate = dateRangeFlow.value.startDate
            val endDate = dateRangeFlow.value.endDate
            val shiftsType = shiftTypeFlow.value.filterType.apiValue
            val jCodeIds = jobFilterFlow.value.enabledJobCodeIds
            val jSiteIds = jobFilterFlow.value.enabledJobSiteIds
            val enabledMemberNames = jobFilterFlow.value.enabledMemberNames

            scheduleRepository
                .publishShifts(startDate, endDate, shiftsType, jCodeIds, jSiteIds, enabledMemberNames)
                .catch {
                    uiStateMutable.emit(ScheduleViewState.Error(it.localizedMessage.orEmpty()))
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Error -> {
                                uiStateMutable.emit(
                                    ScheduleViewState.Error(
                                        it.exception.localizedMessage.orEmpty()
                                    )
                                )
                            }

                            is Resource.Loading -> uiStateMutable.emit(ScheduleViewState.Loading)
                            is Resource.Success -> {
                                // Unlike the other actions, a success here carries a ScheduleList
                                // in a Success state rather than a message.
                                uiStateMutable.emit(
                                    ScheduleViewState.Success(it.data as ScheduleList)
                                )
                            }

                            Resource.Null -> {
                                uiStateMutable.emit(ScheduleViewState.Error(""))
                            }
                        }
                    }
                }
        }
    }

    fun getStartDay(): Int {
        // Falls back to 1 when no company settings are stored or when they hold no start day.
        return localCompanyRepository.getCompanySettings()?.startDay ?: 1
    }

    fun getCurrentUser(): ShiftMember? {
        // Returns null when there is no current user or when that user has no name. Otherwise it
        // builds a member from uid and name, passing two nulls and 1.
        return FeatureFlags.currentUser?.let { user ->
            user.name?.let { name ->
                ShiftMember(
                    user.uid,
                    name,
                    null,
                    null,
                    1
                )
            }
        }
    }

    fun hasTeamScheduleAccess(): Boolean {
        // Returns false when no company settings are stored, so employees are then limited by
        // canViewAllShifts.
        return localCompanyRepository.getCompanySettings()?.isTeamScheduleEmployeeAccess ?: false
    }

    fun isEmployeeRole(): Boolean {
        // Reads FeatureFlags on every call, so the result follows the role at call time. The init
        // block uses only the role present at construction.
        return FeatureFlags.loggedUserRole == RoleNames.EMPLOYEE.level
    }

}
