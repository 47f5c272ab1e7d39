package app.notes

/**
 * The screen that opened the add-note sheet; it gets the saved note and attachments.
 */
interface AddNoteAttachmentListener {
    fun onNoteAttachmentSaved(note: String, attachments: List<*>)
}
