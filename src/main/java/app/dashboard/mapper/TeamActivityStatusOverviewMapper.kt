/*
 * Maps the raw team activity overview to the dashboard model, sending each of the four activity
 * kinds through one helper.
 */
package app.dashboard.mapper

import app.dashboard2.ActivityStatus
import app.dashboard2.TeamActivityActivities
import app.dashboard2.TeamActivityStatusOverview
import tech.branozo.atto.ui.dashboard.data.model.raw.ActivityStatusRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.TeamActivityStatusOverviewRaw

/** Raw team activity overview to the dashboard model; missing values become 0 / "". */
object TeamActivityStatusOverviewMapper {
    fun map(raw: TeamActivityStatusOverviewRaw): TeamActivityStatusOverview =
        TeamActivityStatusOverview(
            showSection = raw.showSection,
            activities = TeamActivityActivities(
                onTheClock = map(raw.activities?.onTheClock),
                clockedOut = map(raw.activities?.clockedOut),
                onBreak = map(raw.activities?.onBreak),
                notActive = map(raw.activities?.notActive)
            )
        )

    /**
     * A null activities block or status still yields a status with count 0 and empty color and
     * text, so the model always has all four entries.
     */
    private fun map(raw: ActivityStatusRaw?): ActivityStatus =
        ActivityStatus(raw?.count ?: 0, raw?.color ?: "", raw?.text ?: "")
}
