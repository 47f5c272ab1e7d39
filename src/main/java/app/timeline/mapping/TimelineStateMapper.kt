/*
 * Maps a Retrofit timeline response to a TimelineState. The result is Error when the call failed
 * or the body is not a list, and otherwise Success with one view entity per raw row, in the same
 * order.
 */
package app.timeline.mapping

import reports.timeline.ActivityItem
import reports.timeline.ReportsTimelineListItemViewEntity
import retrofit2.Response
import tech.branozo.atto.ui.reports.data.models.timecard.TimeLineResponseRaw
import ui.reports.timecard.TimelineState

/** A time entry's timeline as the sheet's rows; every row but the last has a divider below it, dashed when modified. */
object TimelineStateMapper {
    fun toState(response: Response<*>): TimelineState {
        // Elements of any other type are dropped, so a list of two rows and one string yields two
        // rows.
        val rows = (response.body() as? List<*>)?.filterIsInstance<TimeLineResponseRaw>()
        if (!response.isSuccessful || rows == null) return TimelineState.Error
        // Null fields fall back to 0 or empty strings, and an empty list gives Success with no
        // rows. For three rows lastIndex is 2, so rows 0 and 1 pass the divider check and row 2
        // does not.
        return TimelineState.Success(rows.mapIndexed { index, raw ->
            ReportsTimelineListItemViewEntity(
                raw.type ?: 0, raw.name ?: "", raw.time ?: "", raw.description ?: "",
                raw.isModified == true,
                raw.isModified == true,
                index < rows.lastIndex,
                ActivityItem(raw.activities?.name ?: "", raw.activities?.time ?: "")
            )
        })
    }
}
