package ui.reports.timecard

import reports.timeline.ReportsTimelineListItemViewEntity as ReportsTimelineItem

/**
 * Loading is the first value; a Success list may be empty.
 */
sealed interface TimelineState {
    object Loading : TimelineState

    data class Success(val items: List<ReportsTimelineItem>) : TimelineState

    object Error : TimelineState
}
