package scheduling.mapper

import app.extensions.cleanWhitespace
import app.extensions.formatDate
import app.shift.ShiftMember
import schedule.entity.EditShiftViewEntity
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftBody
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftMemberBody

/**
 * Turns shift edit view data into the request body used to save an edited shift.
 */
object ShiftEditMapper {

    /**
     * A member with a non-empty uid always sends openShiftCount 1; without a uid the member's own
     * count passes through, and a null member yields a body of all-null fields.
     */
    private fun toShiftMember(
        member: ShiftMember?,
    ) =
        ShiftMemberBody(
            uid = member?.uid, jobId = member?.jobId,
            openShiftCount = if (member?.uid?.isNotEmpty() == true) 1
            else member?.openShiftCount,
        )

    /**
     * Missing start or end hours become empty strings rather than null; a null date leaves
     * shiftDate null.
     */
    fun toEditShiftBody(
        editShiftViewEntity: EditShiftViewEntity,
        isSingleShift: Boolean,
    ) =
        EditShiftBody(
            shiftStartTime = editShiftViewEntity.shiftHours?.first.orEmpty().cleanWhitespace(),
            shiftEndTime = editShiftViewEntity.shiftHours?.second.orEmpty().cleanWhitespace(),
            jobSiteId = editShiftViewEntity.location?.id,
            shiftMember = toShiftMember(editShiftViewEntity.member),
            shiftDate = editShiftViewEntity.date?.formatDate("yyyy-MM-dd"),
            isSingleShift = isSingleShift,
        )

}
