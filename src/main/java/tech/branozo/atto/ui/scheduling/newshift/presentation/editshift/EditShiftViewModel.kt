/*
 * Loads one shift into an editable form, saves it back, fetches its details for the discard flow,
 * and keeps a list of team members for picking. Screen status for loading and saving goes through
 * stateFlow, discard-related status goes through eventFlow, and the form's current values live in
 * entityFlow. Each repository call runs on the IO dispatcher, and every result it produces is
 * handled and emitted on the main dispatcher. After a load, the form data is emitted before Reset,
 * so a screen reacting to Reset reads the freshly loaded entity.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.editshift

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.config.LocalizedLabels
import app.dao.FavoriteLocationDao
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import app.repository.LocalJobRepository
import app.res.ResourceIds2
import schedule.entity.EditShiftViewEntity
import repository.NewShiftRepository
import app.shift.ShiftMember
import app.team.TeamListRepository
import members.ui.SchedulingMemberListItemViewEntity
import scheduling.mapper.GroupedMemberMapper
import scheduling.mapper.NewShiftErrorMapper
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.ui.scheduling.newshift.presentation.newshift.NewShiftState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import java.util.Date

class EditShiftViewModel(
    private val newShiftRepository: NewShiftRepository,
    private val localJobSitesRepository: FavoriteLocationDao,
    private val teamListRepository: TeamListRepository,
    private val localJobRepository: LocalJobRepository)
    : ViewModel() {

    /**
     * Because this is a StateFlow, emitting a value equal to the current one does not notify
     * collectors, so a repeated Loading is seen only once.
     */
    private val stateFlow = MutableStateFlow<NewShiftState>(NewShiftState.Idle)
    val stateFlowView = stateFlow

    /**
     * Separate from stateFlow, so discard status and details never overwrite the load or save
     * status shown by the screen.
     */
    private val eventFlow = MutableStateFlow<EditShiftState>(EditShiftState.Idle)
    val eventFlowView = eventFlow

    /**
     * Holds the form's current values, and updateEntity reads its defaults from here.
     */
    private val entityFlow = MutableStateFlow(EditShiftViewEntity())
    val entityFlowView = entityFlow

    /**
     * The team list grouped by the mapper; callers read it directly rather than observing it.
     */
    var jobSites: List<SchedulingMemberListItemViewEntity>; private set

    /**
     * jobSites has no initializer, so init must assign it. The launched load finishes later and
     * replaces the list only when the team list response is successful.
     */
    init {
        loadJobSites()
        jobSites = listOf()
    }

    /**
     * Loading is emitted first, and failures thrown inside the repository flow become a generic
     * translated error through catch.
     */
    fun loadShift(shiftId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            stateFlow.emit(NewShiftState.Loading)
            newShiftRepository.getShift(shiftId)
                .catch {
                    stateFlow.emit(NewShiftState.ShowError(LocalizedLabels.instance.translateId(ResourceIds2.GENERIC_ERROR)))
                }.collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> {
                                // The form refills from the entity when it sees Reset.
                                it.data.run {
                                    // The date string is parsed with the yyyy-MM-dd pattern under
                                    // Locale.US. Hours are set only when both startTime and
                                    // endTime exist, location always starts as null, and a member
                                    // with no jobCodesCount gets a count of 1.
                                    entityFlow.emit(EditShiftViewEntity(
                                        date?.let { day -> java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).parse(day) },
                                        if (startTime != null && endTime != null) startTime to endTime else null,
                                        null,
                                        member?.run { ShiftMember(uid, name.orEmpty(), jobCode, jobCodeId, jobCodesCount ?: 1) }
                                    ))
                                }
                                stateFlow.emit(NewShiftState.Reset)
                            }
                            is Resource.Error -> stateFlow.emit(NewShiftState.ShowError(it.exception.message
                                ?: LocalizedLabels.instance.translateId(ResourceIds2.GENERIC_ERROR)))
                            is Resource.Loading -> stateFlow.emit(NewShiftState.Loading)
                            Resource.Null -> stateFlow.emit(NewShiftState.ShowError(""))
                        }
                    }
                }
        }
    }

    /**
     * Results are handled the same way as in loadShift, except that a Success can still carry
     * validation errors.
     */
    fun saveShift(shiftId: String, editShiftViewEntity: EditShiftViewEntity, publish: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            stateFlow.emit(NewShiftState.Loading)
            newShiftRepository.saveShift(shiftId, editShiftViewEntity, publish)
                .catch {
                    stateFlow.emit(NewShiftState.ShowError(LocalizedLabels.instance.translateId(ResourceIds2.GENERIC_ERROR)))
                }.collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> {
                                when {
                                    // A successful response with raw errors is treated as a failed
                                    // save: the errors are mapped for the form, and neither an
                                    // analytics event nor ShiftSaved is emitted.
                                    it.data.newShiftErrorRaw != null -> stateFlow.emit(
                                        NewShiftState.ShowErrors(NewShiftErrorMapper.instance.toNewShiftError(it.data.newShiftErrorRaw))
                                    )
                                    else -> {
                                        // The analytics event depends on publish, so an edit that
                                        // is published and one kept as a draft are tracked
                                        // separately.
                                        if (publish) {
                                            AnalyticsLogger.logEvent(TrackingEvent.SHIFT_EDITED_PUBLISHED)
                                        } else {
                                            AnalyticsLogger.logEvent(TrackingEvent.SHIFT_EDITED_DRAFT)
                                        }
                                        stateFlow.emit(NewShiftState.ShiftSaved)
                                    }
                                }
                            }
                            is Resource.Error -> stateFlow.emit(
                                NewShiftState.ShowError(
                                    it.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds2.GENERIC_ERROR)
                                )

                            )
                            is Resource.Loading -> stateFlow.emit(NewShiftState.Loading)
                            Resource.Null -> stateFlow.emit(NewShiftState.ShowError(""))
                        }
                    }
                }
        }
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    fun getLocalJobs(): List<CompanyJobResponse> {
        return localJobRepository.getCompanyJobsByName()
    }

    /**
     * Emits the fetched details as Loaded on eventFlow. stateFlow is not touched.
     */
    fun discardShift(shiftId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            eventFlow.emit(EditShiftState.Loading)
            newShiftRepository.getShiftDetails(shiftId)
                .catch {
                    eventFlow.emit(EditShiftState.Error(LocalizedLabels.instance.translateId(ResourceIds2.GENERIC_ERROR))) }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> {
                                eventFlow.emit(EditShiftState.Loaded(it.data))
                            }
                            is Resource.Error -> {
                                eventFlow.emit(EditShiftState.Error(it.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds2.GENERIC_ERROR)))
                            }
                            is Resource.Loading -> eventFlow.emit(EditShiftState.Loading)
                            Resource.Null -> eventFlow.emit(EditShiftState.Error(""))
                        }
                    }
                }
        }
    }

    /**
     * toMutableList returns a new list, so callers can change it without altering what the DAO
     * returned.
     */
    fun getLocalJobSites() =
        localJobSitesRepository.getAll().toMutableList()

    /**
     * The shiftId is passed to the grouping mapper. A failed response leaves jobSites as it was.
     */
    fun loadJobSites(shiftId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = teamListRepository.getTeamList()
            if (response.isSuccessful) {
                jobSites = GroupedMemberMapper.instance.toGroupedMembers(response.data!!, shiftId)
            }
        }
    }

    /**
     * Resetting eventFlow to Idle keeps a Loaded or Error result from being handled again. If the
     * value is already Idle, collectors are not notified.
     */
    fun navigateBack() {
        viewModelScope.launch(Dispatchers.Main) {
            eventFlow.emit(EditShiftState.Idle)
        }
    }

    fun showDiscardDialog() {
        viewModelScope.launch(Dispatchers.Main) {
            stateFlow.emit(NewShiftState.ShowDiscardDialog)
        }
    }

    /**
     * Each omitted argument defaults to the current entity value, read at call time. For example,
     * updateEntity(date = d) replaces only the date and keeps the hours, location and member.
     */
    fun updateEntity(date: Date? = entityFlowView.value.date,
                     colorPair: Pair<String, String>? = entityFlowView.value.shiftHours,
                     location: FavoriteLocation? = entityFlowView.value.location,
                     shiftMember: ShiftMember? = entityFlowView.value.member
    ) {
        // The entity is built before launching, so the defaults reflect the state at call time,
        // not at emission time.
        val entity = EditShiftViewEntity(date, colorPair, location, shiftMember)
        viewModelScope.launch(Dispatchers.Main) {
            entityFlow.emit(entity)
        }
    }
}
