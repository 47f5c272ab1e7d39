/*
 * Pairs the shift list and time-off list tied to a publish failure, with equality and hashing over
 * both lists.
 */
package app.shift

class PublishShiftError(
    val shifts: List<Any>,
    val timeOffs: List<Any>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublishShiftError) return false

        if (shifts != other.shifts) return false
        if (timeOffs != other.timeOffs) return false

        return true
    }

    /**
     * The hash is 31 × shifts.hashCode() + timeOffs.hashCode(), so swapping the two lists changes
     * it.
     */
    override fun hashCode(): Int {
        var result = shifts.hashCode()
        result = 31 * result + timeOffs.hashCode()
        return result
    }

    override fun toString(): String {
        return "PublishShiftError(shifts=$shifts, timeOffs=$timeOffs)"
    }
}
