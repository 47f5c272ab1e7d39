package app.shift.upcoming

import utils.DateConverter
import app.shifts.repository.UpcomingShiftTable

/**
 * Returns the upcoming shift with the earliest parsable start time,
 * or null if no start time can be parsed.
 *
 * Time complexity: O(n)
 * Space complexity: O(n)
 */
object NextShiftFinder {
    fun findEarliestShift(allUpcomingShifts: List<UpcomingShiftTable>): UpcomingShiftTable? {
        return allUpcomingShifts
            .mapNotNull { shift -> DateConverter.toTimestamp(shift.startTime)?.let { shift to it } }
            .minByOrNull { (_, ts) -> ts }
            ?.first
    }
}
