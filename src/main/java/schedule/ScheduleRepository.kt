/*
 * Wraps SchedulingApi calls as cold flows of Resource. Each collection emits Loading, makes the
 * call, then emits either Success with the parsed body or Error. The shared work runs through the
 * private request helper, which decodes error bodies with Gson. publishShifts also maps the raw
 * schedule list through SchedulesListMapper. Nothing is cached, so every collect repeats the
 * network call.
 */
package schedule

import app.common.resource.Resource
import app.schedule.network.SchedulingApi
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import schedule.mapper.SchedulesListMapper
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.scheduling.data.model.raw.FromToDateBody
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.PublishShiftsBody

/**
 * The schedule calls of ScheduleViewModel, each as Loading then Success or Error, under the names
 * the view model calls them by.
 */
class ScheduleRepository(private val api: SchedulingApi) {

    /** Clears the shifts of the period. */
    fun getShifts(startDate: String, endDate: String): Flow<Resource<Any>> =
        request<MessageResponse> { api.clearSchedule(FromToDateBody(startDate, endDate)) }

    /** Publishes the shifts of the period; a 409 carries the conflicts. */
    fun getShiftsForTeams(startDate: String, endDate: String, type: String): Flow<Resource<Any>> =
        request<MessageWithConflictsRaw>(conflicts = true) { api.publishShifts(PublishShiftsBody(startDate, endDate, type)) }

    /** Marks the shifts of the period open. */
    fun getSchedule(startDate: String, endDate: String): Flow<Resource<Any>> =
        request<MessageResponse> { api.markShiftsOpen(FromToDateBody(startDate, endDate)) }

    /** Clears the unpublished shifts of the period. */
    fun getShiftSummary(startDate: String, endDate: String): Flow<Resource<Any>> =
        request<MessageResponse> { api.clearUnpublishedShifts(FromToDateBody(startDate, endDate)) }

    /** Asks for the schedule report of the period and filters. */
    fun saveDraft(
        startDate: String, endDate: String, type: String,
        jobCodes: List<Int>, jobSites: List<Int>, members: List<String>
    ): Flow<Resource<Any>> =
        request<tech.branozo.atto.network.MessageWithTitleResponse> { api.getReport(startDate, endDate, type, jobCodes, jobSites, members) }

    /** Loads the schedule of the period and filters, mapped to a ScheduleList. */
    fun publishShifts(
        startDate: String, endDate: String, type: String,
        jobCodes: List<Int>, jobSites: List<Int>, members: List<String>
    ): Flow<Resource<Any>> = flow {
        // publishShifts emits its own Loading first, so the inner Loading from request is skipped
        // below to avoid emitting Loading twice.
        emit(Resource.Loading)
        request<tech.branozo.atto.ui.scheduling.data.model.raw.SchedulesListRaw> { api.getShifts(startDate, endDate, jobCodes, jobSites, members, type) }
            .collect { resource ->
                if (resource is Resource.Success) {
                    // The cast holds because request emits Success only with the response body of
                    // the type it was called with. The mapper turns that raw list into a
                    // ScheduleList.
                    emit(Resource.Success(SchedulesListMapper.map(resource.data as tech.branozo.atto.ui.scheduling.data.model.raw.SchedulesListRaw)))
                } else if (resource !is Resource.Loading) {
                    // Errors from request pass through unchanged. Loading is dropped, since one
                    // was already emitted above.
                    emit(resource)
                }
            }
    }

    /**
     * Generic call wrapper. With conflicts = true, an HTTP 409 becomes a Success carrying the
     * conflicts parsed from the error body, instead of an Error.
     */
    private fun <T> request(
        conflicts: Boolean = false,
        call: suspend () -> Response<T>
    ): Flow<Resource<Any>> = flow {
        emit(Resource.Loading)
        try {
            val response = call()
            val body = response.body()
            // A success status with a null body does not count as success and falls through to the
            // branches below.
            if (response.isSuccessful && body != null) {
                emit(Resource.Success(body))
            } else if (conflicts && response.code() == 409) {
                // The 409 body is read as MessageWithConflictsRaw, the same type a successful
                // publish returns. The caller therefore receives one type for both outcomes.
                emit(Resource.Success(Gson().fromJson(response.errorBody()?.string(), MessageWithConflictsRaw::class.java)))
            } else {
                // Any other failure reads the error body as a MessageResponse and uses its message
                // as the exception text. With no error body, Gson returns null and the exception's
                // message is null.
                val error = Gson().fromJson(response.errorBody()?.string(), MessageResponse::class.java)
                emit(Resource.Error(Exception(error?.message)))
            }
        } catch (e: Exception) {
            // Network and parsing exceptions, including a malformed error body, end the flow as an
            // Error instead of being thrown to the collector.
            emit(Resource.Error(e))
        }
    }
}

