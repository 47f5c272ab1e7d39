/*
 * Carries one period's page of time-off requests, split into upcoming and past lists. It also
 * holds the bounds of the previous and next periods, the counts, the section headers and the
 * paging state.
 */
package timeoff2

data class TimeOffRequestsViewEntity(
    val type: String,
    val periodFrom: String,
    val periodTo: String,
    val periodLabel: String,
    val prevPeriodFrom: String,
    val prevPeriodTo: String,
    val nextPeriodFrom: String,
    val nextPeriodTo: String,
    val upcomingCount: Int,
    val pastCount: Int,
    val totalUpcomingCount: Int,
    val totalPastCount: Int,
    val upcomingHeader: String,
    val pastHeader: String,
    val currentPage: Int,
    val hasNextPage: Boolean,
    val upcoming: List<TimeOffRequestItemViewEntity>,
    val past: List<TimeOffRequestItemViewEntity>
) {
    /**
     * These getters only expose existing fields under other names. upcomingPageCount returns
     * upcomingCount, not totalUpcomingCount.
     */
    val upcomingPageCount: Int get() = upcomingCount
    val pastPageCount: Int get() = pastCount
    val page: Int get() = currentPage
}
