/*
 * Builds MyShift groups from raw ones, defaulting a null title to empty and passing each item to
 * MyShiftItemMapper, with a null item list mapped to no items.
 */
package schedule.mapper

import app.shift.MyShift
import app.shift.ShiftItem
import tech.branozo.atto.ui.scheduling.data.model.raw.MyShiftRaw

object MyShiftMapper {
    fun map(openShiftRaw: MyShiftRaw): MyShift<ShiftItem> {
        return MyShift(
            title = openShiftRaw.title ?: "",
            items = MyShiftItemMapper.mapList(openShiftRaw.items ?: listOf()),
        )
    }

    fun mapList(shifts: List<MyShiftRaw>): List<MyShift<ShiftItem>> {
        return shifts.map { map(it) }
    }
}
