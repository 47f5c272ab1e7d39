/*
 * Builds a DateRangeSelection from a nullable period payload by pairing each start date with its
 * end date through one private helper.
 */
package app.mapper2

import app.reports.model.DateRange
import app.reports.model.DateRangeSelection
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/** The server's period (shown, previous and next dates) as a report's date range selection. */
object DateRangeMapper {
    fun map(period: PeriodPayloadRaw?): DateRangeSelection? {
        period ?: return null
        return DateRangeSelection(
            range(period.startDate, period.endDate),
            range(period.previousStartDate, period.previousEndDate),
            range(period.nextStartDate, period.nextEndDate)
        )
    }

    /**
     * A range is produced only when both ends are present, so a start with a null end gives null
     * rather than an open range.
     */
    private fun range(start: String?, end: String?): DateRange? =
        if (start == null || end == null) null else DateRange(start, end)
}
