/*
 * Expands raw day schedules into a flat list. Each day yields a header DaySchedule that carries
 * only its date, label and hours. The header is followed by a full DaySchedule holding the day's
 * all, open and personal shift groups.
 */
package schedule.mapper

import app.shift.DaySchedule
import tech.branozo.atto.ui.scheduling.data.model.raw.SchedulesRaw

object SchedulesMapper {
    fun map(schedulesRaw: SchedulesRaw): DaySchedule {
        return DaySchedule(
            date = schedulesRaw.date ?: "",
            dateLabel = schedulesRaw.dateLabel ?: "",
            totalHours = schedulesRaw.totalHours ?: "",
            shifts = AllShiftMapper.mapList(
                schedulesRaw.shifts ?: listOf()
            ),
            openShifts = OpenShiftMapper.mapList(
                schedulesRaw.openShifts ?: listOf()
            ),
            myShifts = MyShiftMapper.mapList(
                schedulesRaw.myShifts ?: listOf()
            ),
            isHeader = false
        )
    }

    /**
     * The result is typed List<Any> and holds two entries per raw day. Three days therefore give
     * six items in header, body order, and an empty input gives an empty list.
     */
    fun mapList(schedulesRawList: List<SchedulesRaw>): List<Any> {
        val result = mutableListOf<Any>()
        schedulesRawList.forEach {

            val daySchedule = DaySchedule(
                date = it.date ?: "",
                dateLabel = it.dateLabel ?: "",
                totalHours = it.totalHours ?: "",
                shifts = listOf(),
                openShifts = listOf(),
                myShifts = listOf(),
                isHeader = true
            )

            result.add(daySchedule)
            result.add(map(it))
        }
        return result
    }
}
