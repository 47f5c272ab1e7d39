/*
 * Converts scheduling ConflictShift items into app ConflictErrorShift objects field by field, one
 * output per input in the same order; canEdit and canReplace are not carried over.
 */
package app.conflicts.mapping

import app.shift.ConflictErrorShift
import scheduling.ConflictShift

object ConflictItemMapper {

    private fun toDomain(conflictShift: ConflictShift): ConflictErrorShift =
        ConflictErrorShift(
            id = conflictShift.id,
            uid = conflictShift.uid,
            username = conflictShift.username,
            date = conflictShift.date,
            title = conflictShift.title,
            description = conflictShift.description,
            type = conflictShift.type
        )

    fun mapConflictItems(raw: List<ConflictShift>): List<ConflictErrorShift> =
        raw.map(::toDomain)
}
