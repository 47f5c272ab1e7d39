/*
 * One of today's shifts, combining id, date, texts, current status, action, ShiftItemType and an
 * active flag.
 */
package app.dashboard2

data class DashboardTodayShiftItem(
    val id: String,
    val date: TodayShiftsDate,
    val title: String,
    val description: String,
    val currentStatus: ShiftCurrentStatus,
    val action: DashboardShiftAction,
    val itemType: ShiftItemType,
    val active: Boolean
)
