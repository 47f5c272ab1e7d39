/*
 * Builds the open-calendar period for a report picker. The week start defaults to 1 when the
 * company value is missing, and the primary selection is written as "start/end" text. Selectable
 * dates run from three years before now to six months after, with today as the current date; each
 * bound is computed fresh on every call.
 */
package app.mileage.mapping

import app.member.report.ReportPeriod
import app.reports.model.DateRangeSelection
import java.util.Calendar
import java.util.Date

object ReportHeaderFactory {
    private fun maxDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 6)
        return calendar.time
    }

    private fun minDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -3)
        return calendar.time
    }

    private fun today(): Date = Calendar.getInstance().time

    fun createHeader(
        companyWeekStartDay: Int?,
        dateRangeSelection: DateRangeSelection?,
    ): ReportPeriod.OpenCalendar {
        return ReportPeriod.OpenCalendar(
            companyWeekStartDay ?: 1,
            "${dateRangeSelection?.primary?.startDate}/${dateRangeSelection?.primary?.endDate}",
            minDate(),
            maxDate(),
            today(),
        )
    }
}
