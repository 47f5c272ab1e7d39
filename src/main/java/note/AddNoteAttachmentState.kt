/*
 * Idle is the starting state. Loading ends in AttachmentsEmpty or AttachmentsLoaded, and a save
 * passes through Saving before SubmitNoteAndClose. The list states are data classes, so two states
 * with equal lists are equal.
 */
package note

import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

/**
 * What the add-note sheet shows: loading the saved attachments, saving, or handing the note to
 * its host.
 */
sealed class AddNoteAttachmentState {
    object Idle : AddNoteAttachmentState()
    object AttachmentsLoading : AddNoteAttachmentState()
    object AttachmentsEmpty : AddNoteAttachmentState()
    data class AttachmentsLoaded(val attachments: List<Attachment>) : AddNoteAttachmentState()
    object Saving : AddNoteAttachmentState()
    object SaveFailed : AddNoteAttachmentState()
    data class AttachmentsChanged(val attachments: List<Attachment>) : AddNoteAttachmentState()
    data class SubmitNote(val attachments: List<Attachment>) : AddNoteAttachmentState()
    data class SubmitNoteAndClose(val attachments: List<Attachment>) : AddNoteAttachmentState()
}
