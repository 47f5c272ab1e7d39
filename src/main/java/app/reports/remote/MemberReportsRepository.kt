/*
 * Declares suspend calls that fetch one member's report data for a date range, all keyed by the
 * same MemberReportsParams value. Seven calls hand back the service's Response, so callers check
 * status and body themselves, while fetchMemberDrives returns the body type directly.
 */
package app.reports.remote

import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import tech.branozo.atto.ui.reports.data.models.member.*

/**
 * Each call takes one member's uuid and a start/end date pair, and returns the service's response.
 */
interface MemberReportsRepository {
    suspend fun fetchSummaryReport(params: MemberReportsParams): Response<MemberWorkingHoursRaw>
    suspend fun fetchPaymentReport(params: MemberReportsParams): Response<MemberZenveTecRaw>
    suspend fun fetchActivityReport(params: MemberReportsParams): Response<MemberTimesheetResponseRaw>
    suspend fun fetchDriveReport(params: MemberReportsParams): Response<MemberTimeOffResponseRaw>
    // Unlike the other calls, this one yields the body with no Response around it, so callers
    // never see the HTTP status.
    suspend fun fetchMemberDrives(params: MemberReportsParams): MemberDrivesRaw
    suspend fun fetchTripReport(params: MemberReportsParams): Response<MemberJobCodesResponseRaw>
    suspend fun fetchStatusReport(params: MemberReportsParams): Response<MemberPayrollResponseRaw>
    suspend fun fetchLocationReport(params: MemberReportsParams): Response<MileageDetailsRaw>

    // Dates stay plain strings and are passed on unchanged, and nothing checks that startDate
    // precedes endDate.
    data class MemberReportsParams(
        val uuid: String,
        val startDate: String,
        val endDate: String,
    )
}
