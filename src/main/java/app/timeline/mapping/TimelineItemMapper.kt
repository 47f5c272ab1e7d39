/*
 * Converts a reports timeline view entity into the network TimelineItem, copying fields one to
 * one, with isModified mapped to modified and activities rebuilt as a new ActivityItem.
 */
package app.timeline.mapping

import reports.timeline.ReportsTimelineListItemViewEntity
import tech.branozo.atto.network.teamActivityDetail.ActivityItem
import tech.branozo.atto.network.teamActivityDetail.TimelineItem

object TimelineItemMapper {

    fun toTimelineItem(item: ReportsTimelineListItemViewEntity): TimelineItem {
        return TimelineItem(
            type = item.type,
            name = item.name,
            time = item.time,
            description = item.description,
            modified = item.isModified,
            activities = ActivityItem(item.activities.name, item.activities.time)
        )
    }
}
