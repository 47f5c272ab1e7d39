/*
 * Navigation events for reports: one carries a member report's arguments, the other the settings
 * for a bounded date picker.
 */
package app.reports.model

import app.member.report.MemberReportFragmentArgs
import java.util.Date

interface ReportNavigation {
    data class OpenMemberReports(val memberDetails: MemberReportFragmentArgs) : ReportNavigation
    data class OpenCalendar(
            val companyWeekStartDay: Int,
            val period: String,
            val minDate: Date,
            val maxDate: Date,
            val today: Date) : ReportNavigation
}
