/*
 * Holds a conflict message with the clashing shifts and time-offs. It implements Serializable and
 * compares by value over all three fields.
 */
package app.shift

import java.io.Serializable

/**
 * Java serialization of an instance also writes both lists, so it throws NotSerializableException
 * if any list element is not serializable.
 */
class ShiftConflicts(
    private val message: String,
    val shifts: List<Any>,
    val timeOffs: List<Any>,
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftConflicts) return false

        if (message != other.message) return false
        if (shifts != other.shifts) return false
        if (timeOffs != other.timeOffs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + shifts.hashCode()
        result = 31 * result + timeOffs.hashCode()
        return result
    }

    override fun toString(): String {
        return "NewShiftConflicts(message=$message, shifts=$shifts, timeOffs=$timeOffs)"
    }

}
