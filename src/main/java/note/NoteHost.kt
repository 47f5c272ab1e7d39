/*
 * Bridges the attachment listener's untyped callback to a typed one: onNoteAttachmentSaved keeps
 * only the Attachment items and forwards them with the note to onNoteSaved.
 */
package note

import app.notes.AddNoteAttachmentListener
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

/** A screen that opened the add-note sheet and gets the saved note with its attachments. */
interface NoteHost : AddNoteAttachmentListener {
    fun onNoteSaved(note: String, attachments: List<Attachment>)

    override fun onNoteAttachmentSaved(note: String, attachments: List<*>) =
        onNoteSaved(note, attachments.filterIsInstance<Attachment>())
}
