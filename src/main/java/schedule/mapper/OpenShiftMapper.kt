/*
 * Maps raw open-shift groups to OpenShift, keeping the title or an empty string and converting the
 * items through OpenShiftItemMapper, with a null item list becoming empty.
 */
package schedule.mapper

import app.shift.OpenShift
import tech.branozo.atto.ui.scheduling.data.model.raw.OpenShiftRaw

object OpenShiftMapper {
    fun map(openShiftRaw: OpenShiftRaw): OpenShift {
        return OpenShift(
            title = openShiftRaw.title ?: "",
            items = OpenShiftItemMapper.mapList(openShiftRaw.items ?: listOf()),
        )
    }

    fun mapList(shifts: List<OpenShiftRaw>): List<OpenShift> {
        return shifts.map { map(it) }
    }
}
