/*
 * Pairs an error message with optional conflict details. When a conflict is present, equality also
 * relies on ShiftConflicts equality.
 */
package app.shift

class ShiftError(
    val message: String,
    val conflict: ShiftConflicts?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftError) return false

        if (message != other.message) return false
        if (conflict != other.conflict) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // A missing conflict adds 0, which leaves the hash at 31 × message.hashCode().
        result = 31 * result + (conflict?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NewShiftError(message=$message, conflict=$conflict)"
    }
}
