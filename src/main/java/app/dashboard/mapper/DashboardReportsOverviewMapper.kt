/*
 * Turns a raw reports overview into the dashboard model by sending its four figures through one
 * helper, which fills any missing status or field with empty strings.
 */
package app.dashboard.mapper

import app.dashboard2.DashboardReportsOverview
import app.dashboard2.ReportsOverviewStatus
import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardReportsOverviewRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.ReportsOverviewStatusRaw

/** Raw reports overview to the dashboard model; missing values become "". */
object DashboardReportsOverviewMapper {
    fun map(raw: DashboardReportsOverviewRaw): DashboardReportsOverview =
        DashboardReportsOverview(map(raw.estimatedPay), map(raw.totalPaidHours), map(raw.miles), map(raw.timeOff))

    /**
     * The model takes the label first, then the value; a null status gives both as empty strings.
     */
    private fun map(raw: ReportsOverviewStatusRaw?): ReportsOverviewStatus =
        ReportsOverviewStatus(raw?.label ?: "", raw?.value ?: "")
}
