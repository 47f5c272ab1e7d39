/*
 * Retrofit endpoints for shift trades. All are suspend functions returning the raw Response, so
 * the caller decides how to treat status codes and bodies; ids go into the path as given.
 */
package traderequest.repository

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.traderequest.data.model.body.RequestTradeBody
import tech.branozo.atto.ui.traderequest.data.model.raw.RequestTradeRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.TradeRequestDetailsRaw

/** Shift trade requests of the schedule: a member's form and request (paths guessed, the app names none), their reviewer's details and answer. */
interface TradeRequestApi {
    /**
     * The id here is a shift id; the other endpoints take a trade-request id.
     */
    @GET("schedule/shifts/{id}/trade-request")
    suspend fun getTradeRequestForm(@Path("id") shiftId: String): Response<RequestTradeRaw>

    /**
     * The request's content travels in the JSON body, not in the path.
     */
    @POST("schedule/trade-requests")
    suspend fun requestTrade(@Body body: RequestTradeBody): Response<MessageResponse>

    /**
     * Reads one existing trade request for the person reviewing it.
     */
    @GET("schedule/trade-requests/{id}")
    suspend fun getTradeRequestDetails(@Path("id") id: String): Response<TradeRequestDetailsRaw>

    /** [answer] is "accept" or "decline". */
    @POST("schedule/trade-requests/{id}/{answer}")
    suspend fun answerTradeRequest(@Path("id") id: String, @Path("answer") answer: String): Response<MessageResponse>
}
