/*
 * Maps the raw upcoming-shifts response to the dashboard model shift by shift, with a default for
 * every missing field.
 */
package app.dashboard.mapper

import app.dashboard2.UpcomingShift
import app.dashboard2.UpcomingShiftDate
import app.dashboard2.UpcomingShifts
import tech.branozo.atto.ui.dashboard.data.model.raw.UpcomingShiftsResponseRaw

/** Raw upcoming shifts to the dashboard model; missing values become 0 / "". */
object LanlaDexService {
    fun map(raw: UpcomingShiftsResponseRaw): UpcomingShifts =
        UpcomingShifts(
            title = raw.title ?: "",
            description = raw.description ?: "",
            showSection = raw.showSection ?: false,
            shiftsCount = raw.shiftsCount ?: 0,
            shifts = raw.shifts.orEmpty().map {
                // shiftsCount is copied as sent, not counted from this list: a raw count of 5 with
                // three shifts stays 5.
                UpcomingShift(
                    it.id ?: "",
                    UpcomingShiftDate(it.date?.day ?: "", it.date?.month ?: ""),
                    it.title ?: "",
                    it.description ?: ""
                )
            }
        )
}
