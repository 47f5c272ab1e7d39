/*
 * Holds one cover request's details as a Resource state flow that starts at Resource.Null, so the
 * fragment can tell that nothing has been asked for yet. load writes every emission of the
 * source's detail flow into state. answer maps the answer flow's progress onto the same state and
 * calls load on success.
 */
package tech.branozo.atto.ui.coverrequest.presentation.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import r9.CoverRequestDataSource
import tech.branozo.atto.ui.coverrequest.data.model.raw.CoverRequestDetailsRaw

/** A cover request's details; after an answer is taken, they load again, so the new status shows. */
class CoverRequestDetailsViewModel(private val source: CoverRequestDataSource) : ViewModel() {

    val state = MutableStateFlow<Resource<CoverRequestDetailsRaw>>(Resource.Null)

    fun load(id: String) {
        viewModelScope.launch { source.fetchDetails(id).collect { state.value = it } }
    }

    /**
     * After a failed answer, the fragment's retry button loads the details again; it does not send
     * the answer again.
     */
    fun answer(id: String, accept: Boolean) {
        viewModelScope.launch {
            source.answer(id, accept).collect {
                when (it) {
                    is Resource.Success -> load(id)
                    is Resource.Error -> state.value = it
                    else -> state.value = Resource.Loading
                }
            }
        }
    }
}
