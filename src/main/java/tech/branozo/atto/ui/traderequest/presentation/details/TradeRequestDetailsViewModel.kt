package tech.branozo.atto.ui.traderequest.presentation.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.traderequest.data.model.raw.TradeRequestDetailsRaw
import traderequest.repository.TradeRequestApi

/** A trade request's details; after an answer is taken, they load again, so the new status shows. */
class TradeRequestDetailsViewModel(private val api: TradeRequestApi) : ViewModel() {

    val state = MutableStateFlow<Resource<TradeRequestDetailsRaw>>(Resource.Null)

    fun load(id: String) {
        viewModelScope.launch {
            state.value = Resource.Loading
            state.value = call { api.getTradeRequestDetails(id) }
        }
    }

    fun answer(id: String, accept: Boolean) {
        viewModelScope.launch {
            state.value = Resource.Loading
            val result = call { api.answerTradeRequest(id, if (accept) "accept" else "decline") }
            if (result is Resource.Error) state.value = result else load(id)
        }
    }

    private suspend fun <T> call(request: suspend () -> Response<T>): Resource<T> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) Resource.Success(body)
        else Resource.Error(Exception(Gson().fromJson(response.errorBody()?.string(), MessageResponse::class.java)?.message))
    } catch (e: Exception) {
        Resource.Error(e)
    }
}
