/*
 * Fetches scheduling conflicts for a shift on a date as a cold Flow of Resource states, with
 * Loading first and then a Success or Error. The shift and date are mapped into a request body,
 * the scheduling API is called, and the response is sorted by status. A successful body becomes a
 * container holding only the server message. A 409 error body is parsed with Gson and mapped into
 * conflict data. Any other status, or an IOException from the call, becomes an Error.
 */
package data.scheduling.conflicts

import app.schedule.network.SchedulingApi
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import app.common.resource.Resource
import app.conflicts.mapping.SchedulingConflictsMapper
import app.conflicts.mapping.ShiftConflictsBodyMapper
import app.shiftview.ShiftViewEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import scheduling.SchedulingConflictsResponseContainer
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsResponseRaw

class ApiSchedulingConflictsSource(private val apiSchedulingService: SchedulingApi) :
    SchedulingConflictsSource {
    override suspend fun fetchConflicts(
        shift: ShiftViewEntity,
        date: String
    ): Flow<Resource<SchedulingConflictsResponseContainer>> = flow {

        // Loading goes out before the request so collectors can show progress while the suspending
        // API call runs.
        emit(Resource.Loading)
        val ce =  ShiftConflictsBodyMapper.toConflictsBody(shift, date)
        // Only IOException is caught here; the error is emitted and return@flow ends the builder,
        // so no later step runs without a response.
        val response = try {
            apiSchedulingService.getSchedulingConflicts(ce)
        } catch (e: IOException) {
            emit(Resource.Error(e))
            return@flow
        }
        // On success only the server message is kept and schedulingConflictsResponse is null; the caller
        // tells the two outcomes apart by which field is set.
        if (response.isSuccessful) {
            val entriesDataRaw = response.body()
            // A successful status with a null body is reported as an Error, not as an empty
            // Success.
            if (entriesDataRaw != null) {
                val response = MessageResponse(entriesDataRaw.message)
                emit(
                    Resource.Success(
                        SchedulingConflictsResponseContainer(
                            message = response,
                            schedulingConflictsResponse = null
                        )
                    )
                )
                return@flow
            } else {
                emit(Resource.Error(Exception("Response body is null")))
                return@flow
            }
        } else {
            // A 409 response carries the conflicts in its error body
            if (response.code() == 409) {
                // The error body is read as a string once here; ResponseBody content can only be
                // consumed one time.
                val b = response.errorBody()?.string()
                // The raw conflicts type is converted by SchedulingConflictsMapper, and message is
                // left null, so the caller sees this outcome as conflicts rather than as a plain
                // success message.
                val res = Gson().fromJson(b,
                    SchedulingConflictsResponseRaw::class.java
                ) as SchedulingConflictsResponseRaw
                val mappedData = SchedulingConflictsMapper.toResponse(res)
                emit(
                    Resource.Success(
                        SchedulingConflictsResponseContainer(
                            schedulingConflictsResponse = mappedData,
                            message = null
                        )
                    )
                )

                System.out.print(b)

                return@flow

            } else {

                val b = response.errorBody()?.string()
                // JsonParseException yields null here, so the fallback text is used; a 500 with no
                // error body likewise gives null from Gson and produces "Request failed with code
                // 500".
                val res = try {
                    Gson().fromJson(b, ErrorResponse::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                emit(Resource.Error(Exception(res?.error?.message ?: "Request failed with code ${response.code()}")))
                return@flow
            }
        }
    }
}
