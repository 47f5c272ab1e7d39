package mileage.lanladex.repository

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import tech.branozo.mileagetracking.data.CreateDriveBody
import tech.branozo.mileagetracking.data.CreateDriveRawResponse

/**
 * The drives API: a drive recorded by the tracking service is uploaded with its points.
 */
interface LanlaDexService {

    @POST("v2/timesheet-drives/create")
    suspend fun createDrive(@Body createDriveBody: CreateDriveBody): Response<CreateDriveRawResponse>
}
