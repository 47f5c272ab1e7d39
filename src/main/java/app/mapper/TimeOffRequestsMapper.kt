/*
 * Maps a possibly null raw page into the list entity. Texts default to empty and counts to zero,
 * and each upcoming and past request goes through TimeOffRequestMapper.toTimeOffRequest, keeping
 * its order.
 */
package app.mapper

import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestsRaw
import timeoff2.TimeOffRequestsViewEntity

/**
 * One page of the time-off requests list, upcoming and past, as the list screen shows it.
 */
object TimeOffRequestsMapper {

    fun toRequests(raw: TimeOffRequestsRaw?): TimeOffRequestsViewEntity {
        val paginator = raw?.paginator
        // A missing paginator or a missing current page counts as page 1.
        val currentPage = paginator?.currentPage ?: 1
        // hasNextPage is true only when the current page is below the last page. With no last page
        // the page is compared with itself, which gives false. For example, page 2 with lastPage 3
        // gives true, while page 3 of 3 or a null lastPage gives false.
        return TimeOffRequestsViewEntity(
            type = raw?.type.orEmpty(),
            periodFrom = raw?.periodFrom.orEmpty(),
            periodTo = raw?.periodTo.orEmpty(),
            periodLabel = raw?.periodLabel.orEmpty(),
            prevPeriodFrom = raw?.prevPeriodFrom.orEmpty(),
            prevPeriodTo = raw?.prevPeriodTo.orEmpty(),
            nextPeriodFrom = raw?.nextPeriodFrom.orEmpty(),
            nextPeriodTo = raw?.nextPeriodTo.orEmpty(),
            upcomingCount = raw?.upcoming?.count ?: 0,
            pastCount = raw?.past?.count ?: 0,
            totalUpcomingCount = raw?.upcoming?.total ?: 0,
            totalPastCount = raw?.past?.total ?: 0,
            upcomingHeader = raw?.upcoming?.header.orEmpty(),
            pastHeader = raw?.past?.header.orEmpty(),
            currentPage = currentPage,
            hasNextPage = currentPage < (paginator?.lastPage ?: currentPage),
            upcoming = raw?.upcoming?.requests.orEmpty().map { TimeOffRequestMapper.toTimeOffRequest(it) },
            past = raw?.past?.requests.orEmpty().map { TimeOffRequestMapper.toTimeOffRequest(it) }
        )
    }
}
