/*
 * Keeps two state flows for a time-entry screen: one tracks a repository request made for an entry
 * id, and the other holds an entries list that the caller sets. loadEntry sets Loading, then
 * collects the repository's deleteTimeEntry flow on the IO dispatcher. On the main dispatcher it
 * maps each emitted Resource to a Loading, Success or Error state. The private on*State helpers
 * are the only writers of the entry state.
 */
package app.timecard.entry

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.config.LocalizedLabels
import app.res.ResourceIds2
import app.timecard.data.TimeCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.network.timeEntryErrorResponse.EntriesItem

/**
 * ViewModel for new time card entry screen
 */
class NewTimeCardViewModel(
    private val newTimeCardRepository: TimeCardRepository,
) : ViewModel() {
    
    /**
     * Starts Idle, so collectors see no request state until loadEntry runs.
     */
    private val _entryState = MutableStateFlow<EntryUiState>(EntryUiState.Idle)
    val entryStateFlow: StateFlow<EntryUiState> = _entryState.asStateFlow()

    // Entries list state
    private val _entriesState = MutableStateFlow<List<EntriesItem>>(emptyList())
    val entriesFlow: StateFlow<List<EntriesItem>> = _entriesState.asStateFlow()

    fun loadEntry(entryId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            onLoadingState()
            // If the flow throws, the exception's own message is dropped and the localized default
            // error message is shown instead.
            newTimeCardRepository.deleteTimeEntry(entryId)
                .catch { exception ->
                    onErrorState(LocalizedLabels.instance.translateId(app.res.ResourceIds2.defaultErrorMessage))
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        // Success carries the entryId passed in, not data from the result. An
                        // Error whose exception has no message falls back to the localized default
                        // text.
                        when (result) {
                            is Resource.Success -> onSuccessState(entryId)
                            is Resource.Error -> onErrorState(
                                result.exception.message ?: LocalizedLabels.instance.translateId(app.res.ResourceIds2.defaultErrorMessage)
                            )

                            is Resource.Loading -> onLoadingState()
                            Resource.Null -> onErrorState("")
                        }
                    }
                }

        }
    }

    /**
     * Replaces the whole list. StateFlow emits only when the new list is not equal to the current
     * one.
     */
    fun setEntries(entries: List<EntriesItem>) {
        _entriesState.value = entries
    }

    private fun onSuccessState(entryId: String) {
        _entryState.value = EntryUiState.Success(entryId)
    }

    private fun onErrorState(error: String) {
        _entryState.value = EntryUiState.Error(error)
    }

    private fun onLoadingState() {
        _entryState.value = EntryUiState.Loading
    }
}
