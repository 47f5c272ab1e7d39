/*
 * Turns raw personal shift items into ShiftItem models field by field, so that each nullable raw
 * value reaches the model as a non-null default.
 */
package schedule.mapper

import app.shift.ShiftItem
import app.shift.ShiftMemberType
import tech.branozo.atto.ui.scheduling.data.model.raw.MyShiftItemRaw

object MyShiftItemMapper {
    fun map(myShiftItemRaw: MyShiftItemRaw): ShiftItem {
        // Strings fall back to empty, flags to false, count to 0, and the type code to 0 before
        // ShiftMemberType.fromCode; the raw label is handed to LabelMapper.map as it stands, null
        // included.
        return ShiftItem(
            id = myShiftItemRaw.id ?: "",
            startTime = myShiftItemRaw.startTime ?: "",
            endTime = myShiftItemRaw.endTime ?: "",
            description = myShiftItemRaw.description ?: "",
            jobSite = myShiftItemRaw.jobSite ?: "",
            jobCode = myShiftItemRaw.jobCode ?: "",
            published = myShiftItemRaw.published ?: false,
            overlap = myShiftItemRaw.overlap ?: false,
            count = myShiftItemRaw.count ?: 0,
            label = LabelMapper.map(myShiftItemRaw.label),
            type = ShiftMemberType.fromCode(
                myShiftItemRaw.type ?: 0
            )
        )
    }

    fun mapList(myShiftsRaw: List<MyShiftItemRaw>): List<ShiftItem> {
        return myShiftsRaw.map { map(it) }
    }
}
