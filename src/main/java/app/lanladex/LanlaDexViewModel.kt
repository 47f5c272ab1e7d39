/*
 * Each action launches in viewModelScope, collects one repository Flow and emits a LanlaDexState
 * into a shared flow that the dialog reads through states(). Only Resource.Success values and
 * thrown errors become states; any other Resource value is dropped with no emission.
 */
package app.lanladex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import mileage.lanladex.repository.LanlaDexRepository
import tech.branozo.atto.ui.mileagetracking.lanladex.data.UpdateLanlaDexBody

/** Loads, edits and deletes one drive for the drive dialog. */
class LanlaDexViewModel @Inject constructor(
    private val repository: LanlaDexRepository
) : ViewModel() {

    /**
     * replay = 1 keeps the latest state, so a collector that starts after a change still receives
     * it. Earlier states are not replayed.
     */
    private val states = MutableSharedFlow<LanlaDexState>(replay = 1)

    fun states(): Flow<LanlaDexState> = states

    fun loadDrive(id: String) {
        viewModelScope.launch {
            repository.getLanlaDex(id)
                .catch { states.emit(LanlaDexState.Error(it.message.toString())) }
                .collect { if (it is Resource.Success) states.emit(LanlaDexState.Loaded(it.data)) }
        }
    }

    fun updateDrive(id: String, body: UpdateLanlaDexBody) {
        viewModelScope.launch {
            repository.updateLanlaDex(id, body)
                .catch { states.emit(LanlaDexState.Error(it.message.toString())) }
                .collect { if (it is Resource.Success) states.emit(LanlaDexState.Updated) }
        }
    }

    fun deleteDrive(id: String) {
        viewModelScope.launch {
            repository.deleteLanlaDex(id)
                .catch { states.emit(LanlaDexState.Error(it.message.toString())) }
                .collect { if (it is Resource.Success) states.emit(LanlaDexState.Deleted) }
        }
    }
}
