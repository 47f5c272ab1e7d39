/*
 * Converts a raw conflict response into MessageWithConflicts, turning a null message into an empty
 * string and mapping the raw conflict error, when present, into a PublishShiftError. Its shifts
 * and time-offs are each passed through TimeOffMapper, and a missing list becomes an empty list.
 */
package app.shift

import schedule.mapper.TimeOffMapper
import tech.branozo.atto.ui.scheduling.data.model.raw.ConflictErrorRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw

object

ConflictErrorMapper {
    fun toMessageWithConflicts(messageWithConflictsRaw: MessageWithConflictsRaw): MessageWithConflicts {
        return MessageWithConflicts(
            message = messageWithConflictsRaw.message ?: "",
            publishShiftErrors = messageWithConflictsRaw.conflictErrorRaw?.let { conflictError ->
                mapConflictError(conflictError)
            }
        )
    }

    private fun mapConflictError(raw: ConflictErrorRaw): PublishShiftError {
        return PublishShiftError(
            shifts = raw.shifts?.map { TimeOffMapper.mapTimeOff(it) } ?: emptyList(),
            timeOffs = raw.timeOffs?.map {
                TimeOffMapper.mapTimeOffRequest(it)
            } ?: emptyList()
        )
    }
}
