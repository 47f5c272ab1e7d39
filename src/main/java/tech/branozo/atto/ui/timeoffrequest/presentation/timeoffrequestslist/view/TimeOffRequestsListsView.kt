/*
 * Shows two paged lists of time-off requests, upcoming and past, each with a header, a container
 * and an empty-state view. Both adapters are created once and report clicks through the listener
 * field, which each bind call replaces with one that forwards to the newest entity's
 * onTimeOffRequestClick. bind then sets container and empty-state visibility from the counts,
 * picks team or own empty texts by filterType, and replaces the list items on page 1 or appends
 * them on later pages.
 */
package tech.branozo.atto.ui.timeoffrequest.presentation.timeoffrequestslist.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import adapters.RequestsAdapter
import app.ui.binding.RequestsListBinding
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen
import app.requests.tabs.RequestFilterType
import timeoff2.TimeOffRequestItemViewEntity
import app.res.DrawableRes
import tech.branozo.atto.R.string as ResourceIds
import tech.branozo.atto.ui.widgets.genericviews.RequestsListEmptyView

class TimeOffRequestsListsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding = RequestsListBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The listener is read when a click happens, so items bound earlier still forward to the
     * newest callback; before the first bind the listener is null and clicks are dropped.
     */
    private val upcomingAdapter = RequestsAdapter { item -> listener?.onItemClick(item) }
    private val pastAdapter = RequestsAdapter { item -> listener?.onItemClick(item) }
    private var listener: ItemListener? = null

    init {
        with(binding) {
            // The secondary list holds upcoming requests and the main list holds past ones,
            // matching the headers set in bind.
            secondaryList.adapter = upcomingAdapter
            requestsList.adapter = pastAdapter
        }
    }

    fun bind(viewEntity: ViewEntity) = with(binding) {
        listener = object : ItemListener {
            override fun onItemClick(item: TimeOffRequestItemViewEntity) {
                viewEntity.onTimeOffRequestClick(item)
            }
        }
        secondaryText.text = viewEntity.upcomingHeader
        headerText.text = viewEntity.pastHeader

        // A section shows when this page brought items or when its total is zero, the empty-state
        // case; e.g. upcomingCount 0 with totalUpcomingCount 5 hides the container, while 0 and 0
        // keeps it visible.
        val isUpcomingVisible = viewEntity.upcomingCount > 0 || viewEntity.totalUpcomingCount == 0
        upcomingTimeOffRequestsContainer.setVisibleWhen { isUpcomingVisible }

        val isPastVisible = viewEntity.pastCount > 0 || viewEntity.totalPastCount == 0
        pastTimeOffRequestsContainer.setVisibleWhen { isPastVisible }

        // The empty view and its texts depend only on the total, not on this page's count;
        // TEAM_REQUESTS picks the team strings and every other filter picks the own strings.
        if (viewEntity.totalUpcomingCount == 0) {
            upcomingTimeOffRequestsEmptyView.setVisibleWhen { true }
            val title = if (viewEntity.filterType == RequestFilterType.TEAM_REQUESTS) {
                LocalizedLabels.instance.translateId(ResourceIds.upcomingTeamEmptyTitle)
            } else LocalizedLabels.instance.translateId(ResourceIds.upcomingOwnEmptyTitle)
            val description = if (viewEntity.filterType == RequestFilterType.TEAM_REQUESTS) {
               LocalizedLabels.instance.translateId(ResourceIds.upcomingTeamEmptyDescription)
            } else LocalizedLabels.instance.translateId(ResourceIds.upcomingOwnEmptyDescription)
            upcomingTimeOffRequestsEmptyView.setViewEntity(
                RequestsListEmptyView.ViewEntity(DrawableRes.emptyRequestsIcon, title, description)
            )
        } else {
            upcomingTimeOffRequestsEmptyView.setVisibleWhen { false }
        }

        if (viewEntity.totalPastCount == 0) {
            val title = if (viewEntity.filterType == RequestFilterType.TEAM_REQUESTS) {
                LocalizedLabels.instance.translateId(ResourceIds.pastTeamEmptyTitle)
            } else LocalizedLabels.instance.translateId(ResourceIds.pastOwnEmptyTitle)
            val description = if (viewEntity.filterType == RequestFilterType.TEAM_REQUESTS) {
               LocalizedLabels.instance.translateId(ResourceIds.pastTeamEmptyDescription)
            } else LocalizedLabels.instance.translateId(ResourceIds.pastOwnEmptyDescription)
            pastTimeOffRequestsEmptyView.setVisibleWhen { true }
            pastTimeOffRequestsEmptyView.setViewEntity(
                RequestsListEmptyView.ViewEntity(DrawableRes.emptyRequestsIcon, title, description)
            )
        } else {
            pastTimeOffRequestsEmptyView.setVisibleWhen { false }
        }

        // The first page replaces the list contents, later pages are appended
        if (viewEntity.page == 1) {
            // Both adapters follow the same page number, so the upcoming and past lists are
            // replaced or extended together; a page of 0 or below also appends.
            upcomingAdapter.replaceItems(viewEntity.upcoming)
            pastAdapter.replaceItems(viewEntity.past)
        } else {
            upcomingAdapter.appendItems(viewEntity.upcoming)
            pastAdapter.appendItems(viewEntity.past)
        }
    }

    /**
     * Because this interface is private, clicks reach callers only through
     * ViewEntity.onTimeOffRequestClick.
     */
    private interface ItemListener {
        fun onItemClick(item: TimeOffRequestItemViewEntity)
    }

    /**
     * The per-page counts decide container visibility, the totals decide the empty states, and
     * page decides between replacing and appending.
     */
    data class ViewEntity(
        val upcomingCount: Int,
        val pastCount: Int,
        val upcoming: List<TimeOffRequestItemViewEntity>,
        val past: List<TimeOffRequestItemViewEntity>,
        val page: Int,
        val isEmployee: Boolean,
        val onFetchNextPageTriggered: () -> Unit,
        val onTimeOffRequestClick: (TimeOffRequestItemViewEntity) -> Unit,
        val totalUpcomingCount: Int,
        val totalPastCount: Int,
        val upcomingHeader: String,
        val pastHeader: String,
        val filterType: RequestFilterType
    )
}
