/*
 * Upcoming shift date where both day and month are strings, unlike TodayShiftsDate's integer day.
 */
package app.dashboard2

data class UpcomingShiftDate(
    val day: String,
    val month: String
)
