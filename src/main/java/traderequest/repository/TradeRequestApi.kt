package traderequest.repository

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.traderequest.data.model.raw.TradeRequestDetailsRaw

/** Shift trade requests of the schedule, as their reviewer loads and answers them. */
interface TradeRequestApi {
    @GET("schedule/trade-requests/{id}")
    suspend fun getTradeRequestDetails(@Path("id") id: String): Response<TradeRequestDetailsRaw>

    /** [answer] is "accept" or "decline". */
    @POST("schedule/trade-requests/{id}/{answer}")
    suspend fun answerTradeRequest(@Path("id") id: String, @Path("answer") answer: String): Response<MessageResponse>
}
