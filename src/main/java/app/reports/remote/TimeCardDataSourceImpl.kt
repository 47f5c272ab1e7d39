/*
 * Implements TimeCardDataSource as a thin layer over TimeReportsApi. Each method switches to the
 * injected dispatcher with withContext and returns the service's Response unchanged, leaving
 * status and body checks to callers. Most methods take a TimeCardRequestParams and map its first
 * and second components onto named service arguments, plus an optional page. getTeamDetails and
 * getMemberTimeSheets take plain strings instead. Nothing is cached or kept between calls.
 */
package app.reports.remote

import app.reports.remote.TimeCardDataSource.TimeCardRequestParams
import retrofit2.Response
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TimeCardDataSourceImpl(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val service: TimeReportsApi
) : TimeCardDataSource {

    /**
     * params.first goes to orgUuid and params.second to userUuid; a null page is passed on as it
     * is.
     */
    override suspend fun getJobCodeDetails(
        params: TimeCardRequestParams,
        page: Int?
    ): Response<*> {
        return withContext(coroutineDispatcher) {
            service.getJobCodeDetails(
                orgUuid = params.first,
                userUuid = params.second,
                page = page
            )
        }
    }

    /**
     * Uses the same mapping as getJobCodeDetails, with second sent as a user uuid.
     */
    override suspend fun getTeamTimesheetDetails(
        params: TimeCardRequestParams,
        page: Int?
    ): Response<*> {
        return withContext(coroutineDispatcher) {
            service.getTeamTimesheetDetails(
                orgUuid = params.first,
                userUuid = params.second,
                page = page
            )
        }
    }

    /**
     * Here params.second fills selectedDate rather than userUuid, so the caller must put a date in
     * second. The params-based methods below use the same mapping.
     */
    override suspend fun getTeamMileageDetails(
        params: TimeCardRequestParams,
        page: Int?
    ): Response<*> {
        return withContext(coroutineDispatcher) {
            service.getTeamMileageDetails(
                orgUuid = params.first,
                selectedDate = params.second,
                page = page
            )
        }
    }

    /**
     * Mapping matches getTeamMileageDetails: first is the org, second the selected date.
     */
    override suspend fun getTeamTimesheetMembers(
        params: TimeCardRequestParams,
        page: Int?
    ): Response<*> {
        return withContext(coroutineDispatcher) {
            service.getTeamTimesheetMembers(
                orgUuid = params.first,
                selectedDate = params.second,
                page = page
            )
        }
    }

    /**
     * Uses the same org and date mapping as the other team calls above.
     */
    override suspend fun getTeamRalleLor(
        params: TimeCardRequestParams,
        page: Int?
    ): Response<*> {
        return withContext(coroutineDispatcher) {
            service.getTeamRalleLor(
                orgUuid = params.first,
                selectedDate = params.second,
                page = page
            )
        }
    }

    /**
     * Takes the org uuid and date as separate strings rather than a params object, so no mapping
     * from first and second happens.
     */
    override suspend fun getTeamDetails(
        orgUuid: String,
        selectedDate: String,
        page: Int?
    ): Response<*> {
        return withContext(coroutineDispatcher) {
            // The leading service parameter keeps its default value
            service.getTeamDetails(
                orgUuid = orgUuid,
                selectedDate = selectedDate,
                page = page
            )
        }
    }

    /**
     * Uses the same org and date mapping as the team mileage call.
     */
    override suspend fun getTeamPayDetails(
        params: TimeCardRequestParams,
        page: Int?
    ): Response<*> {
        return withContext(coroutineDispatcher) {
            service.getTeamPayDetails(
                orgUuid = params.first,
                selectedDate = params.second,
                page = page
            )
        }
    }

    /**
     * Has no page argument. The arguments are passed by name, so listing them in a different order
     * from the signature changes nothing.
     */
    override suspend fun getMemberTimeSheets(
        orgUuid: String,
        userUuid: String,
        userDate: String
    ): Response<*> {
        return withContext(coroutineDispatcher) {
            // The leading service parameter keeps its default value
            service.getMemberTimeSheets(
                userDate = userDate,
                orgUuid = orgUuid,
                userUuid = userUuid
            )
        }
    }

}
