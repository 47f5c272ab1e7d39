/*
 * Holds one day's schedule entry: a date, a label, an hour total, three lists of shift entries and
 * a header flag. It compares and hashes by value over every field.
 */
package app.shift

class DaySchedule(
    val date: String,
    val dateLabel: String,
    val totalHours: String,
    val shifts: List<Any>,
    val openShifts: List<Any>,
    val myShifts: List<Any>,
    val isHeader: Boolean,
) {
    /**
     * Two days are equal only when all seven fields match. The lists compare element by element in
     * order, so the same shifts in a different order make two days unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DaySchedule) return false

        if (date != other.date) return false
        if (dateLabel != other.dateLabel) return false
        if (totalHours != other.totalHours) return false
        if (shifts != other.shifts) return false
        if (openShifts != other.openShifts) return false
        if (myShifts != other.myShifts) return false
        return isHeader == other.isHeader
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + dateLabel.hashCode()
        result = 31 * result + totalHours.hashCode()
        result = 31 * result + shifts.hashCode()
        result = 31 * result + openShifts.hashCode()
        result = 31 * result + myShifts.hashCode()
        result = 31 * result + isHeader.hashCode()
        return result
    }

    /**
     * Output starts with "Schedules(", so log searches need that prefix.
     */
    override fun toString(): String {
        return "Schedules(date=$date, dateLabel=$dateLabel, totalHours=$totalHours, shifts=$shifts, openShifts=$openShifts, myShifts=$myShifts, isHeader=$isHeader)"
    }


}
