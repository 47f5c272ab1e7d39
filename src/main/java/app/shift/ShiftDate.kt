/*
 * Represents a shift's day number and month text, implements Serializable and compares by value.
 */
package app.shift

import java.io.Serializable

class ShiftDate(
    val day: Int,
    val month: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShiftDate) return false

        if (day != other.day) return false
        if (month != other.month) return false

        return true
    }

    /**
     * The hash starts from the day itself, so day 2 gives 31 × 2 + month.hashCode(), which is 62 +
     * month.hashCode().
     */
    override fun hashCode(): Int {
        var result = day
        result = 31 * result + month.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShiftDate(day=$day, month=$month)"
    }
}
