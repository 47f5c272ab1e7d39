/*
 * Wraps scheduling calls in cold flows that emit Loading first and then a single result. Reads
 * return the raw body, or an error carrying the server's message. Saves map the form entity to a
 * request body, then sort the reply three ways: saved shift, conflict error inside a Success, or
 * plain error. A caller must check both halves of the container, because Success alone does not
 * mean the shift was saved.
 */
package repository

import app.common.resource.Resource
import app.schedule.network.SchedulingApi
import app.shift.ShiftResponseContainer
import app.shiftview.ShiftViewEntity
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import scheduling.mapper.NewShiftMapper
import scheduling.mapper.ShiftEditMapper
import schedule.entity.EditShiftViewEntity
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftDetailsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDetailsRaw
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftErrorRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftResponse

/**
 * Creates shifts from the new-shift form. A refusal that names conflicts (409/422 with errors)
 * comes back as a Success whose container holds the error, the way NewShiftViewModel reads it.
 */
class NewShiftRepository(private val api: SchedulingApi) {

    /** The shift as the edit form loads it. */
    fun getShift(id: String): Flow<Resource<EditShiftDetailsRaw>> = flow {
        emit(Resource.Loading)
        try {
            // Runs inside the flow, so the request is made again on each collection, on the
            // collector's dispatcher.
            val response = api.getEditShiftDetails(id)
            val body = response.body()
            // A 2xx reply with no body also becomes an error; a missing error body gives an error
            // with a null message.
            if (response.isSuccessful && body != null) emit(Resource.Success(body))
            else emit(Resource.Error(Exception(Gson().fromJson(response.errorBody()?.string(), MessageResponse::class.java)?.message)))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /** The shift as the conflicts screen reloads it (date, hours, job site, member): the edit form's read. */
    fun getNewShiftConflicts(shiftId: String): Flow<Resource<EditShiftDetailsRaw>> = getShift(shiftId)

    /** The shift's details (with its requests). */
    fun getShiftDetails(id: String): Flow<Resource<ShiftDetailsRaw>> = flow {
        emit(Resource.Loading)
        try {
            // Passes the fixed string requests as the second argument on every call.
            val response = api.getShiftDetails(id, "requests")
            val body = response.body()
            if (response.isSuccessful && body != null) emit(Resource.Success(body))
            else emit(Resource.Error(Exception(Gson().fromJson(response.errorBody()?.string(), MessageResponse::class.java)?.message)))
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    /** Saves the edited shift; [publish] publishes it with the change. Conflicts come back as in saveNewShift. */
    fun saveShift(id: String, entity: EditShiftViewEntity, publish: Boolean): Flow<Resource<ShiftResponseContainer>> = flow {
        emit(Resource.Loading)
        try {
            // The entity is mapped before the request, so a mapping exception is caught below as
            // an error.
            val response = api.editShift(id, ShiftEditMapper.toEditShiftBody(entity, publish))
            val body = response.body()
            // Success is checked first, so a 2xx reply never reaches the conflict branch. Only 409
            // and 422 become conflict Successes; any other code becomes an error.
            if (response.isSuccessful && body != null) {
                emit(Resource.Success(ShiftResponseContainer(body, null)))
            } else if (response.code() == 409 || response.code() == 422) {
                emit(Resource.Success(ShiftResponseContainer(null, Gson().fromJson(response.errorBody()?.string(), NewShiftErrorRaw::class.java))))
            } else {
                emit(Resource.Error(Exception(Gson().fromJson(response.errorBody()?.string(), MessageResponse::class.java)?.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    fun saveNewShift(entity: ShiftViewEntity): Flow<Resource<ShiftResponseContainer>> = flow {
        emit(Resource.Loading)
        try {
            val response = api.createShift(NewShiftMapper.toNewShiftBody(entity))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                emit(Resource.Success(ShiftResponseContainer(body, null)))
            } else if (response.code() == 409 || response.code() == 422) {
                // If the conflict reply has no body, Gson returns null and the container holds
                // neither a shift nor an error. An unparsable body throws and ends as
                // Resource.Error.
                val error = Gson().fromJson(response.errorBody()?.string(), NewShiftErrorRaw::class.java)
                emit(Resource.Success(ShiftResponseContainer(null, error)))
            } else {
                // Other failures, such as 500, are parsed with the generic message shape instead
                // of the conflict one.
                val error = Gson().fromJson(response.errorBody()?.string(), MessageResponse::class.java)
                emit(Resource.Error(Exception(error?.message)))
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }
}
