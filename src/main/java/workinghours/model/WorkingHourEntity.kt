/*
 * Sealed set of working-hours list rows: week and month summaries that span a DateRange, plus
 * ActiveEntity and NotActiveEntity declared alongside, so a when over it needs no else branch.
 */
package workinghours.model

import app.reports.model.DateRange

sealed interface WorkingHourEntity {
    data class WeekOnlyEntity(
        val weekOfYear: String,
        val weekDates: String,
        val workingHourDuration: String,
        val dateRange: DateRange
    ) : WorkingHourEntity

    /**
     * Keeps a date and localId instead of a DateRange.
     */
    data class WeekAndDayEntity(
        val weekOfYear: String,
        val weekDates: String,
        val workingHourDuration: String,
        val isGrouped: Boolean,
        val date: String,
        val localId: String
    ) : WorkingHourEntity

    data class MonthEntity(
        val month: String,
        val monthDates: String,
        val workingHourDuration: String,
        val dateRange: DateRange
    ) : WorkingHourEntity
}
