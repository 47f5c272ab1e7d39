/*
 * Maps raw open-shift items to OpenShiftItem with the same field defaults as the personal shift
 * item mapping: empty strings, false flags and a count of 0.
 */
package schedule.mapper

import app.shift.OpenShiftItem
import app.shift.ShiftMemberType
import tech.branozo.atto.ui.scheduling.data.model.raw.OpenShiftItemRaw

object OpenShiftItemMapper {
    fun map(openShiftItemRaw: OpenShiftItemRaw): OpenShiftItem {
        // The type code falls back to 0 before ShiftMemberType.fromCode, and the raw label, null
        // or not, goes straight to LabelMapper.map.
        return OpenShiftItem(
            id = openShiftItemRaw.id ?: "",
            startTime = openShiftItemRaw.startTime ?: "",
            endTime = openShiftItemRaw.endTime ?: "",
            description = openShiftItemRaw.description ?: "",
            jobSite = openShiftItemRaw.jobSite ?: "",
            jobCode = openShiftItemRaw.jobCode ?: "",
            published = openShiftItemRaw.published ?: false,
            overlap = openShiftItemRaw.overlap ?: false,
            count = openShiftItemRaw.count ?: 0,
            label = LabelMapper.map(openShiftItemRaw.label),
            type = ShiftMemberType.fromCode(
                openShiftItemRaw.type ?: 0
            )
        )
    }

    fun mapList(openShiftItemRaw: List<OpenShiftItemRaw>): List<OpenShiftItem> {
        return openShiftItemRaw.map { map(it) }
    }
}
