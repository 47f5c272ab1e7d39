package app.timeline.mapping

import reports.timeline.ReportsTimelineItem
import tech.branozo.atto.network.teamActivityDetail.ActivityItem
import tech.branozo.atto.network.teamActivityDetail.TimelineItem

object TimelineItemMapper {

    /**
     * Flattens the nested activities object into an ActivityItem carrying only its id and name.
     */
    fun toTimelineItem(item: ReportsTimelineItem): TimelineItem {
        return TimelineItem(
            type = item.type,
            name = item.name,
            time = item.time,
            description = item.description,
            isModified = item.isModified,
            activityItem = ActivityItem(item.activities.id, item.activities.name)
        )
    }
}
