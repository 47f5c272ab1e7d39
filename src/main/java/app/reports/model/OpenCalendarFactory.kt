/*
 * Builds the event that opens a date picker, with Sunday as the fallback week start, the selected
 * period as text, and a range from three years back to six months ahead.
 */
package app.reports.model

import java.util.Calendar
import java.util.Date

object OpenCalendarFactory {

  fun createOpenCalendar(
      companyWeekStartDay: Int?,
      selection: DateRangeSelection?
  ): ReportNavigation.OpenCalendar {
    return ReportNavigation.OpenCalendar(
        companyWeekStartDay ?: Calendar.SUNDAY,
        "${selection?.primary?.startDate}/${selection?.primary?.endDate}",
        threeYearsAgo(),
        sixMonthsAhead(),
        today()
    )
  }

  private fun threeYearsAgo(): Date {
    return Calendar.getInstance().apply { add(Calendar.YEAR, -3) }.time
  }

  private fun sixMonthsAhead(): Date {
    return Calendar.getInstance().apply { add(Calendar.MONTH, 6) }.time
  }

  private fun today(): Date {
    return Calendar.getInstance().time
  }
}
