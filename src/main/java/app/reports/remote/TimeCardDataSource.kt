package app.reports.remote

import retrofit2.Response as ApiResponse

interface TimeCardDataSource {
        /**
         * Results are typed Any, so callers must cast to the concrete response type they expect.
         */
        suspend fun getTimecards(dateRangeParams: DateRangeParams, currentPage: Int?): Any
        suspend fun getTimecardSummary(dateRangeParams: DateRangeParams, currentPage: Int?): Any
        suspend fun getTimecardDetails(dateRangeParams: DateRangeParams, currentPage: Int?): Any
        suspend fun getTimecardEntries(dateRangeParams: DateRangeParams, currentPage: Int?): Any
        suspend fun getTimecardTotals(dateRangeParams: DateRangeParams, currentPage: Int?): Any
        suspend fun getTimecardsByRange(startDate: String, endDate: String, status: Int?): Any
        suspend fun getTimecardHistory(dateRangeParams: DateRangeParams, currentPage: Int?): Any
        suspend fun getTimecardsByDates(startDate: String, endDate: String, reportType: String): Any
        suspend fun getTeamDetails(orgUuid: String, selectedDate: String, page: Int?): ApiResponse<*>
        suspend fun getMemberTimeSheets(orgUuid: String, userUuid: String, userDate: String): ApiResponse<*>

    /**
     * Dates are plain strings. This type checks neither their format nor that startDate comes
     * before endDate.
     */
    data class DateRangeParams(
        val startDate: String,
        val endDate: String
    )
}
