/*
 * Groups four label-value pairs: estimated pay, paid hours, miles and time off.
 */
package app.dashboard2

data class DashboardReportsOverview(
    val estimatedPay: ReportsOverviewStatus,
    val totalPaidHours: ReportsOverviewStatus,
    val miles: ReportsOverviewStatus,
    val timeOff: ReportsOverviewStatus
)
