package app.reports.remote

/**
 * Each call takes one member's uuid and a start/end date pair, and returns the untyped service
 * result, so callers must cast to the expected model.
 */
interface MemberReportsRepository {
    suspend fun fetchSummaryReport(params: MemberReportsParams): Any
    suspend fun fetchPaymentReport(params: MemberReportsParams): Any
    suspend fun fetchActivityReport(params: MemberReportsParams): Any
    suspend fun fetchDriveReport(params: MemberReportsParams): Any
    suspend fun fetchMemberDrives(params: MemberReportsParams): Any
    suspend fun fetchTripReport(params: MemberReportsParams): Any
    suspend fun fetchStatusReport(params: MemberReportsParams): Any
    suspend fun fetchLocationReport(params: MemberReportsParams): Any

    /**
     * Dates are plain strings passed to the service unchanged; nothing here checks their format or
     * that start precedes end.
     */
    data class MemberReportsParams(
        val uuid: String,
        val startDate: String,
        val endDate: String,
    )
}
