/*
 * Turns the untyped list of today's shifts into dashboard shift items, keeping only TodayShiftsRaw
 * elements and filling every missing field with a default.
 */
package app.dashboard.mapper

import app.dashboard2.DashboardShiftAction
import app.dashboard2.DashboardTodayShiftItem
import app.dashboard2.ShiftCurrentStatus
import app.dashboard2.ShiftItemType
import app.dashboard2.TodayShiftsDate
import tech.branozo.atto.ui.dashboard.data.model.raw.TodayShiftsRaw

/** Today's shift items of the dashboard, from the raw list; missing values become 0 / "". */
object TeamMembersMapper {
    fun map(raw: List<*>): List<DashboardTodayShiftItem> =
        raw.filterIsInstance<TodayShiftsRaw>().map {
            // A missing item type is looked up under NO_SHIFT's code, and a missing active flag
            // counts as false.
            DashboardTodayShiftItem(
                id = it.id ?: "",
                date = TodayShiftsDate(it.date?.day ?: 0, it.date?.month ?: ""),
                title = it.title ?: "",
                description = it.description ?: "",
                currentStatus = ShiftCurrentStatus(it.currentStatus?.color ?: "", it.currentStatus?.text ?: ""),
                action = DashboardShiftAction(it.action?.color ?: "", it.action?.textColor ?: "", it.action?.text ?: ""),
                itemType = ShiftItemType.findByCode(it.itemType ?: ShiftItemType.NO_SHIFT.code),
                active = it.active ?: false
            )
        }
}
