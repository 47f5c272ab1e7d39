/*
 * Implements MemberReportsRepository by running each call on the injected dispatcher through
 * withContext and forwarding uuid, startDate and endDate, in that order, to one TimeReportsApi
 * method. Most methods return the service's Response untouched, leaving error handling to callers.
 * fetchMemberDrives alone unwraps the body through ResponseUnwrapper and turns an IOException into
 * an empty MemberDrivesRaw. The class holds no state beyond its two constructor dependencies.
 */
package app.reports.remote

import app.response.ResponseUnwrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.io.IOException
import tech.branozo.atto.ui.reports.data.models.member.MemberDrivesRaw

/**
 * Wraps reports service API calls for member reports APIs
 */
class MemberReportsRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val reportsService: TimeReportsApi,
) : MemberReportsRepository {

    /**
     * The return type is inferred from the service call, so it must match the interface's Response
     * type for this override to compile.
     */
    override suspend fun fetchSummaryReport(params: MemberReportsRepository.MemberReportsParams) =
        withContext(dispatcher) {
            reportsService.getMemberWorkingHours(params.uuid, params.startDate, params.endDate)
        }

    override suspend fun fetchPaymentReport(params: MemberReportsRepository.MemberReportsParams) =
        withContext(dispatcher) {
            reportsService.getMemberZenveTec(params.uuid, params.startDate, params.endDate)
        }

    override suspend fun fetchActivityReport(params: MemberReportsRepository.MemberReportsParams) =
        withContext(dispatcher) {
            reportsService.getMemberTimesheetDetails(params.uuid, params.startDate, params.endDate)
        }

    override suspend fun fetchDriveReport(params: MemberReportsRepository.MemberReportsParams) =
        withContext(dispatcher) {
            reportsService.getMemberRalleLor(params.uuid, params.startDate, params.endDate)
        }

    override suspend fun fetchMemberDrives(params: MemberReportsRepository.MemberReportsParams): MemberDrivesRaw =
        withContext(dispatcher) {
            try {
                // The unwrapped body is cast to MemberDrivesRaw. A body of another type throws
                // ClassCastException, and that exception, like any other that is not an
                // IOException, reaches the caller.
                ResponseUnwrapper.unwrapBody(
                    reportsService.getMemberMileageDrivesSecond(params.uuid, params.startDate, params.endDate)
                ) as MemberDrivesRaw
            } catch (e: IOException) {
                // Network failures yield an empty drives result instead of an error
                MemberDrivesRaw(null, null, false)
            }
        }

    override suspend fun fetchTripReport(params: MemberReportsRepository.MemberReportsParams) =
        withContext(dispatcher) {
            reportsService.getMemberJobCodeDetails(params.uuid, params.startDate, params.endDate)
        }

    override suspend fun fetchStatusReport(params: MemberReportsRepository.MemberReportsParams) =
        withContext(dispatcher) {
            reportsService.getMemberPayDetails(params.uuid, params.startDate, params.endDate)
        }

    /**
     * The Response comes back unchanged, and unlike fetchMemberDrives this method does not catch
     * an IOException, so it propagates to the caller.
     */
    override suspend fun fetchLocationReport(params: MemberReportsRepository.MemberReportsParams) =
        withContext(dispatcher) {
            reportsService.getMemberMileageDetailsSecond(params.uuid, params.startDate, params.endDate)
        }

}
