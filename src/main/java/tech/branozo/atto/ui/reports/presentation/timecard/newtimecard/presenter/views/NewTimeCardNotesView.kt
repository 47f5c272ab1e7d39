/*
 * Shows a time card's notes section: either one attach button when there are no notes and no
 * attachments, or a container with the notes text and an attachment list. The host calls bind with
 * a ViewEntity, and taps on the button or the container both go to the same onViewClicked
 * callback.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.presenter.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import attachments.ConfirmDialog
import attachments.FeedbackView
import app.ui.binding.ToolbarRecyclerBinding
import app.config.LocalizedLabels
import app.extensions.setVisibleWhen
import app.res.ResourceIds2
import tech.branozo.atto.ui.components.TextIconButtonView
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

internal class NewTimeCardNotesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ToolbarRecyclerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The init block forces this lazy adapter at construction, and each bind only refills it. Its
     * item listener ignores clicks, so tapping an attachment does nothing here.
     */
    private val attachmentsAdapter by lazy { createAttachmentsAdapter(context) }

    init {
        binding.attachmentsRecyclerView.adapter = attachmentsAdapter
    }

    fun bind(viewEntity: ViewEntity) = with(binding) {
        addNotesButton.bind(
            TextIconButtonView.ViewEntity(
                LocalizedLabels.getString(ResourceIds2.attach_file),
                viewEntity.onViewClicked,
            ),
        )
        notesDataContainer.setOnClickListener { viewEntity.onViewClicked() }
        notesText.text = viewEntity.notes
        attachmentsAdapter.setAttachments(viewEntity.attachments)
        // The button and the container are exact opposites. With null or empty notes and no
        // attachments, only the button shows; a note or at least one attachment shows the
        // container instead.
        addNotesButton.setVisibleWhen { viewEntity.notes.isNullOrEmpty() && viewEntity.attachments.isEmpty() }
        notesDataContainer.setVisibleWhen { !viewEntity.notes.isNullOrEmpty() || viewEntity.attachments.isNotEmpty() }
        // This follows the container's rule, so the text view stays visible, with null text, when
        // there are attachments but no notes.
        notesText.setVisibleWhen { !viewEntity.notes.isNullOrEmpty() || viewEntity.attachments.isNotEmpty() }
        attachmentsDivider.setVisibleWhen { viewEntity.attachments.isNotEmpty() }
        attachmentsRecyclerView.setVisibleWhen { viewEntity.attachments.isNotEmpty() }
    }

    private fun createAttachmentsAdapter(context: Context): FeedbackView {
        val listener = object : ConfirmDialog {
            override fun onAttachmentClicked(attachment: Attachment) {
                // no-op
            }
        }
        return FeedbackView(context, listener, false)
    }

    data class ViewEntity(
        val notes: String?,
        val attachments: List<Attachment>,
        val onViewClicked: () -> Unit,
    )
}
