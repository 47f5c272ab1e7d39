/*
 * Turns a possibly null time-off entry into the time-off form's draft by parsing its single date
 * and copying the member, time-off code, hours and note.
 */
package app.mappers

import app.models.AttoTimeOffCodeViewEntity
import app.models.MemberViewEntity
import app.timecard.welvador.NewRequestViewEntity
import java.text.SimpleDateFormat
import java.util.Locale
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry

/**
 * A time-off entry loaded for editing, as the time-off form's draft.
 */
object TimeOffEntryMapper {

    fun toNewRequestViewEntity(entry: TimeOffEntry?): NewRequestViewEntity {
        // A year-month-day pattern with a US locale keeps parsing independent of the device
        // locale, and a new format on each call keeps SimpleDateFormat's mutable state unshared.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // A null entry yields a draft with null fields and an empty member name, and the date list
        // holds at most one day.
        return NewRequestViewEntity(
            member = MemberViewEntity(entry?.uid, entry?.memberName.orEmpty()),
            dates = entry?.date?.let { format.parse(it) }?.let { listOf(it) },
            timeOffCode = AttoTimeOffCodeViewEntity(id = entry?.timeOffId, name = entry?.timeOffName),
            startTime = entry?.hours,
            comment = entry?.note
        )
    }
}
