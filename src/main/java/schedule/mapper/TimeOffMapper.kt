/*
 * Converts raw conflict entries into ConflictErrorShift models, either as a shift conflict or as a
 * time-off conflict, with the date mapped through mapDate in both cases.
 */
package schedule.mapper

import app.shift.ConflictErrorShift
import app.shift.ShiftDate
import scheduling.ConflictType
import tech.branozo.atto.ui.scheduling.data.model.raw.ConflictErrorShiftRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDateRaw

object TimeOffMapper {
    fun mapDate(raw: ShiftDateRaw?): ShiftDate? {
        // A null raw date yields a null ShiftDate, with no default.
        return raw?.let {
            ShiftDate(
                day = it.day,
                month = it.month,
            )
        }
    }

    fun mapTimeOff(timeOffs: ConflictErrorShiftRaw): ConflictErrorShift {
        return ConflictErrorShift(
            id = timeOffs.id,
            uid = timeOffs.uid,
            username = timeOffs.username,
            date = mapDate(timeOffs.date),
            title = timeOffs.title,
            description = timeOffs.description,
            type = ConflictType.SHIFT
        )
    }

    fun mapTimeOffRequest(timeOffs: ConflictErrorShiftRaw): ConflictErrorShift {
        // The request id wins when present, and localId is used otherwise. The type test below
        // checks the same field, so an entry with a timeOffRequestId becomes TIME_OFF_REQUEST. An
        // entry without one becomes TIME_OFF_CLASSIC and is keyed by its local id.
        val timeOffId = timeOffs.timeOffRequestId ?: timeOffs.localId
        return ConflictErrorShift(
            id = timeOffId,
            uid = timeOffs.uid,
            username = timeOffs.username,
            date = mapDate(timeOffs.date),
            title = timeOffs.title,
            description = timeOffs.description,
            type = if (timeOffs.timeOffRequestId != null) {
                ConflictType.TIME_OFF_REQUEST
            } else {
                ConflictType.TIME_OFF_CLASSIC
            }
        )
    }
}
