/*
 * Builds the ScheduleList for a period from its raw form: the schedule type string picks a
 * ShiftFilter, period bounds and labels default to empty strings, counts default to 0, and the day
 * schedules go through SchedulesMapper.mapList.
 */
package schedule.mapper

import app.shift.ScheduleList
import app.shifts.ShiftFilter
import tech.branozo.atto.ui.scheduling.data.model.raw.SchedulesListRaw

object SchedulesListMapper {

    /**
     * Matching is exact and case-sensitive, so any other value falls back to ALL_SHIFTS. For
     * example, "Open" and the empty string passed for a null type both give ALL_SHIFTS.
     */
    private fun mapScheduleType(
        scheduleType: String
    ): ShiftFilter {
        return when (scheduleType) {
            "open" -> ShiftFilter.OPEN_SHIFTS
            "all" -> ShiftFilter.ALL_SHIFTS
            "my" -> ShiftFilter.MY_SHIFTS
            else -> ShiftFilter.ALL_SHIFTS
        }
    }

    fun map(schedulesListRaw: SchedulesListRaw): ScheduleList {
        return ScheduleList(
            type = mapScheduleType(schedulesListRaw.type ?: ""),
            periodFrom = schedulesListRaw.periodFrom ?: "",
            periodTo = schedulesListRaw.periodTo ?: "",
            periodLabel = schedulesListRaw.periodLabel ?: "",
            prevPeriodFrom = schedulesListRaw.prevPeriodFrom ?: "",
            prevPeriodTo = schedulesListRaw.prevPeriodTo ?: "",
            nextPeriodFrom = schedulesListRaw.nextPeriodFrom ?: "",
            nextPeriodTo = schedulesListRaw.nextPeriodTo ?: "",
            unpublishedCount = schedulesListRaw.unpublishedCount ?: 0,
            shiftsCount = schedulesListRaw.shiftsCount ?: 0,
            schedules = SchedulesMapper.mapList(
                schedulesRawList = schedulesListRaw.schedules ?: listOf()
            )
        )
    }
}
