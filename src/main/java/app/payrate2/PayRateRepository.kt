package app.payrate2

import app.common.resource.Resource
import java.io.IOException

/**
 * Wraps the service call in a Resource so callers never see the raw response.
 */
class PayRateRepository(private val apiPayRateService: PayRateControllerApi2) {

    suspend fun fetchPayRates() : Resource<List<Any>> {
       return try {
           val response = apiPayRateService.fetchPayRates()
           if (response.isSuccessful) {
               // A successful response with no body becomes an Error, not an empty Success.
               response.body?.let {
                   Resource.Success(it)
               } ?: Resource.Error(Exception("The list is empty"))
           } else {
               Resource.Error(Exception(response.error.toString()))
           }
       } catch (e: IOException) {
           Resource.Error(e)
       }
    }
}
