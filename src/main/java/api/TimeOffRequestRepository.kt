/*
 * Wraps each call on the injected TimeOffApi client in a cold Flow that first emits
 * Resource.Loading and then a Success or an Error, so no request runs until something collects,
 * and each new collection sends the request again. On a non-2xx status the error body is read as a
 * string, parsed with a new Gson into an error model, and the server's message becomes the text of
 * the emitted exception. The create, update and approve calls and the scheduling-conflict check
 * treat HTTP 409 as a Success that carries conflict data. Any exception thrown inside a try block,
 * including parse failures and failed non-null assertions, is emitted as Resource.Error.
 */
package api

import app.common.resource.Resource
import app.config.LocalizedLabels
import app.conflicts.mapping.SchedulingConflictsMapper
import app.conflicts.mapping.ShiftConflictsBodyMapper
import app.mapper.TimeOffRequestDetailsMapper
import app.mapper.TimeOffRequestsMapper
import app.mappers.TimeOffRequestMapper
import app.res.ResourceIds2
import app.timecard.welvador.NewRequestViewEntity
import app.timeoff2.WelvaDorRequestResponseContainer
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import scheduling.SchedulingConflictsResponseContainer
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.models.ErrorResponse
import tech.branozo.atto.network.newPTOEntry.NewPTOEntry
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse as TimeEntryErrorResponse
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsResponseRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftErrorRaw
import tech.branozo.atto.ui.timeoffrequest.data.model.details.ReviewRequestBody
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.WelvaDorRequestBody
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse
import timeoff.model.TimeOffRequestDetailsViewEntity
import timeoff2.TimeOffRequestsViewEntity

/**
 * Implements TimeOffApiRaw by passing every argument straight to apiTimeOffRequestService, and
 * keeps no state of its own between calls.
 */
