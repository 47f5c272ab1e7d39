/*
 * Converts a raw shift label into a ShiftLabel by copying its colour, text and text colour. A null
 * input maps to null.
 */
package schedule.mapper

import app.shift.ShiftLabel
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftLabelRaw

/** Maps a raw shift label; no label gives null. */
object LabelMapper {
    fun map(labelRaw: ShiftLabelRaw?): ShiftLabel? =
        labelRaw?.let { ShiftLabel(it.color, it.text, it.textColor) }
}
