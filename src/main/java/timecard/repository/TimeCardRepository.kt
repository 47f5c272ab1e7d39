/*
 * Wraps two remote calls, deleting a time entry and fetching its details, as cold flows that emit
 * Loading and then one Success or Error. A request runs only when its flow is collected. A
 * successful response with a body becomes Success, and a successful response without one becomes
 * Error. A failed response has its error body parsed with Gson into ErrorResponse for the
 * exception message.
 */
package timecard.repository

import app.common.resource.Resource
import app.reports.remote.TimeReportsApi
import repository.ClassicTimeOffDetailsRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw

class TimeCardRepository(private val reportsService: TimeReportsApi) :
    ClassicTimeOffDetailsRepository {

    override suspend fun deleteTimeEntry(entryId: String): Flow<Resource<MessageResponse>> =
        flow {
            emit(Resource.Loading)
            // Deletion goes through the shared attoApi from AttoApiProvider, not the injected
            // reportsService. An exception from the call itself is not caught here and ends the
            // flow for the collector.
            val response = app.di.AttoApiProvider.attoApi.suspendDeleteManualOrTimeOffEntryItem(entryId)
            if(response.isSuccessful) {
                response.body()?.let {
                    emit(Resource.Success(data = it))
                } ?: run {
                    emit(Resource.Error(exception = Exception("Response body is null")))
                }
            } else {
                // runCatching turns a malformed error body into null instead of throwing out of
                // the flow. A missing body also gives null, so the emitted exception then has a
                // null message.
                val error: ErrorResponse? = runCatching {
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                }.getOrNull()
                val exception = Exception(error?.error?.message)

                emit(Resource.Error(exception))
            }
        }

    override suspend fun getTimeEntryDetails(entryId: String): Flow<Resource<TimeCardTimeSheetResponseRaw>> =
        flow {
            emit(Resource.Loading)
            val response = reportsService.getEntryDetails(entryId)
            if(response.isSuccessful) {
                response.body()?.let {
                    emit(Resource.Success(data = it))
                } ?: run {
                    emit(Resource.Error(exception = Exception("Response body is null")))
                }
            } else {
                val error: ErrorResponse? = runCatching {
                    Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
                }.getOrNull()
                val exception = Exception(error?.error?.message)

                emit(Resource.Error(exception))
            }
        }
}
