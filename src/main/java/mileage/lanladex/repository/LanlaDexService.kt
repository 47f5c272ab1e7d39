/*
 * A Retrofit interface for timesheet drives, all under the v2/timesheet-drives path relative to
 * the base URL. Each call suspends and returns the Response, so HTTP errors arrive as a status to
 * check rather than as an exception.
 */
package mileage.lanladex.repository

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import tech.branozo.atto.ui.mileagetracking.lanladex.data.LanlaDexRaw
import tech.branozo.atto.ui.mileagetracking.lanladex.data.UpdateLanlaDexBody
import tech.branozo.mileagetracking.data.CreateDriveBody
import tech.branozo.mileagetracking.data.CreateDriveRawResponse

/**
 * The drives API: a drive recorded by the tracking service is uploaded with its points; a drive's
 * details are read, edited (tolls, parking, note) and deleted by its id.
 */
interface LanlaDexService {

    @POST("v2/timesheet-drives/create")
    suspend fun createDrive(@Body createDriveBody: CreateDriveBody): Response<CreateDriveRawResponse>

    @GET("v2/timesheet-drives/{id}")
    suspend fun getLanlaDex(@Path("id") lanlaDexId: String): Response<LanlaDexRaw>

    /**
     * Edit and delete keep the raw body, so callers decide success from the status alone.
     */
    @PUT("v2/timesheet-drives/{id}")
    suspend fun updateLanlaDex(
        @Path("id") lanlaDexId: String,
        @Body updateCrivePurposeBody: UpdateLanlaDexBody
    ): Response<ResponseBody>

    @DELETE("v2/timesheet-drives/{id}")
    suspend fun deleteLanlaDex(@Path("id") lanlaDexId: String): Response<ResponseBody>
}
