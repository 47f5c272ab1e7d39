/*
 * Holds pay-rate state in two places: a StateFlow with the load status and result of the latest
 * update, and a LiveData of members for display. updateRate emits Loading, runs the supplied
 * block, then emits the Resource it returns. publishMembers sets the member LiveData directly and
 * does not touch the rate state.
 */
package app.payrate3

import androidx.lifecycle.MutableLiveData
import app.common.resource.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

class PayRateRepository {

    private val rateState = MutableStateFlow<Resource<List<PayRateMember>>>(Resource.Null)
    private val membersData = MutableLiveData<List<PayRateMember>>()
    private val filteredMembersData = MutableLiveData<List<PayRateMember>>()

    fun getMembersData(): MutableLiveData<List<PayRateMember>> {
        return membersData
    }

    fun getRateState(): MutableStateFlow<Resource<List<PayRateMember>>> {
        return rateState
    }

    fun publishMembers(filteredMembers: List<PayRateMember>) {
        getMembersData().value = filteredMembers
    }

    // Report loading first, then publish the result of the block
    suspend fun updateRate(block: suspend () -> Resource<List<PayRateMember>>) {
        getRateState().emit(Resource.Loading)
        val result = block.invoke()
        // If the block throws, this line is never reached and Loading stays the last emitted
        // state.
        getRateState().emit(result)
    }
}
