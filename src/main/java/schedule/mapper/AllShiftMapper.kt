/*
 * Converts raw all-shift groups into AllShift models, replacing a null title with an empty string
 * and a null member list with an empty list.
 */
package schedule.mapper

import app.shift.AllShift
import app.shift.ScheduleShiftMember
import tech.branozo.atto.ui.scheduling.data.model.raw.AllShiftRaw

object AllShiftMapper {
    fun map(allShiftRaw: AllShiftRaw): AllShift<ScheduleShiftMember> {
        return AllShift(
            title = allShiftRaw.title ?: "",
            members = ShiftMemberMapper.mapList(allShiftRaw.members ?: listOf())
        )
    }

    fun mapList(shifts: List<AllShiftRaw>): List<AllShift<ScheduleShiftMember>> {
        return shifts.map { map(it) }
    }
}
