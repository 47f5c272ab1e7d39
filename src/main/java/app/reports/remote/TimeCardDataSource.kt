/*
 * Declares the remote reads for team time cards and the parameter types they take. Implementers
 * supply the eight team and member queries; the six default methods only rename them for callers,
 * passing params through and the filterId into the page argument. Results come back as untyped
 * Response<*>, leaving the caller to interpret the body.
 */
package app.reports.remote

import retrofit2.Response

interface TimeCardDataSource {
        suspend fun getJobCodeDetails(params: TimeCardRequestParams, page: Int?): Response<*>
        suspend fun getTeamTimesheetDetails(params: TimeCardRequestParams, page: Int?): Response<*>
        suspend fun getTeamMileageDetails(params: TimeCardRequestParams, page: Int?): Response<*>
        suspend fun getTeamTimesheetMembers(params: TimeCardRequestParams, page: Int?): Response<*>
        suspend fun getTeamRalleLor(params: TimeCardRequestParams, page: Int?): Response<*>
        suspend fun getTeamPayDetails(params: TimeCardRequestParams, page: Int?): Response<*>
        /**
         * Unlike the report queries, these two take orgUuid, user and date values as separate
         * strings rather than TimeCardRequestParams.
         */
        suspend fun getTeamDetails(orgUuid: String, selectedDate: String, page: Int?): Response<*>
        suspend fun getMemberTimeSheets(orgUuid: String, userUuid: String, userDate: String): Response<*>

    /** The team reports under the names the team reports screen asks for; filterId narrows them. */
    suspend fun getTimesheet(params: TimeCardRequestParams, filterId: Int?) = getTeamTimesheetDetails(params, filterId)
    suspend fun getSummary(params: TimeCardRequestParams, filterId: Int?) = getTeamTimesheetMembers(params, filterId)
    suspend fun getPayroll(params: TimeCardRequestParams, filterId: Int?) = getTeamPayDetails(params, filterId)
    suspend fun getMileage(params: TimeCardRequestParams, filterId: Int?) = getTeamMileageDetails(params, filterId)
    suspend fun getJobCodes(params: TimeCardRequestParams, filterId: Int?) = getJobCodeDetails(params, filterId)
    suspend fun getTimeOff(params: TimeCardRequestParams, filterId: Int?) = getTeamRalleLor(params, filterId)

    /** A report's date range; the data source reads it as a pair (start, end). */
    data class TimeCardRequestParams(val startDate: String, val endDate: String) {
        val first: String get() = startDate
        val second: String get() = endDate
    }

    /**
     * Holds the same two dates as TimeCardRequestParams but has no first or second accessors, so
     * it cannot be read as a pair.
     */
    data class DateRangeParams(
        val startDate: String,
        val endDate: String
    )
}
