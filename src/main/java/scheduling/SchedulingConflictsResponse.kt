package scheduling

/**
 * Server reply listing conflicts; errors is null when none are reported.
 */
data class SchedulingConflictsResponse(
    val message: String,
    val errors: SchedulingConflicts?
) {
    /** The name the conflicts screen reads them by. */
    val conflicts: SchedulingConflicts? get() = errors
}
