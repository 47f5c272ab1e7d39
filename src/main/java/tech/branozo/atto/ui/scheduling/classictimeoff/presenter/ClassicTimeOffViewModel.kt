/*
 * Drives the state of the time-off entry sheet. It runs repository flows on the IO dispatcher and
 * maps each Resource they emit into a ClassicTimeOffState on the main dispatcher. Loading and
 * deleting write to one shared state flow, so whichever flow emits last decides what observers
 * see. Each call first sets Loading, and a successful delete ends in Done rather than Success.
 */
package tech.branozo.atto.ui.scheduling.classictimeoff.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ClassicTimeOffDetailsRepository

class ClassicTimeOffViewModel(
    private val classicRalleLorRepository: ClassicTimeOffDetailsRepository
) : ViewModel() {

    /**
     * Starts as Empty so observers have a value before any call; both load and delete write into
     * this one flow.
     */
    private val mutableState: MutableStateFlow<ClassicTimeOffState> = MutableStateFlow(ClassicTimeOffState.Empty)
    /**
     * Refers to the same flow instance as mutableState, so observers receive every value written
     * below.
     */
    val state: MutableStateFlow<ClassicTimeOffState> = mutableState

    /** The names the sheet calls. */
    fun load(id: String) = loadTimeEntryDetails(id)

    /**
     * Forwards to deleteTimeEntry so the sheet can call it by the shorter name, as load does for
     * loading.
     */
    fun delete(id: String) = deleteTimeEntry(id)

    fun loadTimeEntryDetails(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set before the repository call, so the view shows progress before the flow emits
            // anything.
            mutableState.value = ClassicTimeOffState.Loading
            val response = classicRalleLorRepository.getTimeEntryDetails(id)
            response.collect {
                // Each emission is handled on the main dispatcher, while collecting the flow
                // itself stays on IO.
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Success -> {
                            mutableState.value = ClassicTimeOffState.Success(it.data)
                        }
                        is Resource.Error -> {
                            // A null exception message falls back to fixed text, so Error always
                            // carries a non-null string.
                            mutableState.value = ClassicTimeOffState.Error(
                                it.exception.message ?: "Error getting time entry details"
                            )
                        }
                        is Resource.Loading -> {
                            mutableState.value = ClassicTimeOffState.Loading
                        }
                        // Resource.Null resets the state to Empty, the same value the flow starts
                        // with.
                        Resource.Null -> {
                            mutableState.value = ClassicTimeOffState.Empty
                        }
                    }
                }
            }
        }
    }

    fun deleteTimeEntry(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.value = ClassicTimeOffState.Loading
            val removeResponse = classicRalleLorRepository.deleteTimeEntry(id)
            removeResponse.collect {
                withContext(Dispatchers.Main) {
                    when (it) {
                        is Resource.Success -> {
                            // Done carries no data and tells the sheet that the entry was removed.
                            mutableState.value = ClassicTimeOffState.Done
                        }
                        is Resource.Error -> {
                            mutableState.value = ClassicTimeOffState.Error(
                                it.exception.message ?: "Error deleting time entry"
                            )
                        }
                        is Resource.Loading -> {
                            mutableState.value = ClassicTimeOffState.Loading
                        }
                        Resource.Null -> {
                            mutableState.value = ClassicTimeOffState.Empty
                        }
                    }
                }
            }
        }
    }
}
