/*
 * The callback the add-note sheet reports to.
 */
package app.notes

/**
 * The screen that opened the add-note sheet; it gets the saved note and attachments.
 */
interface AddNoteAttachmentListener {
    /**
     * Implementers receive the note and untyped attachments, and saveNote forwards them unchanged.
     */
    fun onNoteAttachmentSaved(note: String, attachments: List<*>)

    /** What the sheet calls once the note is saved. */
    fun saveNote(note: String, attachments: List<*>) = onNoteAttachmentSaved(note, attachments)
}