class TimeOffRequestRepository(
    private val apiTimeOffRequestService: TimeOffApi
) : TimeOffApiRaw {
    /**
     * Emits the response body unchanged; if a successful response has no body, the !! throws and
     * the catch turns that into Resource.Error.
     */
    override suspend fun fetchTimeEntryForEdit(id: String): Flow<Resource<TimeSheetShowResponse>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.fetchTimeEntryForEdit(id)
            if (response.isSuccessful) {
                emit(Resource.Success(response.body()!!))
            }else {
                // If the error body is missing, fromJson receives null and returns null, so
                // reading error.error throws and the catch emits that exception instead of a
                // server message; if the body is not valid JSON, Gson throws and the same catch
                // applies.
                val errorMessage: String? = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, ErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        }catch (ex: Exception) {
            emit(Resource.Error(ex))
        }
    }

    /**
     * Has three outcomes: Success with the response set, Success with the 409 conflict set, or
     * Error, so the container always has at most one of its two fields filled.
     */
    override suspend fun updateTimeOffRequest(
        id: String,
        body: WelvaDorRequestBody
    ): Flow<Resource<WelvaDorRequestResponseContainer>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.updateTimeOffRequest(id, body)
            if (response.isSuccessful) {
                val res = response.body()
                if (res != null) {
                    emit(Resource.Success(WelvaDorRequestResponseContainer(welvaDorRequestResponse = res, newShiftErrorRaw = null)))
                } else {
                    emit(Resource.Error(Exception("Response body is null")))
                }
            } else if (response.code() == 409) {
                val errorMessage = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, NewShiftErrorRaw::class.java)
                emit(Resource.Success(WelvaDorRequestResponseContainer(welvaDorRequestResponse = null, newShiftErrorRaw = error)))
            }else {
                val errorMessage = response.errorBody()?.string()
                val gson = Gson()
                // Other failure statuses use the time-entry error model rather than the general
                // ErrorResponse used by the fetch methods.
                val error = gson.fromJson(errorMessage, TimeEntryErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Passes the possibly null body to TimeOffRequestDetailsMapper.toDetails without a null check,
     * so the mapper decides what an empty success becomes.
     */
    override suspend fun fetchTimeOffRequest(id: String): Flow<Resource<TimeOffRequestDetailsViewEntity>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.fetchTimeOffRequest(id)
            if (response.isSuccessful) {
                emit(Resource.Success(TimeOffRequestDetailsMapper.toDetails(response.body())))
            }else {
                val errorMessage: String? = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, ErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        }catch (ex: Exception) {
            emit(Resource.Error(ex))
        }

    }

    /**
     * The success body is never read; the collector gets a fixed confirmation message built here,
     * whatever the server returned.
     */
    override suspend fun cancelTimeOffRequest(
        id: String,
        body: ReviewRequestBody
    ): Flow<Resource<MessageResponse>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.cancelTimeOffRequest(id, body)
            if (response.isSuccessful) {
               emit(Resource.Success(MessageResponse("Time off request cancelled successfully")))
            } else {
                val errorMessage: String? = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, ErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Works the same way as cancel, with its own fixed confirmation text and only the service
     * endpoint differing.
     */
    override suspend fun rejectTimeOffRequest(
        id: String,
        body: ReviewRequestBody
    ): Flow<Resource<MessageResponse>>  = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.rejectTimeOffRequest(id, body)
            if (response.isSuccessful) {
                emit(Resource.Success(MessageResponse("Time off request rejected successfully")))
            } else {
                val errorMessage: String? = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, ErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Follows the same three-way handling as updateTimeOffRequest, with no id because a new
     * request is being created.
     */
    override suspend fun createTimeOffRequest(body: WelvaDorRequestBody): Flow<Resource<WelvaDorRequestResponseContainer>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.createTimeOffRequest(body)
            if (response.isSuccessful) {
                val res = response.body()
                if (res != null) {
                    emit(Resource.Success(WelvaDorRequestResponseContainer(welvaDorRequestResponse = res, newShiftErrorRaw = null)))
                } else {
                    emit(Resource.Error(Exception("Response body is null")))
                }
            } else if (response.code() == 409) {
                val errorMessage = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, NewShiftErrorRaw::class.java)
                emit(Resource.Success(WelvaDorRequestResponseContainer(welvaDorRequestResponse = null, newShiftErrorRaw = error)))
            }else {
                val errorMessage = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, TimeEntryErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Unlike create and update, the 409 body is parsed into the same type as a normal success, so
     * both paths emit Success of MessageWithConflictsRaw and the caller can only tell them apart
     * from the contents.
     */
    override suspend fun approveTimeOffRequest(
        id: String,
        body: ReviewRequestBody
    ): Flow<Resource<MessageWithConflictsRaw>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.approveTimeOffRequest(id, body)
            if (response.isSuccessful) {
                val res = response.body()
                if (res != null) {
                    emit(Resource.Success(res))
                } else {
                    emit(Resource.Error(Exception("Response body is null")))
                }
            } else if (response.code() == 409) {
                val errorMessage = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, MessageWithConflictsRaw::class.java)
                // An empty 409 body makes fromJson return null, so the !! throws and the catch
                // emits Resource.Error instead of a Success.
                emit(Resource.Success(error!!))
            } else {
                val errorMessage = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, TimeEntryErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }


    /**
     * Every filter is nullable and passed through as given; the raw body goes to
     * TimeOffRequestsMapper.toRequests without a null check.
     */
    override suspend fun listTimeOffRequests(
        from: String?,
        page: Int?,
        status: String?,
        to: String?,
        type: String?,
        members: List<String>?
    ): Flow<Resource<TimeOffRequestsViewEntity>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.listTimeOffRequests(from, page, status, to, type, members)

            if (response.isSuccessful) {
                val requests = TimeOffRequestsMapper.toRequests(response.body())
                emit(Resource.Success(requests))
            }else {
                val errorMessage: String? = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, ErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        }catch (exception: Exception) {
            emit(Resource.Error(exception))
        }
    }

    /**
     * Emits the body as Any, so collectors get no typed result and must cast it if they need its
     * contents.
     */
    override suspend fun updateTimeOffEntry(
        id: String,
        entry: TimeOffEntry
    ): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.updateTimeOffEntry(id, entry)
            if (response.isSuccessful) {
                emit(Resource.Success(response.body()!!))
            }else {
                val errorMessage: String? = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, ErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        }catch (ex: Exception) {
            emit(Resource.Error(ex))
        }
    }

    /**
     * Produces the same NewRequestViewEntity type that fetchSchedulingConflicts takes, so a
     * request loaded for editing can be checked for conflicts without conversion.
     */
    override suspend fun fetchTimeOffRequestForEdit(id: String):
            Flow<Resource<NewRequestViewEntity>> = flow {
        emit(Resource.Loading)
        try {
            val result = apiTimeOffRequestService.fetchTimeOffRequestForEdit(id)
            if (result.isSuccessful) {
                emit(Resource.Success(TimeOffRequestMapper.toTimeOffRequest(result.body()!!)))
            } else {
                val errorMessage: String? = result.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, ErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        }catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * Handles errors in the same way as updateTimeOffEntry, but posts a new NewPTOEntry instead of
     * changing one by id.
     */
    override suspend fun createTimeOffEntry(entry: NewPTOEntry): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        try {
            val response = apiTimeOffRequestService.createTimeOffEntry(entry)
            if (response.isSuccessful) {
                emit(Resource.Success(response.body()!!))
            }else {
                val errorMessage: String? = response.errorBody()?.string()
                val gson = Gson()
                val error = gson.fromJson(errorMessage, ErrorResponse::class.java)
                emit(Resource.Error(Exception(error.error.message)))
            }
        }catch (ex: Exception) {
            // The fallback result is built but not emitted.
            Resource.Success(MessageResponse(LocalizedLabels.instance.translateId(
                ResourceIds2.timeOffEntryFallbackMessage)))
            // Only the caught exception reaches the collector; the expression above has no effect
            // on the flow.
            emit(Resource.Error(ex))
        }
    }

    /**
     * Like the other methods, this flow wraps its work in a try/catch. A thrown network or parse
     * error reaches the collector as a Resource.Error.
     */
    override suspend fun fetchSchedulingConflicts(
        newRequestEntity: NewRequestViewEntity
    ): Flow<Resource<SchedulingConflictsResponseContainer>> = flow{
        // Loading is emitted before the try, so it reaches the collector even when date formatting
        // or the request itself throws.
        emit(Resource.Loading)

        try {
        // The dates are formatted by ShiftConflictsBodyMapper before sending, and the member uid
        // is passed as null when the entity has no member.
        val request = ShiftConflictsBodyMapper.formatDates(newRequestEntity.dates)
        val response = apiTimeOffRequestService.fetchSchedulingConflicts( request,newRequestEntity.member?.uid)


        if (response.isSuccessful) {
            val res = response.body()
            if (res != null) {
                // When there are no conflicts, only the server message is kept and
                // schedulingConflictsResponse stays null; return@flow then ends the builder.
                emit(
                    Resource.Success(SchedulingConflictsResponseContainer(
                        message = MessageResponse(res.message), schedulingConflictsResponse = null)))
                return@flow
            } else {
                // A successful status with no body is reported as an error rather than as an empty
                // success.
                emit(Resource.Error(Exception("Response body is null")))
                return@flow
            }
        } else if (response.code() == 409) {
            val errorMessage = response.errorBody()?.string()
            val gson = Gson()
            val error = gson.fromJson(errorMessage, SchedulingConflictsResponseRaw::class.java)
            // If the 409 body is empty, fromJson returns null and the !! throws. The catch below
            // emits that as Resource.Error.
            val conflicts = SchedulingConflictsMapper.toResponse(error!!)
            // A 409 gives the opposite container shape from the success branch: message is null
            // and the mapped conflicts are set, so callers branch on which field is present.
            emit(Resource.Success(SchedulingConflictsResponseContainer(message = null, schedulingConflictsResponse = conflicts)))
            print(errorMessage)
        } else {
            val errorMessage = response.errorBody()?.string()
            val gson = Gson()
            // All other failure statuses are parsed with the time-entry error model, the same one
            // the create, update and approve calls use for their non-409 errors.
            val error = gson.fromJson(errorMessage, TimeEntryErrorResponse::class.java)
            emit(Resource.Error(Exception(error.error.message)))
            return@flow
        }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

}
