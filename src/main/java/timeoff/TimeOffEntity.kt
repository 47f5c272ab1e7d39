/*
 * Sealed set of time-off row models at week, month, or week-and-day granularity. ActiveEntity in
 * this package also implements it, so an exhaustive when over TimeOffEntity must handle those four
 * types.
 */
package timeoff

import app.reports.model.DateRange

sealed interface TimeOffEntity {

    data class WeekOnlyEntity(
        val weekOfYear: String,
        val weekDates: String,
        val timeOffHourDuration: String,
        val dateRange: DateRange,
    ) : TimeOffEntity

    data class MonthEntity(
        val month: String,
        val monthDates: String,
        val timeOffHourDuration: String,
        val dateRange: DateRange
    ) : TimeOffEntity

    data class WeekAndDayEntity(
        val weekOfYear: String,
        val weekDates: String,
        val timeOffHourDuration: String,
        val isGrouped: Boolean,
        val date: String,
        val localId: String,
    ) : TimeOffEntity
}
