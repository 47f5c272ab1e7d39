/*
 * Wraps the time-card API calls as cold flows of Resource values for loading, saving, editing and
 * deleting entries and for loading attachments. Each method does nothing until collected, then
 * emits Resource.Loading followed by a Success or an Error. For a failed response, the error body
 * is parsed with Gson into ErrorResponse, and its message becomes the Exception inside
 * Resource.Error. Any exception thrown inside the try block also becomes Resource.Error, including
 * a null body hitting !! or a missing error body. Save and update handle HTTP 422 separately, as
 * shown below.
 */
package app.timecard.data

import app.common.resource.Resource
import app.mappers.TimeCardAttachmentMapper
import app.model.NewTimeCardViewEntity
import com.google.gson.Gson
import kotlinx.coroutines.flow.flow
import reports.timecard.mapper.TimeCardMapper
import tech.branozo.atto.network.models.ErrorResponse
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse
import timeentry.TimeEntryResponseContainer

/**
 * All network access goes through the injected TimeCardApi; the class keeps no state between
 * calls.
 */
class TimeCardRepositoryImpl(private val apiTimeCardService: TimeCardApi) : TimeCardRepository {
    override suspend fun loadTimeEntry(id: String?) = flow {
        try {
            emit(Resource.Loading)
            val response = apiTimeCardService.getTimeEntryForEdit(id)
            if (response.isSuccessful) {
                // A successful response with a null body makes !! throw, so the catch below turns
                // it into Resource.Error rather than a Success.
                emit(response.body()?.let { Resource.Success(it) }!!)
            } else {
                // When errorBody() is null, Gson.fromJson gets a null string and returns null, so
                // reading .error throws and ends up in the catch.
                emit(
                    Resource.Error(
                        Exception(
                            Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorResponse::class.java
                            ).error.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Network, parsing and mapping failures all arrive here, so collectors only ever see a
            // Resource and never an exception.
            emit(Resource.Error(e))
        }
    }

    override suspend fun loadAttachments(id: String) = flow {
        try {
            emit(Resource.Loading)
            val response = apiTimeCardService.getTimesheetAttachments(id)
            if (response.isSuccessful) {
                // The raw body is converted by TimeCardAttachmentMapper before wrapping, so
                // collectors receive the mapped attachments, not the API model.
                emit(response.body()?.let { Resource.Success(TimeCardAttachmentMapper.toAttachments(it)) }!!)
            } else {
                emit(
                    Resource.Error(
                        Exception(
                            Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorResponse::class.java
                            ).error.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    override suspend fun saveTimeCard(entity: NewTimeCardViewEntity) = flow {
        try {
            emit(Resource.Loading)
            // Building the body sits inside try, so a failure in TimeCardMapper is reported as
            // Resource.Error instead of escaping the flow.
            val body = with(TimeCardMapper) { entity.toNewTimeCardBody() }
            val response = apiTimeCardService.createManualEntry(body)
            if (response.isSuccessful) {
                // Unlike the load and delete methods, a null body is not rejected here; it is
                // passed as the container's first constructor argument.
                emit(Resource.Success(TimeEntryResponseContainer(response.body())))
            } else if (response.errorBody() != null && response.code() == 422) {
                // A 422 reply with a body is parsed as TimeEntryErrorResponse, while every other
                // failure is parsed as ErrorResponse.
                val timeEntryErrorResp = Gson().fromJson(
                    response.errorBody()?.string(), TimeEntryErrorResponse::class.java
                )
                // Validation errors come back as Success, so callers must inspect the container's
                // timeEntryErrorResponse to tell accepted entries from rejected ones.
                emit(Resource.Success(TimeEntryResponseContainer(timeEntryErrorResponse = timeEntryErrorResp)))
            } else {
                emit(
                    Resource.Error(
                        Exception(
                            Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorResponse::class.java
                            ).error.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    override suspend fun deleteTimeEntry(id: String?) = flow {
        try {
            emit(Resource.Loading)
            val response = apiTimeCardService.deleteTimeEntry(id)
            if (response.isSuccessful) {
                // This uses the same null-body rule as loadTimeEntry: a successful but empty reply
                // becomes Resource.Error.
                emit(response.body()?.let { Resource.Success(it) }!!)
            } else {
                emit(
                    Resource.Error(
                        Exception(
                            Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorResponse::class.java
                            ).error.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            emit(Resource.Error(e))
        }
    }

    override suspend fun updateTimeCard(id: String?, entity: NewTimeCardViewEntity) = flow {
        try {
            emit(Resource.Loading)
            // Updates use toEditTimeCardBody, while saveTimeCard uses toNewTimeCardBody on the
            // same entity type.
            val body = with(TimeCardMapper) { entity.toEditTimeCardBody() }
            val response = apiTimeCardService.editManualEntry(id, body)
            if (response.isSuccessful) {
                // The body goes into the named messageResponse slot, whereas saveTimeCard passes
                // its body positionally.
                emit(Resource.Success(TimeEntryResponseContainer(messageResponse = response.body())))
            } else if (response.errorBody() != null && response.code() == 422) {
                val timeEntryErrorResp = Gson().fromJson(
                    response.errorBody()?.string(), TimeEntryErrorResponse::class.java
                )
                // This mirrors saveTimeCard: a 422 reply is returned as a Success carrying the
                // parsed validation errors.
                emit(Resource.Success(TimeEntryResponseContainer(timeEntryErrorResponse = timeEntryErrorResp)))
            } else {
                emit(
                    Resource.Error(
                        Exception(
                            Gson().fromJson(
                                response.errorBody()?.string(),
                                ErrorResponse::class.java
                            ).error.message
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // Same rule as the other methods: any exception thrown above becomes the flow's final
            // Error value.
            emit(Resource.Error(e))
        }
    }
}
