/*
 * Groups four ActivityStatus values: on the clock, clocked out, on break and not active.
 */
package app.dashboard2

data class TeamActivityActivities(
    val onTheClock: ActivityStatus,
    val clockedOut: ActivityStatus,
    val onBreak: ActivityStatus,
    val notActive: ActivityStatus
)
