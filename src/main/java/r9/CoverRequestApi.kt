/*
 * Retrofit declarations for cover requests. Each call is a suspend function that returns the raw
 * Response, so the caller checks the status and the error body itself.
 */
package r9

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.coverrequest.data.body.RequestCoverBody
import tech.branozo.atto.ui.coverrequest.data.model.raw.CoverRequestDetailsRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.RequestCoverRaw

/** Cover requests of the schedule: the form of one shift (the shift and who can cover it) and the request itself. */
interface CoverRequestApi {
    /**
     * The shift id fills the path, so shift 7 is read from schedule/shifts/7/cover-request.
     */
    @GET("schedule/shifts/{id}/cover-request")
    suspend fun getCoverRequest(@Path("id") shiftId: String): Response<RequestCoverRaw>

    @POST("schedule/cover-requests")
    suspend fun requestCover(@Body body: RequestCoverBody): Response<MessageResponse>

    @GET("schedule/cover-requests/{id}")
    suspend fun getCoverRequestDetails(@Path("id") id: String): Response<CoverRequestDetailsRaw>

    /** [answer] is "accept" or "decline". */
    @POST("schedule/cover-requests/{id}/{answer}")
    suspend fun answerCoverRequest(@Path("id") id: String, @Path("answer") answer: String): Response<MessageResponse>
}
