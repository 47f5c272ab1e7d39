package schedule.mapper

import app.shift.AllShift
import tech.branozo.atto.ui.scheduling.data.model.raw.AllShiftRaw

/**
 * Converts raw all-shift groups into domain groups; a missing title becomes an empty string and
 * missing members an empty list.
 */
object AllShiftMapper {
    fun map(allShiftRaw: AllShiftRaw): AllShift {
        return AllShift(
            title = allShiftRaw.title ?: "",
            members = ShiftMemberMapper.mapList(allShiftRaw.members ?: listOf())
        )
    }

    /**
     * Keeps input order and size; an empty input gives an empty list.
     */
    fun mapList(shifts: List<AllShiftRaw>): List<AllShift> {
        return shifts.map { map(it) }
    }
}
