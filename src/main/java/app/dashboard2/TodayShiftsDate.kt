/*
 * Date made of an integer day and a month given as a string.
 */
package app.dashboard2

data class TodayShiftsDate(
    val day: Int,
    val month: String
)
