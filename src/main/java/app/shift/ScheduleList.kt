/*
 * Holds a period's schedule list: the filter type, the bounds and label of the current, previous
 * and next periods, the unpublished and total shift counts, and the schedule entries. It compares
 * by value over all eleven fields.
 */
package app.shift

import app.shifts.ShiftFilter

/**
 * The seven private period fields cannot be read outside the class but still take part in equals
 * and hashCode. Two lists with the same schedules therefore differ when any bound or the label
 * differs.
 */
class ScheduleList(
    val type: ShiftFilter,
    private val periodFrom: String,
    private val periodTo: String,
    private val periodLabel: String,
    private val prevPeriodFrom: String,
    private val prevPeriodTo: String,
    private val nextPeriodFrom: String,
    private val nextPeriodTo: String,
    val unpublishedCount: Int,
    val shiftsCount: Int,
    val schedules: List<Any>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.shift.ScheduleList) return false

        if (type != other.type) return false
        if (periodFrom != other.periodFrom) return false
        if (periodTo != other.periodTo) return false
        if (periodLabel != other.periodLabel) return false
        if (prevPeriodFrom != other.prevPeriodFrom) return false
        if (prevPeriodTo != other.prevPeriodTo) return false
        if (nextPeriodFrom != other.nextPeriodFrom) return false
        if (nextPeriodTo != other.nextPeriodTo) return false
        // The counts compare too, so a refreshed list whose only change is an unpublished count
        // going from 2 to 1 is unequal to the old instance.
        if (unpublishedCount != other.unpublishedCount) return false
        if (shiftsCount != other.shiftsCount) return false
        if (schedules != other.schedules) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + periodFrom.hashCode()
        result = 31 * result + periodTo.hashCode()
        result = 31 * result + periodLabel.hashCode()
        result = 31 * result + prevPeriodFrom.hashCode()
        result = 31 * result + prevPeriodTo.hashCode()
        result = 31 * result + nextPeriodFrom.hashCode()
        result = 31 * result + nextPeriodTo.hashCode()
        // Each Int count is added directly, which matches its hash value. For example, a running
        // result r with unpublishedCount 2 becomes 31r + 2.
        result = 31 * result + unpublishedCount
        result = 31 * result + shiftsCount
        result = 31 * result + schedules.hashCode()
        return result
    }

    override fun toString(): String {
        // Output starts with "SchedulesList(".
        return "SchedulesList(type=$type, periodFrom=$periodFrom, periodTo=$periodTo, periodLabel=$periodLabel, prevPeriodFrom=$prevPeriodFrom, prevPeriodTo=$prevPeriodTo, nextPeriodFrom=$nextPeriodFrom, nextPeriodTo=$nextPeriodTo, unpublishedCount=$unpublishedCount, shiftsCount=$shiftsCount, schedules=$schedules)"
    }

}
