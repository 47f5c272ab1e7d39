/*
 * Turns a time-off request loaded for editing into the request form's draft, parsing each of its
 * dates and copying the member uid, code, hours and member note.
 */
package app.mappers

import app.models.AttoTimeOffCodeViewEntity
import app.models.MemberViewEntity
import app.timecard.welvador.NewRequestViewEntity
import java.text.SimpleDateFormat
import java.util.Locale
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestEditRaw

/**
 * A time-off request loaded for editing, as the request form's draft.
 */
object TimeOffRequestMapper {

    fun toTimeOffRequest(raw: TimeOffRequestEditRaw): NewRequestViewEntity {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The member name is left empty because only the uid is copied, and a null date list stays
        // null while each present string is parsed.
        return NewRequestViewEntity(
            member = MemberViewEntity(raw.memberUid, ""),
            dates = raw.dates?.mapNotNull { format.parse(it) },
            timeOffCode = AttoTimeOffCodeViewEntity(id = raw.timeOffId, name = raw.timeOffName),
            startTime = raw.hours,
            comment = raw.memberNote
        )
    }
}
