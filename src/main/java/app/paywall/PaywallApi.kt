/*
 * Declares the purchase call as a Retrofit suspend function.
 */
package app.paywall

import retrofit2.http.Body
import retrofit2.http.POST
import tech.branozo.atto.network.MessageResponse

/** The backend's purchase call, as PaywallRepositoryImpl makes it (built by service.ApiHolder); the app names no path, so it is named here. */
interface PaywallApi {
    /**
     * The String goes out as the request body. A non-2xx reply throws instead of returning a
     * MessageResponse.
     */
    @POST("purchases")
    suspend fun submitPurchase(@Body purchase: String): MessageResponse
}
