/*
 * Shows a notes field that switches between an add-notes button and a clickable container holding
 * the note text. bind labels the button and points both the button and the container at the
 * entity's onViewClicked callback. It then sets the text and updates visibility last, using the
 * same notes value.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.welvador.presenter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ActionButtonBinding2
import app.extensions.setVisibleWhen
import app.config.LocalizedLabels
import app.res.ResourceIds2
import tech.branozo.atto.ui.components.TextIconButtonView

class WelvaDorNotesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated with attachToParent set to true, which makes this FrameLayout the
     * parent of the layout's views.
     */
    private val binding = ActionButtonBinding2.inflate(LayoutInflater.from(context), this, true)

    @Suppress("UNUSED_PARAMETER")
    private fun onNotesClick(viewEntity: ViewEntity, view: View) {
        viewEntity.onViewClicked()
    }

    /**
     * A notes value that is null or empty counts as missing, so "" shows only addNotesButton. Any
     * non-empty string, such as "Late start", shows notesDataContainer and notesText instead.
     */
    private fun updateVisibility(viewEntity: ViewEntity) {
        binding.addNotesButton.setVisibleWhen { isNotesMissing(viewEntity) }
        binding.notesDataContainer.setVisibleWhen { hasNotes(viewEntity) }
        binding.notesText.setVisibleWhen { hasNotesText(viewEntity) }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun isNotesMissing(viewEntity: ViewEntity) = viewEntity.notes == null || viewEntity.notes.isEmpty()

    @Suppress("UNUSED_PARAMETER")
    private fun hasNotes(viewEntity: ViewEntity) = !(viewEntity.notes == null || viewEntity.notes.isEmpty())

    @Suppress("UNUSED_PARAMETER")
    private fun hasNotesText(viewEntity: ViewEntity) = !(viewEntity.notes == null || viewEntity.notes.isEmpty())

    /**
     * Binds the given [viewEntity] to this view.
     * Populates notes data, updates appropriate UI fields, and ensures view visibility.
     */
    fun bind(viewEntity: ViewEntity) {
        binding.addNotesButton.bind(TextIconButtonView.ViewEntity(
            title = LocalizedLabels.translateId(ResourceIds2.addNotesLabel),
            onViewClicked = viewEntity.onViewClicked
        ))
        // setOnClickListener replaces any listener from a previous bind, so the container always
        // calls the latest entity's callback.
        binding.notesDataContainer.setOnClickListener{view: View -> onNotesClick(viewEntity, view)}
        binding.notesText.text = viewEntity.notes
        updateVisibility(viewEntity)
    }

    /**
     * Represents a view entity for notes-related data.
     */
    data class ViewEntity(
        val notes: String?,
        val onViewClicked: () -> Unit,
    )
}
