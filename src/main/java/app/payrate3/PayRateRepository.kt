package app.payrate3

import androidx.lifecycle.MutableLiveData
import app.common.resource.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember as FlatMemberResponse

class PayRateRepository {

    /**
     * Starts as Resource.Null, so collectors receive that before any update runs.
     */
    private val rateState = MutableStateFlow<Resource<List<FlatMemberResponse>>>(Resource.Null)
    private val membersData = MutableLiveData<List<FlatMemberResponse>>()
    private val filteredMembersData = MutableLiveData<List<FlatMemberResponse>>()

    fun getMembersData(): MutableLiveData<List<FlatMemberResponse>> {
        return membersData
    }

    fun getRateState(): MutableStateFlow<Resource<List<FlatMemberResponse>>> {
        return rateState
    }

    fun publishMembers(filteredMembers: List<FlatMemberResponse>) {
        getMembersData().value = filteredMembers
    }

    // Report loading first, then publish the result of the block
    suspend fun updateRate(block: suspend () -> Resource<List<FlatMemberResponse>>) {
        // Loading is emitted before the block runs so collectors see it first; if the block
        // throws, the state stays Loading.
        getRateState().emit(Resource.Loading)
        val result = block.invoke()
        getRateState().emit(result)
    }
}
