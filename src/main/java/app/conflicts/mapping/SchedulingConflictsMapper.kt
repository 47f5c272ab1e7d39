/*
 * Builds the scheduling conflicts response from its raw form. toResponse copies the message and,
 * when errors are present, hands them to toConflicts, which maps each raw shift and each raw time
 * off into a common ConflictShift whose type records where it came from. Dates of both kinds go
 * through TimeOffMapper.mapDate.
 */
package app.conflicts.mapping

import schedule.mapper.TimeOffMapper
import scheduling.ConflictShift
import scheduling.ConflictType
import scheduling.SchedulingConflicts
import scheduling.SchedulingConflictsResponse
import tech.branozo.atto.ui.scheduling.conflicts.data.ConflictShiftRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.ConflictTimeOffRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsResponseRaw

object SchedulingConflictsMapper {

    private fun toShift(raw: ConflictShiftRaw): ConflictShift =
        ConflictShift(
            id = raw.id,
            uid = raw.uid,
            username = raw.username,
            date = TimeOffMapper.mapDate(raw.date),
            title = raw.title,
            description = raw.description,
            canEdit = raw.canEdit,
            canReplace = raw.canReplace,
            type = ConflictType.SHIFT
        )

    /**
     * A time off uses its timeOffRequestId when set, else its localId, and the same null check
     * picks the type: with a request id it is TIME_OFF_REQUEST, without one TIME_OFF_CLASSIC.
     */
    private fun toTimeOff(raw: ConflictTimeOffRaw): ConflictShift =
        ConflictShift(
            id = raw.timeOffRequestId ?: raw.localId,
            uid = raw.uid,
            username = raw.username,
            date = TimeOffMapper.mapDate(raw.date),
            title = raw.title,
            description = raw.description,
            canEdit = raw.canEdit,
            canReplace = raw.canReplace,
            type = if (raw.timeOffRequestId != null) ConflictType.TIME_OFF_REQUEST
            else ConflictType.TIME_OFF_CLASSIC
        )

    private fun toConflicts(raw: SchedulingConflictsRaw): SchedulingConflicts =
        SchedulingConflicts(
            shifts = raw.shifts.map(::toShift),
            timeOffs = raw.timeOffs.map(::toTimeOff)
        )

    /**
     * A null errors block stays null rather than becoming empty lists.
     */
    fun toResponse(raw: SchedulingConflictsResponseRaw): SchedulingConflictsResponse =
        SchedulingConflictsResponse(
            message = raw.message,
            errors = raw.errors?.let(::toConflicts)
        )
}
