/*
 * Builds the edit-shift request body for one shift. It follows NewShiftMapper's rules but has a
 * single member and a single date, plus a published flag supplied by the caller.
 */
package scheduling.mapper

import app.extensions.cleanWhitespace
import app.extensions.formatDate
import app.shift.ShiftMember
import schedule.entity.EditShiftViewEntity
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftBody
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftMemberBody

object ShiftEditMapper {

    /**
     * A null member still produces a ShiftMemberBody with all fields null, never a null body. A
     * non-empty uid sends 1 as jobCodesCount.
     */
    private fun toShiftMember(
        member: ShiftMember?,
    ) =
        ShiftMemberBody(
            uid = member?.uid, jobCodeId = member?.jobId,
            jobCodesCount = if (member?.uid?.isNotEmpty() == true) 1
            else member?.openShiftCount,
        )

    /**
     * A null date stays null. publish is copied as given, so the caller alone decides whether the
     * edit is published.
     */
    fun toEditShiftBody(
        editShiftViewEntity: EditShiftViewEntity,
        publish: Boolean,
    ) =
        EditShiftBody(
            startTime = editShiftViewEntity.shiftHours?.first.orEmpty().cleanWhitespace(),
            endTime = editShiftViewEntity.shiftHours?.second.orEmpty().cleanWhitespace(),
            jobSiteId = editShiftViewEntity.location?.id,
            member = toShiftMember(editShiftViewEntity.member),
            date = editShiftViewEntity.date?.formatDate("yyyy-MM-dd"),
            published = publish,
        )

}
