/*
 * Holds the details screen's state as a Resource flow. load fetches the details; answer sends
 * "accept" or "decline" and then calls load again unless the answer failed, so the state settles
 * on fresh details.
 */
package tech.branozo.atto.ui.traderequest.presentation.details

import r9.call
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.traderequest.data.model.raw.TradeRequestDetailsRaw
import traderequest.repository.TradeRequestApi

/** A trade request's details; after an answer is taken, they load again, so the new status shows. */
class TradeRequestDetailsViewModel(private val api: TradeRequestApi) : ViewModel() {

    val state = MutableStateFlow<Resource<TradeRequestDetailsRaw>>(Resource.Null)

    fun load(id: String) {
        viewModelScope.launch {
            state.value = Resource.Loading
            // Loading is set first, so observers see it until the fetched result replaces it. The
            // coroutine runs on viewModelScope and ends when the ViewModel is cleared.
            state.value = call { api.getTradeRequestDetails(id) }
        }
    }

    fun answer(id: String, accept: Boolean) {
        viewModelScope.launch {
            state.value = Resource.Loading
            val result = call { api.answerTradeRequest(id, if (accept) "accept" else "decline") }
            // Only an Error result is kept in state; any other outcome starts a new load, so the
            // state passes through Loading again before the updated details arrive.
            if (result is Resource.Error) state.value = result else load(id)
        }
    }
}
