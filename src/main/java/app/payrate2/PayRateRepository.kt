/*
 * Turns one pay-rate API call into a Resource. A successful response with a body becomes Success,
 * while a missing body or an unsuccessful response becomes Error.
 */
package app.payrate2

import app.common.resource.Resource
import java.io.IOException
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

class PayRateRepository(private val apiPayRateService: PayRateControllerApi) {

    suspend fun fetchPayRates() : Resource<List<PayRateMember>> {
       // Only IOException is caught here; any other exception thrown by the call propagates to the
       // caller.
       return try {
           val response = apiPayRateService.fetchPayRates()
           if (response.isSuccessful) {
               response.body()?.let {
                   Resource.Success(it)
               } ?: Resource.Error(Exception("The list is empty"))
           } else {
               // The message of this exception is the error body's text, or null when there is no
               // error body.
               Resource.Error(Exception(response.errorBody()?.string()))
           }
       } catch (e: IOException) {
           Resource.Error(e)
       }
    }
}
