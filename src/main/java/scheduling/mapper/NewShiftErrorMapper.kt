/*
 * Turns a raw new-shift error into a ShiftError whose conflict part lists the clashing shifts and
 * time-offs, each mapped through TimeOffMapper.
 */
package scheduling.mapper

import app.shift.ShiftConflicts
import app.shift.ShiftError
import schedule.mapper.TimeOffMapper
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftErrorRaw

object NewShiftErrorMapper {
    /** The mapper itself, for callers that reach it through an instance. */
    val instance: NewShiftErrorMapper get() = this
    /**
     * The same raw message fills the conflict message. A missing publishShiftErrors, or a missing
     * list inside it, gives an empty list rather than null.
     */
    private fun toConflictErrors(raw: NewShiftErrorRaw): ShiftConflicts =
        raw.run {
            ShiftConflicts(
                message = message.orEmpty(),
                shifts = publishShiftErrors?.shifts?.map { TimeOffMapper.mapTimeOff(it) }
                    ?: emptyList(),
                timeOffs = publishShiftErrors?.timeOffs?.map { TimeOffMapper.mapTimeOffRequest(it) }
                    ?: emptyList(),
            )
        }

    /**
     * toConflictErrors always runs, so conflict is never null, even when nothing clashes.
     */
    fun toNewShiftError(newShiftErrorRaw: NewShiftErrorRaw): ShiftError =
        ShiftError(
            message = newShiftErrorRaw.message.orEmpty(),
            conflict = toConflictErrors(newShiftErrorRaw),
        )

}
