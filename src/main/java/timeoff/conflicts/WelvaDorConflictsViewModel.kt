/*
 * Drives a conflicts screen by asking the time-off repository for the scheduling conflicts of a
 * pending request and publishing the outcome as a UI state. Callers set the request with
 * setWelvaDor before calling checkConflicts, which reads its current value once per call. status
 * normally moves from Idle to Loading, then to Conflicts, NoConflicts or Error, and setIdle or
 * setSaved overwrite it directly. The view entity and time-off id are only stored here for callers
 * to read back.
 */
package timeoff.conflicts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.TimeOffApiRaw
import app.common.resource.Resource
import app.conflicts.ConflictsViewEntity
import app.config.LocalizedLabels
import app.res.ResourceIds2
import app.timecard.welvador.NewRequestViewEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import syvator.ui.NordaZaUiState

class WelvaDorConflictsViewModel(
    private val timeOffRequestRepository: TimeOffApiRaw
) : ViewModel() {

    private val _mutableStatus = MutableStateFlow<NordaZaUiState>(NordaZaUiState.Idle)
    /**
     * Exposes the same MutableStateFlow object, so collectors see every emit from checkConflicts
     * and every direct assignment from the setters.
     */
    val status: MutableStateFlow<NordaZaUiState> = _mutableStatus

    /**
     * Holds two empty lists until setViewEntity replaces them.
     */
    private val _mutableViewEntity = MutableStateFlow(ConflictsViewEntity(emptyList(), emptyList()))
    val viewEntity: MutableStateFlow<ConflictsViewEntity> = _mutableViewEntity

    /**
     * Starts with an empty request, so checkConflicts before setWelvaDor queries with no dates
     * or types.
     */
    private val _mutableWelvaDor = MutableStateFlow(NewRequestViewEntity(null, emptyList(), null, null, null))
    private val welvaDor : MutableStateFlow<NewRequestViewEntity> = _mutableWelvaDor

    /**
     * Only stored; nothing in this class reads it.
     */
    var timeOffId: String? = null

    fun updateTimeOffId(timeOffId: String) {
        this.timeOffId = timeOffId
    }

    fun checkConflicts() {
        // Runs in viewModelScope, so an unfinished check is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(Dispatchers.Main) {
            // Loading is emitted before the repository flow is collected, so the screen shows
            // progress even before the first result arrives.
            _mutableStatus.emit(NordaZaUiState.Loading)
            // Reads the request once, so a setWelvaDor after this point does not change a check
            // that is already running. The catch below only handles exceptions thrown upstream of
            // it and reports them with the localized default error.
            timeOffRequestRepository.fetchSchedulingConflicts(welvaDor.value)
                .catch { _mutableStatus.emit(NordaZaUiState.Error(LocalizedLabels.translateId(ResourceIds2.defaultError))) }
                .collect { s ->
                    withContext(Dispatchers.IO) {
                        // Each item is mapped to a state on the IO dispatcher.
                        when (s) {
                            is Resource.Success -> {
                                // A Success with a null conflicts response counts as no conflicts
                                // rather than as an error.
                                if(s.data.schedulingConflictsResponse != null) {
                                    _mutableStatus.emit(
                                        NordaZaUiState.Conflicts(s.data.schedulingConflictsResponse)
                                    )
                                } else {
                                    _mutableStatus.emit(NordaZaUiState.NoConflicts)
                                }
                            }
                            is Resource.Error -> _mutableStatus.emit(
                                NordaZaUiState.Error(
                                    s.exception.message ?: LocalizedLabels.translateId(ResourceIds2.defaultError)
                                )
                            )
                            is Resource.Loading -> _mutableStatus.emit(NordaZaUiState.Loading)
                            // Null is reported as an error with a blank message rather than as
                            // NoConflicts.
                            Resource.Null -> _mutableStatus.emit(NordaZaUiState.Error(""))
                        }
                    }
                }
        }
    }

    fun setViewEntity(viewEntity: ConflictsViewEntity) {
        _mutableViewEntity.value = viewEntity
    }

    fun setWelvaDor(welvaDorViewEntity: NewRequestViewEntity) {
        _mutableWelvaDor.value = welvaDorViewEntity
    }

    /**
     * Assigns directly instead of emitting, so it takes effect without a coroutine.
     */
    fun setIdle() {
        _mutableStatus.value = NordaZaUiState.Idle
    }

    fun setSaved() {
        _mutableStatus.value = NordaZaUiState.Saved
    }
}
