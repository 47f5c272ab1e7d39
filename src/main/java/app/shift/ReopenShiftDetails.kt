/*
 * Carries whether a shift should be reopened and which shift, with value equality over both
 * fields.
 */
package app.shift

/**
 * Both fields are var, so changing one after the object is stored in a hash set or used as a map
 * key leaves its hash stale and lookups fail.
 */
class ReopenShiftDetails (
    var shouldReopen: Boolean,
    var shiftId: String?
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReopenShiftDetails) return false

        if (shouldReopen != other.shouldReopen) return false
        if (shiftId != other.shiftId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shouldReopen.hashCode()
        // A null shift id adds 0.
        result = 31 * result + (shiftId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReopenShiftDetails(shouldReopen=$shouldReopen, shiftId=$shiftId)"
    }

}
