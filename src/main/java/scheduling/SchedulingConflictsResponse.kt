package scheduling

/**
 * Server reply listing conflicts; errors is null when none are reported.
 */
data class SchedulingConflictsResponse(
    val message: String,
    val errors: SchedulingConflicts?
)
