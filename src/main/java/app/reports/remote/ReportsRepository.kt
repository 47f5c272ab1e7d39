/*
 * Declares the suspend calls for report data. Four return an untyped Retrofit Response for the
 * caller to inspect. getMemberDrives alone returns a decoded MemberDrivesRaw.
 */
package app.reports.remote

import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.member.MemberDrivesRaw

interface ReportsRepository {

    suspend fun getMemberDrives(params: TimeCardReportsParams): MemberDrivesRaw

    suspend fun fetchDrivesSummary(params: TimeCardReportsParams): Response<*>

    suspend fun fetchReportsByUuid(params: TimeCardReportsParams): Response<*>

    suspend fun fetchReportCount(params: TimeCardReportsParams): Response<*>

    /**
     * Loads the timeline of the time entry with this local id.
     */
    suspend fun fetchEntryTimeline(timeEntryLocalId: String) :Response<*>
    /**
     * Each call reads only the fields it needs. startDate and endDate default to null, so they can
     * be left out.
     */
    data class TimeCardReportsParams(
        val uuid: String,
        val date: String,
        val localId: String,
        val startDate: String? = null,
        val endDate: String? = null
    )
}
