package schedule.mapper

import app.shift.AllShift
import app.shift.ShiftMember2
import tech.branozo.atto.ui.scheduling.data.model.raw.AllShiftRaw

/**
 * Converts raw all-shift groups into domain groups; a missing title becomes an empty string and
 * missing members an empty list.
 */
object AllShiftMapper {
    fun map(allShiftRaw: AllShiftRaw): AllShift<ShiftMember2> {
        return AllShift(
            title = allShiftRaw.title ?: "",
            members = ShiftMemberMapper.mapList(allShiftRaw.members ?: listOf())
        )
    }

    /**
     * Keeps input order and size; an empty input gives an empty list.
     */
    fun mapList(shifts: List<AllShiftRaw>): List<AllShift<ShiftMember2>> {
        return shifts.map { map(it) }
    }
}
