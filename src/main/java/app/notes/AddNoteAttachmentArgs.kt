package app.notes

import java.io.Serializable

/**
 * What the add-note sheet opens with: the time sheet it writes to, its note and attachments.
 */
data class AddNoteAttachmentArgs(
    val timeSheetId: String,
    val note: String?,
    val attachments: List<*>?,
    val hasNewNote: Boolean,
    val pauseResumeHandling: Boolean,
) : Serializable
