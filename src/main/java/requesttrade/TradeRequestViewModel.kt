/*
 * Loads details of a trade request, tracks which tradable shifts the user has picked and submits
 * the trade, reporting each stage through one state flow. Each public method launches in
 * viewModelScope, collects a repository flow and maps its Resource results onto TradeUiState
 * values. Selection toggling and submission share the tradableShiftsList field.
 */
package requesttrade

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import trademodel.Shift
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.traderequest.data.model.body.RequestTradeBody
import traderequest.repository.TradeRepository

class TradeRequestViewModel(
    private val repository: TradeRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<TradeUiState>(TradeUiState.Idle)
    val uiState: MutableStateFlow<TradeUiState> = _uiState

    /**
     * Only selected entries of this list are sent on submit, so toggles must happen before
     * submitTradeRequest runs.
     */
    var tradableShiftsList: List<Shift> = ArrayList()

     fun loadUserTimeOffRequestsTradeDetails(id: String){
         viewModelScope.launch {
             _uiState.value = TradeUiState.Loading
             repository.requestTradeDetails(id)
                 .catch {
                         // This catches only exceptions thrown upstream in the repository flow; a
                         // thrown exception with no message becomes the generic text.
                         e ->
                     _uiState.value = TradeUiState.Error(e.message ?: "An error occurred")
                 }
                 .collect { result ->
                     when(result) {
                         is Resource.Success -> {
                             _uiState.value = TradeUiState.Success(result.data)

                             // No tradeable shifts in the response
                             if (result.data.request.tradeablesShifts.isEmpty()) {
                                 // This overwrites the Success value straight away, so a StateFlow
                                 // collector may see only NoShifts when the response has no
                                 // tradeable shifts.
                                 _uiState.value = TradeUiState.NoShifts
                             }
                         }
                         // A Null result leaves the current state, which is still Loading.
                         Resource.Null -> {}
                         is Resource.Error -> _uiState.value = TradeUiState.Error(result.exception.localizedMessage)
                         is Resource.Loading -> _uiState.value = TradeUiState.Loading
                     }
                 }
         }
     }

     fun toggleShiftSelection(item: Shift) {
         // Every entry whose id matches is flipped, so ids A and B both unselected become A
         // unselected and B selected after toggling B.
         tradableShiftsList = tradableShiftsList.map {
             if (it.id == item.id) {
                 it.copy(selected = !it.selected)  // Toggle selection
             } else {
                 it  // Keep the rest same
             }
         }.toList()
         // A new list is emitted so observers redraw the selection.
         _uiState.value = TradeUiState.ShiftsUpdated(tradableShiftsList)
     }


     fun submitTradeRequest(shiftId: String, note: String) {
         viewModelScope.launch {

            val selectedItems = tradableShiftsList.filter { it.selected }
             val selectedIds = selectedItems.map { it.id }
             // If nothing is selected, the body carries an empty id list.
             val body = RequestTradeBody( shiftId , note , selectedIds)
             repository.submitTradeRequest(body)
                 .catch { e ->
                     _uiState.value = TradeUiState.Error(e.message ?: "An error occurred")
                 }
                 .collect { result ->
                     when (result) {
                         is Resource.Success ->  _uiState.value = TradeUiState.Submitted
                         is Resource.Error ->  _uiState.value = TradeUiState.Error(result.exception.localizedMessage)
                         is Resource.Loading, Resource.Null -> {}
                     }
                 }
         }
     }
}
