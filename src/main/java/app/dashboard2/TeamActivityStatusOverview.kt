/*
 * Pairs a flag for showing the section with the team's four activity statuses.
 */
package app.dashboard2

data class TeamActivityStatusOverview(
    val showSection: Boolean,
    val activities: TeamActivityActivities
)
