/*
 * Turns scheduling API calls into cold flows of Resource states. Each flow emits Loading first,
 * then Success with the response body, or Error. For a failed status, the error body is parsed
 * with Gson as a MessageResponse, and its message is wrapped in an Exception. Any exception thrown
 * inside the try block, whether from the network, the parsing or a null dereference, is caught and
 * emitted as Error. Nothing runs until a flow is collected, and each collection sends a fresh
 * request through the injected SchedulingApi.
 */
package app.shifts.data

import app.common.resource.Resource
import app.scheduling.api.SchedulingApi
import app.shiftdetails.mapper.AvailableMemberMapper
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDetailsRaw
import tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw.ReplaceShiftBody
import tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw.ReplaceShiftRaw

class ShiftRepositoryImpl(
    private val apiSchedulingService: SchedulingApi,
) : ShiftRepository {
    /**
     * The suspend modifier does not start the request. The flow body runs on each collection, so
     * two collectors cause two getMessage2 calls.
     */
    override suspend fun getMessage2(id: String): Flow<Resource<MessageResponse>> {
        return flow {
            try {
                emit(Resource.Loading)
                val apiResponse = apiSchedulingService.getMessage2(id)
                if (apiResponse.isSuccessful) {
                    val response = apiResponse.body()
                    if (response != null) {
                        emit(Resource.Success(response))
                    } else {
                        // A successful status with no body, such as a 204, is reported as Error,
                        // never as a Success holding null.
                        emit(Resource.Error(Exception("Response body is null")))
                    }
                } else {
                    // If the error body is absent, Gson.fromJson receives null and returns null.
                    // Reading message then throws, and the catch below turns that into Error.
                    // Malformed JSON throws from fromJson and ends up in the same catch.
                    val errorResponse =
                        apiResponse.errorBody()?.string()
                    val error =
                        Gson().fromJson(errorResponse, MessageResponse::class.java)
                    // The Exception text is the server's message field as parsed, so it can be
                    // null when the JSON lacks that field.
                    emit(Resource.Error(Exception(error.message)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    /**
     * The replacement string is wrapped in a ReplaceShiftBody before the call. Success and error
     * handling match getMessage2.
     */
    override suspend fun replaceShift(id: String, replacement: String): Flow<Resource<ReplaceShiftRaw>> {
        return flow {
            try {
                emit(Resource.Loading)
                val apiResponse = apiSchedulingService.replaceShift(id, replaceShiftRaw = ReplaceShiftBody(replacement))
                if (apiResponse.isSuccessful) {
                    val response = apiResponse.body()
                    if (response != null) {
                        emit(Resource.Success(response))
                    } else {
                        emit(Resource.Error(Exception("Response body is null")))
                    }
                } else {
                    val errorResponse =
                        apiResponse.errorBody()?.string()
                    val error =
                        Gson().fromJson(errorResponse, MessageResponse::class.java)
                    emit(Resource.Error(Exception(error.message)))
                }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    override suspend fun getMessageWithConflicts(id: String): Flow<Resource<MessageWithConflictsRaw>> = flow {
        try {
            emit(Resource.Loading)
            // A 409 status here is not a failure. Its branch below emits Success with the
            // conflicts read from the error body.
            val apiResponse = apiSchedulingService.getMessageWithConflicts(id = id)
            if (apiResponse.isSuccessful) {
                val raw = apiResponse.body()
                if (raw != null) emit(Resource.Success(raw))
                else emit(Resource.Error(Exception("Response body is null")))
            } else if (apiResponse.code() == 409) {
                // A conflict response still carries the conflicts payload in its error body
                val raw = apiResponse.errorBody()?.string()
                // The error body is parsed as MessageWithConflictsRaw, not as MessageResponse. For
                // example, a 409 carrying a conflicts payload reaches the collector as Success,
                // just like a 200.
                val response = Gson().fromJson(raw, MessageWithConflictsRaw::class.java)
                // If the 409 error body is missing, the parse yields null and !! throws. The catch
                // turns that into Error instead of Success.
                emit(Resource.Success(response!!))
            } else {
                val raw = apiResponse.errorBody()?.string()
                val error = Gson().fromJson(raw, MessageResponse::class.java)
                emit(Resource.Error(Exception(error.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /**
     * This uses the same three-way split as getMessageWithConflicts: a success status, then 409
     * read as a conflicts payload, then any other status read as a MessageResponse error.
     */
    override suspend fun resolveConflicts(id: String): Flow<Resource<MessageWithConflictsRaw>> = flow {
        try {
            emit(Resource.Loading)
            val apiResponse = apiSchedulingService.resolveConflicts(id = id)
            if (apiResponse.isSuccessful) {
                val raw = apiResponse.body()
                if (raw != null) {
                    emit(Resource.Success(raw))
                } else {
                    emit(Resource.Error(Exception("Response body is null")))
                }
            } else if (apiResponse.code() == 409) {
                // A conflict response still carries the conflicts payload in its error body
                val raw = apiResponse.errorBody()?.string()
                val response = Gson().fromJson(raw, MessageWithConflictsRaw::class.java)
                emit(Resource.Success(response!!))
            } else {
                val raw = apiResponse.errorBody()?.string()
                val error = Gson().fromJson(raw, MessageResponse::class.java)
                emit(Resource.Error(Exception(error.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    override suspend fun getMessageList(id: String): Flow<Resource<List<AvailableMember>>> {
        return flow {
            // A network failure or a null parse result is caught below and emitted as
            // Resource.Error, like the other calls.
            try {
            emit(Resource.Loading)
            val apiResponse = apiSchedulingService.getMessageList(id)
            if (apiResponse.isSuccessful) {
                val response = apiResponse.body()
                if (response != null) {
                    // The raw body goes through AvailableMemberMapper before it is emitted, so
                    // Success carries a List<AvailableMember>. An exception from the mapper is
                    // also emitted as Error.
                    emit(Resource.Success(AvailableMemberMapper.toAvailableMembers(response)))
                } else {
                    emit(Resource.Error(Exception("Response body is null")))
                }
            } else {
                val errorResponse =
                    apiResponse.errorBody()?.string()
                val error =
                    Gson().fromJson(errorResponse, MessageResponse::class.java)
                emit(Resource.Error(Exception(error.message)))
            }
            } catch (e: Exception) {
                emit(Resource.Error(e))
            }
        }
    }

    override suspend fun getShiftDetails(
        id: String,
        requests: Boolean?
    ): Flow<Resource<ShiftDetailsRaw>> = flow {
        try {
            emit(Resource.Loading)
            // Only requests == true sends "requests". Both false and null send an empty string, so
            // getShiftDetails(id, null) makes the same request as getShiftDetails(id, false).
            val apiResponse = apiSchedulingService.getShiftDetails(id = id, requests = if (requests == true) "requests" else "")
            if (apiResponse.isSuccessful) {
                val response = apiResponse.body()
                if (response != null) {
                    emit(Resource.Success(response))
                } else {
                    emit(Resource.Error(Exception("Response body is null")))
                }
            } else {
                // Unlike the other methods, this one does not read the error body. Every failed
                // status gives the same fixed message, whatever the code.
                emit(Resource.Error(Exception("Error getting shift details")))
            }
        } catch (e: Exception) {
            // The caught exception is emitted as is, so collectors see the original type, for
            // example an IOException from the network layer.
            emit(Resource.Error(e))
        }
    }

}
