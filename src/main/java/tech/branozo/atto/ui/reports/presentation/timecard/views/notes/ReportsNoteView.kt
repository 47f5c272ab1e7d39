/*
 * Renders one note row: subtitle, icon and label, plus either an add or an edit button, depending
 * on which NoteViewEntity the ViewEntry carries. EmptyNote shows placeholder text and may offer
 * add, while Note shows its text and may offer edit. Clicks go to the NoteUiAction callbacks,
 * along with the entry's localId and isMemberNote flag. The click listeners capture the entity
 * given at bind time, so bind must run again whenever the data changes.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.views.notes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ActionButtonsBinding
import com.solvinia.chat.utils.extensions.isNotEmptyOrBlank
import app.config.LocalizedLabels
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import app.extensions.setVisibleWhen as visibleWhen
import tech.branozo.atto.R.color as ColorIds
import tech.branozo.atto.R.string as ResourceIds
import tech.branozo.atto.R.color as CalendarColors

class ReportsNoteView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the inflated layout becomes a child of this
     * FrameLayout.
     */
    private val binding: ActionButtonsBinding = ActionButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sealed, so the when in bind is exhaustive and any new subtype needs its own branch there.
     */
    sealed class NoteViewEntity {
        data class Note(
                val note: String,
                val canEditNote: Boolean,
                val attachments: List<Attachment>,
                val isMemberNote: Boolean
        ) : NoteViewEntity()

        data class EmptyNote(
                val canAddNote: Boolean,
                val isMemberNote: Boolean
        ) : NoteViewEntity()
    }

    fun bind(viewEntry: ViewEntry, uiAction: NoteUiAction) {
        // Falls back to the member subtitle when the admin one has no translation
        binding.subtitle.text = (if (viewEntry.isAdmin) LocalizedLabels.instance.translateId(ResourceIds.adminNoteSubtitle) else null)
                ?: LocalizedLabels.instance.translateId(ResourceIds.memberNoteSubtitle)
        // icon is a drawable resource id, not a drawable.
        binding.icon.setImageResource(viewEntry.icon)
        when (val entity = viewEntry.noteViewEntity) {
            is NoteViewEntity.EmptyNote -> {
                // In the empty state only the add button can appear, and only when canAddNote is
                // true; edit is always hidden.
                binding.label.setTextColor(
                        ContextCompat.getColor(
                                context,
                                ColorIds.placeholderColor
                        )
                )
                binding.label.text = LocalizedLabels.instance.translateId(ResourceIds.emptyNotePlaceholder)
                binding.addButton.visibleWhen { entity.canAddNote }
                binding.editButton.visibleWhen { false }
                // The listener is attached even when the button is hidden; isMemberNote tells the
                // caller which of the two notes to create.
                binding.addButton.setOnClickListener {
                    uiAction.onAddClicked(viewEntry.localId, entity.isMemberNote)
                }
            }
            is NoteViewEntity.Note -> {
                // The normal text colour is set first because a reused view may still carry the
                // placeholder colour from an earlier bind; the blank-note branch then overrides
                // it.
                binding.label.setTextColor(ContextCompat.getColor(context, CalendarColors.textColor))
                // A note that is blank, e.g. "   ", looks the same as an empty note but keeps the
                // edit button instead of the add button.
                if (entity.note.isNotEmptyOrBlank()) {
                    binding.label.text = entity.note
                } else {
                    binding.label.setTextColor(
                            ContextCompat.getColor(
                                    context,
                                    ColorIds.placeholderColor
                            )
                    )
                    binding.label.text = LocalizedLabels.instance.translateId(ResourceIds.emptyNotePlaceholder)
                }
                binding.editButton.visibleWhen { entity.canEditNote }
                binding.addButton.visibleWhen { false }
                // The edit callback receives the stored note text even when it is blank, together
                // with its attachments.
                binding.editButton.setOnClickListener {
                    uiAction.onEditClicked(
                            viewEntry.localId,
                            entity.note,
                            entity.attachments,
                            entity.isMemberNote
                    )
                }
            }
        }
    }

    /**
     * localId is passed back in every callback; isAdmin only chooses which subtitle is shown.
     */
    data class ViewEntry(
            val localId: String,
            val icon: Int,
            val isAdmin: Boolean,
            val noteViewEntity: NoteViewEntity
    )

    /**
     * Argument order for onEditClicked is localId, note, attachments, isMemberNote; for
     * onAddClicked it is localId, isMemberNote.
     */
    data class NoteUiAction(
            val onEditClicked: (String, String, List<Attachment>, Boolean) -> Unit,
            val onAddClicked: (String, Boolean) -> Unit
    )
}
