/*
 * Shows a paid-time-off section made of a localized title, a list of paid-time-off items, a notes
 * block and two buttons. Each bind call builds a new adapter from the entity's list and passes the
 * notes, with their action, to the embedded notes view. The button click listeners capture the
 * entity given to bind. Until bind is called again, each button reports that entity's localId
 * through its own callback.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.paidtimeoff

import report.details.PaidTimeOffAdapter
import app.timeoff.item.ReportsListItemViewEntity
import callback.ValueCallback
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen
import app.res.ResourceIds2
import app.timeoff.item.ReportsDividerFactory
import app.ui.binding.TimeCardNotesBinding
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView

class PaidRalleLorReportsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The binding is inflated with attachToRoot set to true, so the layout's views become children
     * of this FrameLayout during construction.
     */
    private val binding = TimeCardNotesBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The divider is added once, at construction. Adding it in bind would stack another
        // decoration on every rebind.
        binding.notesList.addItemDecoration(ReportsDividerFactory.createDivider(context))
    }

    /**
     * Holds everything bind needs in one value. localId is the only value handed to the edit and
     * delete callbacks.
     */
    data class ViewEntity(
        val localId: String,
        val canAddEntry: Boolean,
        val canEditEntry: Boolean,
        val paidTimeOffList: List<ReportsListItemViewEntity>,
        val notes: TimeCardNotesView.ViewEntry,
        val noteUiAction: ReportsNoteView.NoteUiAction,
        val onEditButtonClick: ValueCallback<String>,
        val onDeleteButtonClick: ValueCallback<String>
    )

    private fun isEditEnabled(viewEntity: ViewEntity): Boolean {
        return viewEntity.canEditEntry
    }

    private fun isAddEnabled(viewEntity: ViewEntity): Boolean {
        return viewEntity.canAddEntry
    }

    /**
     * The clicked view is ignored, so the callback receives only the entity's localId.
     */
    private fun onEditClicked(viewEntity: ViewEntity, view: View) {
        viewEntity.onEditButtonClick.invoke(viewEntity.localId)
    }

    private fun onDeleteClicked(viewEntity: ViewEntity, view: View) {
        viewEntity.onDeleteButtonClick.invoke(viewEntity.localId)
    }

    fun bind(
        viewEntity: ViewEntity
    ) {
        // The title comes from the localized label lookup, not from the entity.
        binding.countText.text = LocalizedLabels.translateId(ResourceIds2.paidTimeOffTitle)
        // A new adapter replaces any earlier one, so binding an entity with an empty list shows an
        // empty list.
        val adapter = PaidTimeOffAdapter(viewEntity.paidTimeOffList)
        binding.notesList.setAdapter(adapter)
        binding.notesView.bind(viewEntity.notes, viewEntity.noteUiAction)
        binding.addNoteButton.setVisibleWhen { isEditEnabled(viewEntity) }
        binding.deleteNoteButton.setVisibleWhen { isAddEnabled(viewEntity) }
        binding.addNoteButton.setOnClickListener { view -> onEditClicked(viewEntity, view) }
        binding.deleteNoteButton.setOnClickListener { view -> onDeleteClicked(viewEntity, view) }
    }

}
