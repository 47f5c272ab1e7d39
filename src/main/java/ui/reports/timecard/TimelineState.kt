/*
 * A closed set of screen states the fragment renders; only Success carries data.
 */
package ui.reports.timecard

import reports.timeline.ReportsTimelineListItemViewEntity

sealed interface TimelineState {
    object Loading : TimelineState

    data class Success(val items: List<ReportsTimelineListItemViewEntity>) : TimelineState

    object Error : TimelineState
}
