package app.conflicts

import app.shift.ConflictErrorShift

/**
 * The conflicts screen's rows: the conflicting shifts, then the conflicting time offs.
 */
data class ConflictsViewEntity (
        val conflictsItems: List<ConflictErrorShift>,
        val conflictsItemsTimeOff: List<ConflictErrorShift>)
