/*
 * Declares the reports endpoints as Retrofit suspend calls, each returning a Response so callers
 * check the status and body themselves. Team calls take a from date, a to date and an optional
 * page. Member calls put the member id in the path, and single-entry calls take only an id.
 * Retrofit leaves any nullable query argument that is null out of the URL.
 */
package app.reports.remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import tech.branozo.atto.ui.reports.data.NewTimeSheetsResponse
import tech.branozo.atto.ui.reports.data.models.team.MemberTimeSheetsResponse
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberTimesheetResponseRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberDrivesRaw
import tech.branozo.atto.ui.reports.data.models.member.*
import tech.branozo.atto.ui.reports.data.models.timecard.TimeLineResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.JobCodesResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.MembersListResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.PayrollResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.TimeOffResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.TimesheetPayloadRaw

/**
 * The reports service of the API: timesheets of the team or of one member for a date range, and
 * the team report pages. The data sources name the range's start and end by the names below.
 */
interface TimeReportsApi {

    /**
     * The first argument fills {uid}, the second goes out as from and the third as to.
     */
    @GET("timesheets/members/{uid}")
    suspend fun getMemberTimeSheets(
        @Path("uid") userDate: String,
        @Query("from") orgUuid: String,
        @Query("to") userUuid: String
    ): Response<MemberTimeSheetsResponse>

    /**
     * The Int goes out as department_id, not as page, and null sends no department_id.
     */
    @GET("timesheets/team")
    suspend fun getTeamDetails(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("department_id") page: Int?
    ): Response<NewTimeSheetsResponse>

    /**
     * Returns one team job-code page for the from and to dates, and null page is left out.
     */
    @GET("reports/team/job-codes")
    suspend fun getJobCodeDetails(
        @Query("from") orgUuid: String,
        @Query("to") userUuid: String,
        @Query("page") page: Int?
    ): Response<JobCodesResponseRaw>

    /**
     * Returns one team timesheet page, taking the same from, to and page arguments.
     */
    @GET("reports/team/timesheets")
    suspend fun getTeamTimesheetDetails(
        @Query("from") orgUuid: String,
        @Query("to") userUuid: String,
        @Query("page") page: Int?
    ): Response<TimesheetPayloadRaw>

    /**
     * Returns team mileage, using the MileageDetailsRaw body that the member mileage call also
     * returns.
     */
    @GET("reports/team/mileage")
    suspend fun getTeamMileageDetails(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("page") page: Int?
    ): Response<MileageDetailsRaw>

    /**
     * Team members come back as a bare list rather than inside a wrapper object.
     */
    @GET("reports/team/members")
    suspend fun getTeamTimesheetMembers(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("page") page: Int?
    ): Response<List<MembersListResponseRaw>>

    /**
     * Returns one team time-off page for the range.
     */
    @GET("reports/team/time-off")
    suspend fun getTeamRalleLor(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("page") page: Int?
    ): Response<TimeOffResponseRaw>

    /**
     * Returns one team pay page for the range.
     */
    @GET("reports/team/pay")
    suspend fun getTeamPayDetails(
        @Query("from") orgUuid: String,
        @Query("to") selectedDate: String,
        @Query("page") page: Int?
    ): Response<PayrollResponseRaw>

    /**
     * Returns the member's timesheet report between startDate and endDate.
     */
    @GET("reports/members/{uid}/timesheets")
    suspend fun getMemberTimesheetDetails(
        @Path("uid") userUid: String,
        @Query("from") startDate: String,
        @Query("to") endDate: String
    ): Response<MemberTimesheetResponseRaw>

    /**
     * The from and to dates may be null and are then left out of the URL.
     */
    @GET("reports/members/{uid}/mileage")
    suspend fun getMemberMileageDetailsSecond(
        @Path("uid") orgUuid: String,
        @Query("from") selectedDate: String?,
        @Query("to") endDate: String?
    ): Response<MileageDetailsRaw>

    /**
     * Returns the member's drives, taking the same nullable range as the mileage call.
     */
    @GET("reports/members/{uid}/drives")
    suspend fun getMemberMileageDrivesSecond(
        @Path("uid") orgUuid: String,
        @Query("from") selectedDate: String?,
        @Query("to") endDate: String?
    ): Response<MemberDrivesRaw>

    /** A member's time card of one day: all of the member's entries on that date. */
    @GET("timesheets/members/{uid}/day")
    suspend fun getMemberDateEntries(
        @Path("uid") userUuid: String,
        @Query("from") userDate: String
    ): Response<TimeCardTimeSheetResponseRaw>

    /**
     * The entry id fills {id}, and the timeline comes back as a list.
     */
    @GET("time-entries/{id}/timeline")
    suspend fun getEntryTimeline(@Path("id") localId: String): Response<List<TimeLineResponseRaw>>

    /** One entry of a time card (a time entry or a time-off entry) with its member and period. */
    @GET("timesheets/entries/{id}")
    suspend fun getEntryDetails(@Path("id") id: String): Response<TimeCardTimeSheetResponseRaw>

    /**
     * Member report calls share one shape: the id goes in the path, and from and to go as queries.
     */
    @GET("reports/members/{uid}/working-hours")
    suspend fun getMemberWorkingHours(@Path("uid") uid: String, @Query("from") from: String, @Query("to") to: String): Response<MemberWorkingHoursRaw>

    /**
     * Returns the member's time-off hours for the range.
     */
    @GET("reports/members/{uid}/time-off-hours")
    suspend fun getMemberZenveTec(@Path("uid") uid: String, @Query("from") from: String, @Query("to") to: String): Response<MemberZenveTecRaw>

    /**
     * Returns the member's time-off entries for the range.
     */
    @GET("reports/members/{uid}/time-off")
    suspend fun getMemberRalleLor(@Path("uid") uid: String, @Query("from") from: String, @Query("to") to: String): Response<MemberTimeOffResponseRaw>

    /**
     * Returns the member's job-code report for the range.
     */
    @GET("reports/members/{uid}/job-codes")
    suspend fun getMemberJobCodeDetails(@Path("uid") uid: String, @Query("from") from: String, @Query("to") to: String): Response<MemberJobCodesResponseRaw>

    /**
     * Returns the member's pay report for the range.
     */
    @GET("reports/members/{uid}/pay")
    suspend fun getMemberPayDetails(@Path("uid") uid: String, @Query("from") from: String, @Query("to") to: String): Response<MemberPayrollResponseRaw>
}
