/*
 * Builds the two network models for a time-off request from a NewRequestViewEntity. TimeOffEntry
 * carries only the first selected date, and NewPTOEntry carries every date. Both format dates as
 * yyyy-MM-dd and pass the start time through appendSecondsIfMissing.
 */
package app.mapper

import app.extensions.appendSecondsIfMissing
import app.extensions.formatDate
import app.extensions.formatDates
import app.timecard.welvador.NewRequestViewEntity
import tech.branozo.atto.network.newPTOEntry.NewPTOEntry
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry

object TimeOffMapper {

    fun toTimeOffEntry(id: String, newShiftViewEntity: NewRequestViewEntity) = TimeOffEntry(
        newShiftViewEntity.member?.uid,
        id,
        date = newShiftViewEntity.dates?.firstOrNull()?.let { formatDate(it, "yyyy-MM-dd") },
        note = newShiftViewEntity.comment,
        hours = newShiftViewEntity.startTime?.appendSecondsIfMissing(),
        timeOffId = newShiftViewEntity.timeOffCode?.id
    )

    /**
     * A null dates list becomes an empty list here, unlike the nullable single date in
     * toTimeOffEntry, and allDay is always false.
     */
    fun toNewPTOEntry(welvaDorViewEntity: NewRequestViewEntity): NewPTOEntry {
        return NewPTOEntry(
            uid = welvaDorViewEntity.member?.uid,
            dates = welvaDorViewEntity.dates?.formatDates("yyyy-MM-dd").orEmpty(),
            allDay = false,
            hours = welvaDorViewEntity.startTime?.appendSecondsIfMissing(),
            note = welvaDorViewEntity.comment,
            timeOffId = welvaDorViewEntity.timeOffCode?.id,
            ptoName = welvaDorViewEntity.timeOffCode?.name
        )
    }
}
