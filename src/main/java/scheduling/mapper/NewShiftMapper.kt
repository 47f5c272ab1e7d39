/*
 * Builds the create-shift request body from the view entity. It covers the start and end hours
 * passed through cleanWhitespace, the job site id, one member entry per selected row, and the
 * dates formatted as yyyy-MM-dd.
 */
package scheduling.mapper

import app.extensions.cleanWhitespace
import app.extensions.formatDate
import members.ui.SchedulingMemberListItemViewEntity
import app.shiftview.ShiftViewEntity
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftBody
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftMemberBody
import java.util.Date

object NewShiftMapper {

    private fun toDateStrings(list: List<Date>) =
        list.map { date -> date.formatDate("yyyy-MM-dd") }

    /**
     * A member with a non-empty uid always requests 1. A null or empty uid, such as the header row
     * from GroupedMemberMapper, sends its openShiftCount instead.
     */
    private fun toShiftMembers(list: List<SchedulingMemberListItemViewEntity>) =
        list.map { member ->
            ShiftMemberBody(
                uid = member.uid, jobCodeId = member.jobId,
                jobCodesCount = if (member.uid?.isNotEmpty() == true) 1
                else member.openShiftCount,
            )
        }

    /**
     * A null shiftHours makes both times empty strings, while null dates stay null rather than
     * becoming an empty list.
     */
    fun toNewShiftBody(newShiftViewEntity: ShiftViewEntity) =
        NewShiftBody(
            startTime = newShiftViewEntity.shiftHours?.first.orEmpty().cleanWhitespace(),
            endTime = newShiftViewEntity.shiftHours?.second.orEmpty().cleanWhitespace(),
            jobSiteId = newShiftViewEntity.jobSite?.id,
            members = toShiftMembers(newShiftViewEntity.members),
            dates = newShiftViewEntity.dates?.run { toDateStrings(this) },
        )

}
