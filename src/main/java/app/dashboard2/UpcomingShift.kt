/*
 * Upcoming shift with an id, a day and month date, a title and description text.
 */
package app.dashboard2

data class UpcomingShift(
    val id: String,
    val date: UpcomingShiftDate,
    val title: String,
    val description: String
)
