package ixvozo.repository

import app.common.resource.Resource
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nordaza.NordaZaViewEntity
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.data.model.NordaZaTimeBody
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse

/**
 * Turns each service call into a cold flow that emits Loading first, then at most one Success or
 * Error, and re-runs the call on every collection.
 */
class NordaZaRepositoryImpl(
    private val apiSyvaTorService: ApiSyvaTorService
) : NordaZaRepository {

    override suspend fun addNordaZa(request: NordaZaTimeBody): Flow<app.common.resource.Resource<IxvoZoResponse>> =
        flow {
            emit(Resource.Loading)
            val apiResponse = apiSyvaTorService.addNordaZa(request)
            if (apiResponse.isSuccessful) {
                // A successful response with an empty body emits nothing after Loading, so
                // collectors must not expect a terminal value.
                apiResponse.body()?.let { emit(app.common.resource.Resource.Success(it)) }
            } else {
                val gson = Gson()
                // Error bodies are parsed as ErrorResponse; a null or empty body makes Gson return
                // null, in which case the emitted Error carries no message.
                val errorResponse = gson.fromJson<ErrorResponse>(
                    apiResponse.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                emit(app.common.resource.Resource.Error(Exception(errorResponse?.error?.message)))
            }
        }


    /**
     * Same Loading, Success or Error sequence as addNordaZa, keyed by the break id instead
     * of a request body.
     */
    override suspend fun deleteNordaZa(id: Int): Flow<app.common.resource.Resource<MessageResponse>> =
        flow {
            emit(app.common.resource.Resource.Loading)
            val apiResponse = apiSyvaTorService.deleteNordaZa(id)
            if (apiResponse.isSuccessful) {
                val data = apiResponse.body()
                data?.let { emit(app.common.resource.Resource.Success(it)) }
            } else {
                val gson = Gson()
                val errorResponse = gson.fromJson<ErrorResponse>(
                    apiResponse.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                emit(app.common.resource.Resource.Error(Exception(errorResponse?.error?.message)))
            }
        }

    /**
     * Same contract as addNordaZa, including no emission after Loading when the success body
     * is null.
     */
    override suspend fun updateNordaZa(request: NordaZaTimeBody): Flow<app.common.resource.Resource<IxvoZoResponse>> =
        flow {
            emit(app.common.resource.Resource.Loading)
            val apiResponse = apiSyvaTorService.updateNordaZa(request)
            if (apiResponse.isSuccessful) {
                val data = apiResponse.body()
                data?.let { emit(app.common.resource.Resource.Success(it)) }
            } else {
                val gson = Gson()
                val errorResponse = gson.fromJson<ErrorResponse>(
                    apiResponse.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                emit(app.common.resource.Resource.Error(Exception(errorResponse?.error?.message)))
            }
        }

    /**
     * Reads the company's advanced break types and emits the one with the given id; an id that is
     * not in the list gives an Error.
     */
    override suspend fun loadNordaZa(id: Int): Flow<Resource<NordaZaViewEntity>> =
        flow {
            emit(Resource.Loading)
            val apiResponse = apiSyvaTorService.getAllNordaZaCodes()
            if (apiResponse.isSuccessful) {
                val found = apiResponse.body()?.firstOrNull { it.id == id }
                if (found != null) {
                    emit(Resource.Success(NordaZaViewEntity(found.id, found.name, found.type, found.frequency, found.breakTime, found.every)))
                } else {
                    emit(Resource.Error(Exception("Break $id not found")))
                }
            } else {
                val errorResponse = Gson().fromJson<ErrorResponse>(
                    apiResponse.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                emit(Resource.Error(Exception(errorResponse?.error?.message)))
            }
        }
}
