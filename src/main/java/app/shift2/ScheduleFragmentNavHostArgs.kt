/*
 * Holds serializable start arguments, opening SCHEDULE_FRAGMENT with no shift unless told
 * otherwise.
 */
package app.shift2

import app.shifts.ShiftFilter
import java.io.Serializable

data class ScheduleFragmentNavHostArgs(
        val startDestination: ShiftScreen = ShiftScreen.SCHEDULE_FRAGMENT,
        val shiftId: String? = null,
        val scheduleFilterType: ShiftFilter?,
        val isFromConflicts: Boolean = false,
) : Serializable {
    companion object
}
