/*
 * Converts raw shift members into ScheduleShiftMember models, and AllShiftMapper calls it for each
 * group's members.
 */
package schedule.mapper

import app.shift.ScheduleShiftMember
import app.shift.ShiftMemberType
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftMemberRaw

object ShiftMemberMapper {
    fun map(shiftMembersRaw: ShiftMemberRaw): ScheduleShiftMember {
        // Avatar is copied without a fallback. The other strings become empty, flags become false
        // and the type code becomes 0 before ShiftMemberType.fromCode. The label goes to
        // LabelMapper.map unchanged.
        return ScheduleShiftMember(
            id = shiftMembersRaw.id ?: "",
            avatar = shiftMembersRaw.avatar,
            initials = shiftMembersRaw.initials ?: "",
            name = shiftMembersRaw.name ?: "",
            description = shiftMembersRaw.description ?: "",
            jobSite = shiftMembersRaw.jobSite ?: "",
            jobCode = shiftMembersRaw.jobCode ?: "",
            published = shiftMembersRaw.published ?: false,
            overlap = shiftMembersRaw.overlap ?: false,
            label = LabelMapper.map(shiftMembersRaw.label),
            type = ShiftMemberType.fromCode(
                shiftMembersRaw.type ?: 0
            )
        )
    }

    fun mapList(shiftMembersRawList: List<ShiftMemberRaw>): List<ScheduleShiftMember> {
        return shiftMembersRawList.map { map(it) }
    }
}
