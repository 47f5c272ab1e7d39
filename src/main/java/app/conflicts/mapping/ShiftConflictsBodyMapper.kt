/*
 * Builds the request body for checking a new shift's conflicts from a ShiftViewEntity. It carries
 * the start and end times taken from shiftHours, the job site id, one body per member, and the
 * dates formatted as yyyy-MM-dd.
 */
package app.conflicts.mapping

import app.extensions.DateUtils
import members.ui.SchedulingMemberListItemViewEntity
import app.shiftview.ShiftViewEntity
import java.util.Date
import tech.branozo.atto.ui.scheduling.conflicts.data.GetShiftConflictsBody
import tech.branozo.atto.ui.scheduling.conflicts.data.ShiftMemberBody

object ShiftConflictsBodyMapper {

    private fun toMemberBodies(list: List<SchedulingMemberListItemViewEntity>): List<ShiftMemberBody> {
        // Members with a null or empty uid are dropped, so they add no body.
        return list.filter { !it.uid.isNullOrEmpty() }.map {
            ShiftMemberBody(
                uid = it.uid,
                jobCodeId = it.jobId,
                jobCodesCount = if (!it.uid.isNullOrEmpty()) 1 else it.openShiftCount
            )
        }
    }

    fun formatDates(list: List<Date>?): List<String>? =
        list?.map { DateUtils.formatDate(it, "yyyy-MM-dd") }

    /**
     * id is sent as excludeShiftId. Missing shiftHours pass an empty string to
     * DateUtils.normalizeString, and null dates stay null.
     */
    fun toConflictsBody(newShiftViewEntity: ShiftViewEntity, id: String?): GetShiftConflictsBody {
        return GetShiftConflictsBody(
            excludeShiftId = id,
            startTime = DateUtils.normalizeString(newShiftViewEntity.shiftHours?.first ?: ""),
            endTime = DateUtils.normalizeString(newShiftViewEntity.shiftHours?.second ?: ""),
            jobSiteId = newShiftViewEntity.jobSite?.id,
            members = toMemberBodies(newShiftViewEntity.members),
            dates = formatDates(newShiftViewEntity.dates)
        )
    }

}
