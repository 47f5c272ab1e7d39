/*
 * Both operations are suspend functions that hand back a Flow of Resource values rather than a
 * bare result. getCountries only forwards to fetchCountries, so an implementer writes
 * fetchCountries alone and both names behave alike.
 */
package createaccount

import app.common.resource.Resource
import kotlinx.coroutines.flow.Flow
import signup.SignUpCountry
import tech.branozo.atto.network.request.RegisterCompany
import tech.branozo.atto.ui.auth.models.createaccount.CreateAccountResponse

/** The account-creation data: the countries for the phone prefix, and the company registration. */
interface AccountRepository {
    suspend fun fetchCountries(): Flow<Resource<List<SignUpCountry>>>

    /** The name the create-account view model uses. */
    suspend fun getCountries(): Flow<Resource<List<SignUpCountry>>> = fetchCountries()

    suspend fun registerCompany(company: RegisterCompany): Flow<Resource<CreateAccountResponse>>
}
