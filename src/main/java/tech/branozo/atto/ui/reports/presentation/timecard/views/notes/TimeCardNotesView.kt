/*
 * Shows a titled notes section made of two ReportsNoteView rows, one for the member note and one
 * for the admin note. Both rows share one NoteUiAction, so callers tell them apart by localId and
 * the isMemberNote flag.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.views.notes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ReportsNotesBinding
import app.config.LocalizedLabels
import tech.branozo.atto.R.string as ResourceIds

class TimeCardNotesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ReportsNotesBinding = ReportsNotesBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntry: ViewEntry, uiAction: ReportsNoteView.NoteUiAction) {
        binding.titleView.text = LocalizedLabels.instance.translateId(ResourceIds.notesTitle)
        // The member entry goes to secondNote and the admin entry to firstNote, so the admin note
        // is drawn in the first slot.
        binding.secondNote.bind(viewEntry.memberNote, uiAction)
        binding.firstNote.bind(viewEntry.adminNote, uiAction)
    }

    data class ViewEntry(
            val memberNote: ReportsNoteView.ViewEntry,
            val adminNote: ReportsNoteView.ViewEntry
    )
}
