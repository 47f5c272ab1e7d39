/*
 * Retrofit endpoints used during account creation. Paths are relative to the client's base URL,
 * and wrapping bodies in Response leaves HTTP status checks to the caller instead of throwing.
 */
package createaccount

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import tech.branozo.atto.network.request.RegisterCompany
import tech.branozo.atto.ui.auth.models.createaccount.CreateAccountResponse
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.CountryRaw

/** The endpoints account creation calls. */
interface CreateAccountService {
    @GET("countries")
    suspend fun fetchCountries(): Response<List<CountryRaw>>

    @POST("register-company")
    suspend fun registerCompany(@Body body: RegisterCompany): Response<CreateAccountResponse>
}
