/*
 * Converts a raw shift-details payload into the view entity, copying most fields directly. The
 * label goes through LabelMapper and the type string is matched to a ShiftMemberType. An estimated
 * pay of "-" becomes null.
 */
package shifts

import schedule.mapper.LabelMapper
import app.shift.ShiftMemberType
import shift.details.ShiftDetailsViewEntity
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDetailsRaw

object ShiftDetailsMapper {

    fun toShift(body: ShiftDetailsRaw): ShiftDetailsViewEntity = ShiftDetailsViewEntity(
        id = body.id,
        nickname = body.name,
        avatar = body.avatar,
        initials = body.initials,
        ownership = body.ownership,
        date = body.dateLabel,
        shiftStart = body.startTime,
        shiftEnd = body.endTime,
        jobSite = body.jobSite,
        totalHours = body.totalHours,
        estPay = body.estimatedPay.takeIf { it != "-" },
        published = body.published,
        jobCode = body.jobCode,
        label = LabelMapper.map(body.label),
        shiftType = when (body.type) {
            "draft" -> ShiftMemberType.DRAFT
            "you" -> ShiftMemberType.YOU
            "my" -> ShiftMemberType.MINE
            "member" -> ShiftMemberType.MEMBER
            "open" -> ShiftMemberType.OPEN
            else -> ShiftMemberType.MINE
        },
        canEdit = body.canEdit,
        canTake = body.canTake,
        canPublish = body.canPublish,
        canRequest = body.canRequest,
        canReplace = body.canReplace,
        canTrade = body.canTrade,
        canCover = body.canCover,
        canDrop = body.canDrop,
    )
}
