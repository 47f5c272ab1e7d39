/*
 * Shows a notes row that switches between an add-notes button, when the note is empty, and the
 * note text, when it isn't. Both the button and the note container call the same callback. bind
 * reassigns the label, text, listeners and visibility each time, so a rebind fully replaces the
 * previous note state.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.IconButtonBinding
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen
import tech.branozo.atto.R.id as ResourceIds
import tech.branozo.atto.ui.components.TextIconButtonView

class ValroMexNotesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = IconButtonBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        binding.addNotesButton.bind(
            TextIconButtonView.ViewEntity(
                title = LocalizedLabels.instance.translateId(ResourceIds.addNotes),
                onViewClicked = viewEntity.onViewClicked
            )
        )
        binding.notesDataContainer.setOnClickListener { viewEntity.onViewClicked() }

        // The text is set even when the note is empty, and it is then hidden, so an earlier note
        // never stays on screen.
        binding.notesText.text = viewEntity.note

        // Only emptiness decides, so a note of only spaces counts as present and shows a
        // blank-looking text row.
        binding.addNotesButton.setVisibleWhen { viewEntity.note.isEmpty() }
        binding.notesDataContainer.setVisibleWhen { viewEntity.note.isNotEmpty() }
        binding.notesText.setVisibleWhen { viewEntity.note.isNotEmpty() }
    }

    data class ViewEntity(val note: String, val onViewClicked: () -> Unit)
}
