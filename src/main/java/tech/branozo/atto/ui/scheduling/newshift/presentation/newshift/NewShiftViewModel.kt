/*
 * Holds the draft of a new shift being built in a form and the outcome of saving it, as two state
 * flows. The draft lives in entityFlow: updateEntity merges changed fields into it, and
 * clearEntity empties it. saveNewShift sends a draft to the repository and turns each result it
 * emits into a NewShiftState, which resetState sets back to Idle. Teams are fetched on the IO
 * dispatcher as soon as the view model is built and are kept in teams for member selection.
 */
package tech.branozo.atto.ui.scheduling.newshift.presentation.newshift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.config.LocalizedLabels
import app.dao.FavoriteLocationDao
import app.repository.LocalJobRepository
import members.ui.SchedulingMemberListItemViewEntity
import app.res.ResourceIds2
import repository.NewShiftRepository
import app.shiftview.ShiftViewEntity
import app.team.TeamListRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import scheduling.mapper.GroupedMemberMapper
import scheduling.mapper.NewShiftErrorMapper
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

class NewShiftViewModel(
    private val newShiftRepository: NewShiftRepository,
    private val localJobSitesRepository: FavoriteLocationDao,
    private val teamListRepository: TeamListRepository,
    private val localJobRepository: LocalJobRepository
) : ViewModel() {

    /**
     * Save outcome, starting at Idle; callers see Loading, then Success, ValidationError or Error.
     */
    private val stateFlow: MutableStateFlow<NewShiftState> = MutableStateFlow(NewShiftState.Idle)
    /**
     * This is the same MutableStateFlow instance as stateFlow, so anything emitted through this
     * property also changes the state seen inside this class.
     */
    val stateFlowView: MutableStateFlow<NewShiftState> = stateFlow

    /**
     * Empty draft with no dates, hours, job site or members; clearEntity emits an identical value.
     */
    private val entityFlow: MutableStateFlow<ShiftViewEntity> = MutableStateFlow(
        ShiftViewEntity(
            dates = emptyList(),
            shiftHours = null,
            jobSite = null,
            members = emptyList()
        )
    )
    val entityFlowView: MutableStateFlow<ShiftViewEntity> = entityFlow

    init {
        loadTeams()
    }

    var teams: List<SchedulingMemberListItemViewEntity> = emptyList()
        private set

    fun getLocalJobs() = localJobRepository.getCompanyJobsByName()

    fun getJobSites() = localJobSitesRepository.getAll().toList()

    fun clearEntity() {
        viewModelScope.launch(Dispatchers.Main) {
            entityFlow.emit(
                ShiftViewEntity(
                    dates = emptyList(),
                    shiftHours = null,
                    jobSite = null,
                    members = emptyList()
                )
            )
        }
    }

    /**
     * Loading is emitted before the repository call, so the UI can show progress right away.
     */
    fun saveNewShift(newShiftViewEntity: ShiftViewEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            stateFlow.emit(NewShiftState.Loading)
            newShiftRepository.saveNewShift(newShiftViewEntity)
                .catch {
                    stateFlow.emit(
                        NewShiftState.Error(LocalizedLabels.translateId(ResourceIds2.defaultError))
                    )
                }
                .collect { resource ->
                    withContext(Dispatchers.Main) {
                        when (resource) {
                            is Resource.Success -> {
                                // A Success can still carry raw validation errors from the save.
                                // If one is present it is mapped to a ValidationError; otherwise
                                // the state becomes plain Success.
                                resource.data.newShiftErrorRaw?.let {
                                    stateFlow.emit(
                                        NewShiftState.ValidationError(
                                            NewShiftErrorMapper.toNewShiftError(it)
                                        )
                                    )
                                } ?: stateFlow.emit(NewShiftState.Success)
                            }
                            is Resource.Error -> {
                                // Uses the exception's own message and falls back to the default
                                // localized error when that message is null.
                                stateFlow.emit(
                                    NewShiftState.Error(
                                        resource.exception.message
                                            ?: LocalizedLabels.translateId(ResourceIds2.defaultError)
                                    )
                                )
                            }
                            is Resource.Loading -> stateFlow.emit(NewShiftState.Loading)
                            // A Null resource is reported as an Error with an empty message.
                            Resource.Null -> stateFlow.emit(NewShiftState.Error(""))
                        }
                    }
                }
        }
    }

    /**
     * The query is passed on as activeUserUid. A failed fetch leaves teams unchanged.
     */
    fun loadTeams(query: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val teams = teamListRepository.getTeams()
            if (teams.isSuccessful) {
                // getOrNull() is forced non-null only after isSuccessful has been checked.
                this@NewShiftViewModel.teams = GroupedMemberMapper.toGroupedMembers(
                    teams.getOrNull()!!,
                    activeUserUid = query
                )
            }
        }
    }

    fun resetState() {
        viewModelScope.launch(Dispatchers.Main) {
            stateFlow.emit(NewShiftState.Idle)
        }
    }

    /**
     * Each default reads the current draft, so callers pass only the fields that change. For
     * example, updateEntity(jobSite = x) keeps the existing dates, hours and members. Null dates
     * or members become empty lists, while a null shiftHours or jobSite stays null.
     */
    fun updateEntity(
        dates: List<java.util.Date>? = entityFlowView.value.dates,
        shiftHours: Pair<String, String>? = entityFlowView.value.shiftHours,
        jobSite: FavoriteLocation? = entityFlowView.value.jobSite,
        members: List<SchedulingMemberListItemViewEntity>? = entityFlowView.value.members
    ) {
        val newEntitySate = ShiftViewEntity(
            dates = dates ?: emptyList(),
            shiftHours = shiftHours,
            jobSite = jobSite,
            members = members ?: emptyList()
        )
        // The emit runs in a launched coroutine on Main, so entityFlowView.value may still hold
        // the old draft right after this call returns.
        viewModelScope.launch(Dispatchers.Main) {
            entityFlow.emit(newEntitySate)
        }
    }
}
