/*
 * Submits a PayrollViewEntity to the payroll API and reports progress as a cold Flow of Resource
 * states. Each collection emits Loading, maps the entity into a PayrollIntroBody, calls the
 * service, and then ends with a Success or an Error. An IOException from the call, a successful
 * response without a body and a non-successful response each become an Error.
 */
package app.payroll.repository

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.common.resource.Resource
import app.payroll.mapping.PayrollIntroMapper
import logging.Logger
import payroll.PayrollViewEntity
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse
import tech.branozo.atto.payroll.model.PayrollIntroBody

class PayrollRepositoryImpl(private val apiPayrollService: NetworkApi) : PayrollRepository {

    override suspend fun upload(viewEntity: PayrollViewEntity?): Flow<Resource<MessageWithTitleResponse>> = flow {
        emit(Resource.Loading)

        val body: PayrollIntroBody = PayrollIntroMapper.map(viewEntity)
        val response = try {
            apiPayrollService.submitPayrollIntro(body)
        } catch (e: IOException) {
            emit(Resource.Error(e))
            // Ending the flow here keeps the logging and response handling below from running when
            // no response exists.
            return@flow
        }

        Logger.log("Response: $response")

        if (response.isSuccessful) {
            response.body()?.let {
                emit(Resource.Success(it))

            } ?: run {
                // A successful status with no body is still reported to collectors as an Error.
                emit(Resource.Error(Exception("Response body is null")))

            }
        } else {
            var gson = Gson()
            // A non-successful response usually carries a JSON ErrorResponse body; an empty or
            // unparsable error body falls back to the status code.
            val errorResponse: ErrorResponse? = try {
                gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            // A parsed error message wins; for example, a 404 with an empty error body yields
            // "Request failed with code 404".
            emit(Resource.Error(Exception(errorResponse?.error?.message ?: "Request failed with code ${response.code()}")))
        }
    }

}
