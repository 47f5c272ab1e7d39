/*
 * Implements ReportsRepository by sending each request to TimeReportsApi inside withContext on the
 * injected dispatcher, so the network call runs there whatever context the caller uses. Most
 * methods return the Response unchanged. getMemberDrives alone unwraps the body and turns an
 * IOException into an empty value.
 */
package app.reports.remote

import app.response.ResponseUnwrapper
import retrofit2.Response
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.IOException
import tech.branozo.atto.ui.reports.data.models.member.MemberDrivesRaw

class ReportsRepositoryImpl(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val reportsService: TimeReportsApi
) : ReportsRepository {

    /**
     * Reads startDate and endDate rather than date, so both are null unless the caller set them in
     * params.
     */
    override suspend fun fetchDrivesSummary(params: ReportsRepository.TimeCardReportsParams): Response<*> {
        return withContext(coroutineDispatcher) {
            reportsService.getMemberMileageDetailsSecond(
                orgUuid = params.uuid,
                selectedDate = params.startDate,
                endDate = params.endDate
            )
        }
    }

    /**
     * Only params.localId reaches the service; uuid and the dates are not used.
     */
    override suspend fun fetchReportsByUuid(params: ReportsRepository.TimeCardReportsParams): Response<*> {
        return withContext(coroutineDispatcher) { reportsService.getEntryDetails(params.localId) }
    }

    override suspend fun fetchEntryTimeline(timeEntryLocalId: String): Response<*> {
        return withContext(coroutineDispatcher) { reportsService.getEntryTimeline(timeEntryLocalId) }
    }

    /**
     * Sends uuid as the user and the single date field, unlike the drive calls, which use the
     * start and end dates.
     */
    override suspend fun fetchReportCount(params: ReportsRepository.TimeCardReportsParams): Response<*> {
        return withContext(coroutineDispatcher) {
            reportsService.getMemberDateEntries(userUuid = params.uuid, userDate = params.date)
        }
    }

    /**
     * Unlike the other methods, returns a parsed body instead of the raw Response, so a decoded
     * value reaches the caller directly.
     */
    override suspend fun getMemberDrives(params: ReportsRepository.TimeCardReportsParams): MemberDrivesRaw {
        return withContext(coroutineDispatcher) {
            // Only IOException is caught; any other exception from the service call or from
            // unwrapBody reaches the caller.
            try {
                ResponseUnwrapper.unwrapBody<MemberDrivesRaw>(
                    reportsService.getMemberMileageDrivesSecond(
                        orgUuid = params.uuid,
                        selectedDate = params.startDate,
                        endDate = params.endDate
                    )
                )
            } catch (e: IOException) {
                // On I/O failure fall back to an empty result
                MemberDrivesRaw(null, null, false)
            }
        }
    }
}
