package app.conflicts

/**
 * Both lists hold untyped, nullable items, so consumers must check what each element is.
 */
data class ConflictsViewEntity (
        val shifts: List<Any?>,
        val timeOffs: List<Any?>)
