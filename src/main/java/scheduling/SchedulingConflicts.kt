package scheduling

/**
 * Conflicts found for a scheduling request; time-off entries are left untyped.
 */
data class SchedulingConflicts(
    val shifts: List<ConflictShift>,
    val timeOffs: List<*>
)
