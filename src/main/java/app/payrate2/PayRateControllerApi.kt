/*
 * Declares the single Retrofit call that loads every member's pay rate.
 */
package app.payrate2

import retrofit2.Response
import retrofit2.http.GET
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember

/** The company's members with their pay rates, for the all-members pay rate list. */
interface PayRateControllerApi {
    /**
     * The Response wrapper leaves the status check to the caller, and the body can be null when
     * the call fails.
     */
    @GET("user-pay-rates")
    suspend fun fetchPayRates(): Response<List<PayRateMember>>
}
