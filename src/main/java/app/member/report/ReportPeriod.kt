/*
 * A sealed choice between two outcomes: opening a calendar with a week-start day, period and date
 * bounds, or opening timecard reports with their arguments.
 */
package app.member.report

import ui.reports.timecard.TimeCardReportsFragmentArgs
import java.util.Date

sealed interface ReportPeriod {
    data class OpenCalendar(
        val companyWeekStartDay: Int,
        val period: String,
        val minDate: Date,
        val maxDate: Date,
        val today: Date
    ) : ReportPeriod

    data class OpenTimeCardReports(
        val timeCardDetails: TimeCardReportsFragmentArgs
    ) : ReportPeriod
}
