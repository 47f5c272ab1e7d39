package app.reports.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tech.branozo.atto.ui.reports.data.NewTimeSheetsResponse
import tech.branozo.atto.ui.reports.data.models.team.MemberTimeSheetsResponse
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw

/**
 * The reports service of the API: timesheets of the team or of one member for a date range, and
 * the team report pages. The data sources name the range's start and end by the names below.
 */
interface TimeReportsApi {

    @GET("timesheets/members/{uid}")
    suspend fun getMemberTimeSheets(
        @Path("uid") userDate: String,
        @Query("from") orgUuid: String,
        @Query("to") userUuid: String
    ): Response<MemberTimeSheetsResponse>

    @GET("timesheets/team")
    suspend fun getTeamDetails(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("department_id") page: Int?
    ): Response<NewTimeSheetsResponse>

    @GET("reports/team/job-codes")
    suspend fun getJobCodeDetails(
        @Query("from") orgUuid: String,
        @Query("to") userUuid: String,
        @Query("page") page: Int?
    ): Response<Any>

    @GET("reports/team/timesheets")
    suspend fun getTeamTimesheetDetails(
        @Query("from") orgUuid: String,
        @Query("to") userUuid: String,
        @Query("page") page: Int?
    ): Response<Any>

    @GET("reports/team/mileage")
    suspend fun getTeamMileageDetails(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("page") page: Int?
    ): Response<Any>

    @GET("reports/team/members")
    suspend fun getTeamTimesheetMembers(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("page") page: Int?
    ): Response<Any>

    @GET("reports/team/time-off")
    suspend fun getTeamRalleLor(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("page") page: Int?
    ): Response<Any>

    @GET("reports/team/pay")
    suspend fun getTeamPayDetails(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("page") page: Int?
    ): Response<Any>

    /** One entry of a time card (a time entry or a time-off entry) with its member and period. */
    @GET("timesheets/entries/{id}")
    suspend fun getEntryDetails(@Path("id") id: String): Response<TimeCardTimeSheetResponseRaw>
}
