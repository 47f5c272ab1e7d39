/*
 * Wraps both service calls in cold flows that emit Loading, then exactly one Success or Error,
 * once collected. Unsuccessful responses, null bodies and IOExceptions all become Error. The two
 * calls build their HTTP error messages differently.
 */
package createaccount

import app.common.resource.Resource
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import signup.SignUpCountry
import tech.branozo.atto.network.request.RegisterCompany
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse
import tech.branozo.atto.ui.auth.models.createaccount.CreateAccountResponse

class CreateAccountRepositoryImpl(private val createAccountService: CreateAccountService) :
    AccountRepository {

    /**
     * Nothing is requested until a collector starts the flow, and each new collection repeats the
     * request.
     */
    override suspend fun fetchCountries(): Flow<Resource<List<SignUpCountry>>> = flow {
        try {
            emit(Resource.Loading)
            val response = createAccountService.fetchCountries()
            if (response.isSuccessful) {
                response.body()?.let {
                    val mappedResult = CountryListMapper.mapCountries(it)
                    emit(Resource.Success(mappedResult))
                } ?: run {
                    emit(Resource.Error(Exception("Response body is null")))
                }
            } else {
                // The raw error body text becomes the message, or null when there is no error
                // body.
                val errorResponse = response.errorBody()?.string()
                emit(Resource.Error(Exception(errorResponse)))
            }
        } catch (e: IOException) {
            // Only IOException is turned into Error here; any other exception reaches the
            // collector.
            emit(Resource.Error(Exception(e)))
        }
    }

    override suspend fun registerCompany(company: RegisterCompany): Flow<Resource<CreateAccountResponse>> =
        flow {

            try {
                emit(Resource.Loading)
                val response = createAccountService.registerCompany(company)
                if (response.isSuccessful) {
                    response.body()?.let {
                        emit(Resource.Success(it))
                    } ?: run {
                        emit(Resource.Error(Exception("Response body is null")))
                    }
                } else {
                    // Unlike fetchCountries, the error body is read as ErrorResponse JSON, and
                    // only its error.message is kept for the exception.
                    val message =
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            ErrorResponse::class.java
                        ).error.message
                    emit(Resource.Error(Exception(message)))
                }
            } catch (e: IOException) {
                emit(Resource.Error(Exception(e)))
            }
        }
}
