package scheduling

/**
 * Conflicts found for a scheduling request: the shifts and the time offs it collides with.
 */
data class SchedulingConflicts(
    val shifts: List<ConflictShift>,
    val timeOffs: List<ConflictShift>
)
