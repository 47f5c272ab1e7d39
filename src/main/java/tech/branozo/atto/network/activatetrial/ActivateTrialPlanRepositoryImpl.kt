/*
 * Wraps the trial-activation request in a Flow that emits Loading, then one Success or Error built
 * from the Retrofit-style response. The service call runs inside the flow builder, so nothing is
 * requested until a collector subscribes. The body goes into Success, and a failure's message
 * comes from the Gson-parsed error body.
 */
package tech.branozo.atto.network.activatetrial

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.common.resource.Resource
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse

class ActivateTrialPlanRepositoryImpl(
    private val apiTimeOffRequestService: ApiActivateTrialPlanService
) : ActivateTrialPlanRepository {

    /**
     * The flow is cold, so each new collection sends the activation request again.
     */
    override suspend fun activateTrialPlan(): Flow<Resource<MessageResponse>> = flow {
        emit(Resource.Loading)
        apiTimeOffRequestService.activateTrialPlan().also { response ->
            if (response.isSuccessful()) {
                // A successful status with a null body is still reported as Error, never as
                // Success.
                response.body()?.let {
                    emit(Resource.Success(it))
                } ?: emit(Resource.Error(Exception("Response body is null")))
            } else {
                // A failed response with an empty or non-JSON error body falls back to a
                // generic message, so the flow still emits Error.
                val message = runCatching {
                    Gson().fromJson(
                        response.errorBody()?.string(),
                        ErrorResponse::class.java
                    )?.error?.message
                }.getOrNull()
                emit(Resource.Error(Exception(message ?: "Request failed with code ${response.code()}")))
            }
        }
    }

}
