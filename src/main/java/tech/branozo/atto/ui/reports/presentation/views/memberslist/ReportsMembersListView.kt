/*
 * Shows a titled list of report members with search and filter actions. The binding inflates the
 * layout and attaches it to this FrameLayout on construction, and init adds a single divider
 * decoration. bindViewEntity then fills the title, routes the button taps to the entity's
 * callbacks and installs a new adapter.
 */
package tech.branozo.atto.ui.reports.presentation.views.memberslist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ActionRowBinding3
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import report.ReportsMemberListItemViewEntity
import report.ReportMembersAdapter
import app.res.ResourceIds2

/**
 * Custom view implementation that is used to show team members list in the reports screen.
 */
class ReportsMembersListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ActionRowBinding3
        .inflate(LayoutInflater.from(context), this, true)

    init {
        // The divider is added once here rather than in bindViewEntity, so rebinding never stacks
        // extra dividers on the list.
        binding.list.addItemDecoration(
            ReportsDividerFactory.instance.createDivider(context)
        )
    }

    /**
     * Each call replaces the previous click listeners and adapter, so the most recently bound
     * entity's list and callbacks are the ones in effect.
     */
    fun bindViewEntity(viewEntity: MembersListViewEntity) {
        binding.title.text = LocalizedLabels.instance.translateId(ResourceIds2.membersListTitle)
        binding.actionButton.setOnClickListener {
            viewEntity.onSearchClick()
        }
        binding.backButton.setOnClickListener {
            viewEntity.onFilterClick()
        }
        // Item taps are forwarded unchanged to onItemClick with the tapped ReportsMemberListItemViewEntity.
        val adapter = ReportMembersAdapter(viewEntity.membersList, viewEntity.onItemClick)
        binding.list.adapter = adapter
    }

    /**
     * View entity for the report members list.
     */
    class MembersListViewEntity(
        val membersList: List<ReportsMemberListItemViewEntity>,
        val onItemClick: (ReportsMemberListItemViewEntity) -> Unit,
        val onSearchClick: () -> Unit,
        val onFilterClick: () -> Unit
    )
}
