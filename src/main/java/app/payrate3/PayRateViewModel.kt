/*
 * Exposes pay-rate state to the UI through a repository that each view model creates for itself.
 * refresh fetches rates through PayRateDelegate inside viewModelScope and routes the Resource
 * through runUpdate. Collectors of getRateState therefore see Loading and then the result. The
 * member list changes only through publishMembers, never through a refresh.
 */
package app.payrate3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.payrate2.PayRateDelegate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

class PayRateViewModel(private val payRateService: PayRateDelegate) : ViewModel() {

    private val repository = PayRateRepository()

    fun refresh() {
        // The fetch is cancelled when the view model is cleared. Overlapping refreshes each emit
        // their own Loading and result.
        viewModelScope.launch {
            runUpdate { payRateService.fetchPayRates() }
        }
    }

    fun getMembers(): LiveData<List<PayRateMember>> {
        return repository.getMembersData()
    }

    fun getRateState(): StateFlow<Resource<List<PayRateMember>>> {
        return repository.getRateState()
    }

    fun publishMembers(filteredMembers: List<PayRateMember>) {
        repository.publishMembers(filteredMembers)
    }

    suspend fun runUpdate(block: suspend () -> Resource<List<PayRateMember>>) {
        // This suspends until the block finishes and both states have been emitted.
        repository.updateRate(block)
    }
}
