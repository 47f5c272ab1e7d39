/*
 * Checks a shift for scheduling conflicts and publishes the outcome to the screen as a view state.
 * The screen supplies either a default shift or, once a shift id is given, an edited shift. When
 * that shift has hours and dates, loadConflicts sends it to the conflicts source. Otherwise it
 * first rebuilds the shift from the new-shift repository and then retries. Both loads run on the
 * default dispatcher, switch to the main dispatcher for each emitted resource, and write Loading,
 * Loaded, Resolved or Error into the shared state flow, which reset and setIdle return to Idle.
 */
package tech.branozo.atto.ui.scheduling.conflicts.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.conflicts.ConflictsViewEntity
import app.extensions.DateUtils
import app.res.ResourceIds2
import repository.NewShiftRepository
import app.image.ImageStatus
import members.ui.SchedulingMemberListItemViewEntity
import app.shiftview.ShiftViewEntity
import data.scheduling.conflicts.SchedulingConflictsSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.ui.scheduling.conflicts.presentation.SchedulingConflictsViewState

/**
 * Takes both repositories through the constructor; nothing is fetched until loadConflicts is
 * called.
 */
class SchedulingConflictsViewModel(
    private val schedulingConflictsRepository: SchedulingConflictsSource,
    private val newShiftRepository: NewShiftRepository,
) : ViewModel() {
    /**
     * Starts Idle; each load sets Loading first, then one state per emitted resource, so a flow
     * that emits several resources moves it through several values.
     */
    private val _state: MutableStateFlow<SchedulingConflictsViewState> = MutableStateFlow(SchedulingConflictsViewState.Idle)
    val state: MutableStateFlow<SchedulingConflictsViewState> = _state
    /**
     * Holds whatever updateConflicts or setConflicts last stored; no method in this class reads it
     * back.
     */
    private val _conflicts =
        MutableStateFlow(ConflictsViewEntity(emptyList(), emptyList()))
    val conflicts: MutableStateFlow<ConflictsViewEntity> =
        _conflicts
    private val _defaultShift = MutableStateFlow(ShiftViewEntity(emptyList(), null, null, emptyList()))
    private val defaultShift: MutableStateFlow<ShiftViewEntity> = _defaultShift
    private val _shift = MutableStateFlow(ShiftViewEntity(emptyList(), null, null, emptyList()))
    private val shift: MutableStateFlow<ShiftViewEntity> = _shift
    var loadedOnce = false

    /**
     * Stays null until updateShiftId is called; a null or blank value makes currentShift pick the
     * default shift and is sent as an empty string when rebuilding.
     */
    private var shiftId: String? = null

    // The edited shift when a shift id is set, otherwise the default shift.
    private val currentShift: ShiftViewEntity
        get() {
            return if (shiftId.isNullOrBlank()) {
                defaultShift.value
            } else {
                shift.value
            }
        }

    fun loadConflicts(refresh: Boolean) {
        // The query needs hours and at least one date, and on refresh also at least one member;
        // e.g. a shift with hours, one date and no members queries directly with refresh=false but
        // takes the rebuild path with refresh=true.
        if (currentShift.shiftHours != null &&
            !currentShift.dates.isNullOrEmpty() &&
            ((currentShift.members.isNotEmpty() && refresh) || !refresh)
        ) {
            // Each call launches its own coroutine without cancelling earlier ones, so overlapping
            // calls may both write to the state.
            viewModelScope.launch(Dispatchers.Default) {
                _state.emit(SchedulingConflictsViewState.Loading)
                // currentShift is read when the request is built, so later changes to the shift do
                // not affect this request.
                schedulingConflictsRepository.getSchedulingConflicts(
                    shiftViewEntity = currentShift,
                    shiftId        = shiftId,
                ).catch {
                    // Handles exceptions thrown upstream of this operator by emitting the
                    // translated generic error; no further states follow once the flow fails.
                    _state.emit(SchedulingConflictsViewState.Error(LocalizedLabels.translateId(ResourceIds2.genericError)))
                }.collect { resource ->
                    withContext(Dispatchers.Main) {
                        when (resource) {
                            is Resource.Success -> {
                                val conflictResponseList =
                                    resource.data.schedulingConflictsResponse
                                when {
                                    // A non-null response, even an empty list, counts as
                                    // conflicts; only null (no conflicts left) maps to Resolved.
                                    conflictResponseList != null -> {
                                        _state.emit(SchedulingConflictsViewState.Loaded(conflictResponseList))
                                    }
                                    else -> {
                                        _state.emit(SchedulingConflictsViewState.Resolved)
                                    }
                                }
                            }
                            is Resource.Error -> {
                                // Uses the exception's own message and falls back to the
                                // translated generic error only when that message is null.
                                _state.emit(
                                    SchedulingConflictsViewState.Error(
                                        resource.exception.message ?: LocalizedLabels.translateId(
                                            ResourceIds2.genericError
                                        )
                                    )
                                )
                            }
                            is Resource.Loading -> {
                                _state.emit(SchedulingConflictsViewState.Loading)
                            }
                            Resource.Null -> {
                                _state.emit(SchedulingConflictsViewState.Error(""))
                            }
                        }
                    }
                }
            }
        } else {
            // Fallback when the current shift lacks hours or dates, or on refresh when it has no
            // members: rebuild the shift from the server, then, if it now has hours and dates,
            // retry with refresh=false so the retry skips the members check and cannot loop back.
            loadShiftConflicts {
                if (currentShift.shiftHours != null && !currentShift.dates.isNullOrEmpty()) {
                    loadConflicts(false)
                } else {
                    _state.value = SchedulingConflictsViewState.Error(LocalizedLabels.translateId(ResourceIds2.genericError))
                }
            }
        }
    }

    /**
     * Fetches the server's copy of the shift for shiftId and turns it into a one-member
     * ShiftViewEntity; onDone runs only on Success, so an error leaves the state at Error and no
     * retry happens.
     */
    private fun loadShiftConflicts(
        onDone: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            _state.emit(SchedulingConflictsViewState.Loading)
            newShiftRepository.getNewShiftConflicts(shiftId = shiftId.orEmpty())
                .catch {
                    _state.emit(SchedulingConflictsViewState.Error(LocalizedLabels.translateId(ResourceIds2.genericError)))
                }.collect { resource ->
                    withContext(Dispatchers.Main) {
                        when (resource) {
                            is Resource.Success -> {
                                val conflictsViewEntity = resource.data
                                // With no date in the response, the dates list below is empty, so
                                // the check in onDone fails and the generic error is shown.
                                val date = conflictsViewEntity.date?.let {
                                    DateUtils.parseDate(
                                        date = it,
                                        pattern = "yyyy-MM-dd",
                                    )
                                }
                                // Missing start or end times become empty strings, so shiftHours
                                // is a non-null Pair here even when both are absent. The member
                                // uid falls back to the current user, and openShiftCount to 1 when
                                // there is no member or count. The result goes into the
                                // edited-shift slot, which currentShift reads only while shiftId
                                // is not blank.
                                updateShift(
                                    ShiftViewEntity(
                                        dates = listOfNotNull(date),
                                        shiftHours = Pair(
                                            conflictsViewEntity.startTime.orEmpty(),
                                            conflictsViewEntity.endTime.orEmpty(),
                                        ),
                                        jobSite = FavoriteLocation(
                                            id               = conflictsViewEntity.jobSiteId,
                                            name             = conflictsViewEntity.jobSite,
                                        ),
                                        members = listOf(SchedulingMemberListItemViewEntity(
                                            uid         = conflictsViewEntity.member?.uid ?: FeatureFlags.currentUser?.uid,
                                            avatar      = null,
                                            initials    = "",
                                            imageStatus = ImageStatus.Initials(""),
                                            name        = conflictsViewEntity.member?.name.orEmpty(),
                                            jobCode     = conflictsViewEntity.member?.jobCode,
                                            jobId       = conflictsViewEntity.member?.jobCodeId,
                                            openShiftCount = conflictsViewEntity.member?.jobCodesCount
                                                ?: 1,
                                        )),
                                    )
                                )
                                // Runs on the main dispatcher after the shift has been stored, so
                                // the loadConflicts call inside onDone sees the rebuilt values.
                                onDone()
                            }
                            is Resource.Error -> {
                                _state.emit(
                                    SchedulingConflictsViewState.Error(
                                        resource.exception.message
                                            ?: LocalizedLabels.translateId(ResourceIds2.genericError)
                                    )
                                )
                            }
                            is Resource.Loading -> {
                                _state.emit(SchedulingConflictsViewState.Loading)
                            }
                            Resource.Null -> {
                                _state.emit(SchedulingConflictsViewState.Error(""))
                            }
                        }
                    }
                }
        }
    }


    /**
     * Replaces the stored conflicts as a whole rather than merging with the previous value.
     */
    fun updateConflicts(viewEntity: ConflictsViewEntity) {
        _conflicts.value = viewEntity
    }

    // The names SchedulingConflictsFragment uses.
    val conflictsFlow: MutableStateFlow<ConflictsViewEntity> get() = conflicts
    fun setConflicts(viewEntity: ConflictsViewEntity) = updateConflicts(viewEntity)
    fun clearState() = reset()

    /**
     * Written and read only through setRetryable and isRetryable; no logic in this class depends
     * on it.
     */
    private var retryable = false
    fun setRetryable(retryable: Boolean) { this.retryable = retryable }
    fun isRetryable(): Boolean = retryable

    /**
     * Only records the id and starts no load, so the caller has to call loadConflicts afterwards.
     */
    fun updateShiftId(shiftId: String) {
        this.shiftId = shiftId
    }

    /**
     * Takes effect on the next loadConflicts call; a request already running keeps the shift it
     * was built with.
     */
    fun updateShift(viewEntity: ShiftViewEntity) {
        _shift.value = viewEntity
    }

    /**
     * Used by currentShift only while shiftId is null or blank.
     */
    fun updateDefaultShift(viewEntity: ShiftViewEntity) {
        _defaultShift.value = viewEntity
    }

    /**
     * Clears the state and both shifts but keeps shiftId, the conflicts and the retryable flag, so
     * the next load finds no hours and takes the rebuild path.
     */
    fun reset() {
        _state.value = SchedulingConflictsViewState.Idle
        _shift.value = ShiftViewEntity(emptyList(), null, null, emptyList())
        _defaultShift.value = ShiftViewEntity(emptyList(), null, null, emptyList())
    }

    /**
     * Unlike reset, keeps both shifts, so the next loadConflicts can query them directly.
     */
    fun setIdle() {
        _state.value = SchedulingConflictsViewState.Idle
    }
}
