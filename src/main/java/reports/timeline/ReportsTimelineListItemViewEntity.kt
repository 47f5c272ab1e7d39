/*
 * Carries one timeline row, whose type picks its layout in TimelineAdapter.
 */
package reports.timeline

data class ReportsTimelineListItemViewEntity(
    val type: Int, val name: String,
    val time: String, val description: String,
    val isModified: Boolean,
    val showDashedDivider: Boolean, val showBottomDivider: Boolean,
    val activities: ActivityItem,
)
