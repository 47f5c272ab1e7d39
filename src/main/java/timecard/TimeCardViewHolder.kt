/*
 * Renders one time card row: a title, edit and delete buttons, the clock report view, break and
 * job code lists, notes and a three-column attachment grid. bind fills every view from a
 * TimeCardViewEntity and routes each click to the matching TimeCardUiActions callback with the
 * entity's localId. Each section is hidden when its list is empty.
 */
package timecard

import app.timecard.ui.TimeCardUiActions
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.GridSpacingDecoration
import app.config.LocalizedLabels
import app.ui.binding.TimeCardReportsBinding
import app.timeoff.item.ReportsDividerFactory
import app.extensions.setVisibleWhen
import reports.timecard.TimeCardAdapter
import tech.branozo.atto.R.string as ResourceIds
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView
import java.util.Locale

class TimeCardViewHolder(private val binding: TimeCardReportsBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Decorations are added once per holder here because bind runs again on every recycle; adding
     * them there would stack extra dividers and spacing.
     */
    init {
        binding.reportsList.addItemDecoration(
                ReportsDividerFactory.createDivider(binding.root.context))
        binding.detailsList.addItemDecoration(
                ReportsDividerFactory.createDivider(binding.root.context))
        binding.listView.addItemDecoration(
            GridSpacingDecoration(3, 9, true)
        )
    }

    /**
     * Every view and listener is reassigned on each call, including fresh adapters, so a recycled
     * holder keeps no lists or listeners from its previous entity.
     */
    fun bind(viewEntity: TimeCardViewEntity, uiAction: TimeCardUiActions) {
        binding.totalText.text = viewEntity.title
        binding.prevButton.setVisibleWhen { viewEntity.canEdit() }
        binding.nextButton.setVisibleWhen { viewEntity.canDelete() }
        binding.prevButton.setOnClickListener { onEditClick(uiAction, viewEntity, it) }
        binding.nextButton.setOnClickListener { onDeleteClick(uiAction, viewEntity, it) }
        binding.clockReportsView.bind(viewEntity.timeClockViewEntity, uiAction.onShowOnMap)
        binding.filterLayout.setVisibleWhen { viewEntity.hasBreaks() }
        binding.titleText.text = LocalizedLabels.translateId(ResourceIds.breaks)
        // This uses the adapter imported from reports.timecard, not this package's
        // TimeCardAdapter, and gives it only the breaks list.
        binding.reportsList.adapter = TimeCardAdapter(viewEntity.breaksList)
        binding.footerLayout.setVisibleWhen { viewEntity.hasJobCodes() }
        binding.emptyText.text = LocalizedLabels.translateId(ResourceIds.jobCodes)
        binding.detailsList.adapter = TimeCardAdapter(viewEntity.jobCodesList)
        binding.notesView.bind(viewEntity.notes, ReportsNoteView.NoteUiAction(
                        uiAction.onEditNote,
                        uiAction.onAddNote)
        )
        binding.saveButton.setOnClickListener { onActionClick(uiAction, viewEntity, it) }
        binding.contentLayout.setVisibleWhen { viewEntity.hasAttachments() }
        // A thumbnail tap passes the attachment URL straight to uiAction.onAttachment.
        binding.listView.adapter = AttachmentAdapter(
            binding.root.context, viewEntity.attachments, uiAction.onAttachment
        )
        binding.listView.layoutManager = GridLayoutManager(binding.root.context, 3)
    }

    /**
     * True only when adding is allowed and the clock-out text, lowercased with the root locale, is
     * not "active". For example, both "Active" and "ACTIVE" hide the button.
     */
    private fun TimeCardViewEntity.canEdit() = canAddEntry &&
            timeClockViewEntity.clockOut.lowercase(Locale.ROOT) != "active"

    /**
     * This is the same test as canEdit, so the delete button shows and hides together with the
     * edit button.
     */
    private fun TimeCardViewEntity.canDelete() = canAddEntry &&
            timeClockViewEntity.clockOut.lowercase(Locale.ROOT) != "active"

    private fun onEditClick(uiAction: TimeCardUiActions, viewEntity: TimeCardViewEntity, it: View?) {
        uiAction.onEdit.invoke(viewEntity.localId)
    }

    private fun onDeleteClick(uiAction: TimeCardUiActions, viewEntity: TimeCardViewEntity, it: View?) {
        uiAction.onDelete.invoke(viewEntity.localId)
    }

    private fun TimeCardViewEntity.hasBreaks() =
            breaksList.isNotEmpty()

    private fun TimeCardViewEntity.hasJobCodes() =
            jobCodesList.isNotEmpty()

    private fun onActionClick(uiAction: TimeCardUiActions, viewEntity: TimeCardViewEntity, it: View?) {
        uiAction.onTimeline.invoke(viewEntity.localId)
    }

    private fun TimeCardViewEntity.hasAttachments() =
        attachments.isNotEmpty()

}
