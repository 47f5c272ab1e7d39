/*
 * Serializable arguments for the add-note sheet, with helpers that give the entry type, the typed
 * attachments and whether saved attachments exist.
 */
package app.notes

import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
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
) : Serializable {
    /** The sheet writes to a time sheet. */
    fun getEntryType(): String = "timesheet"

    /**
     * The JVM name avoids a clash with the property's own getter, and only Attachment elements are
     * kept, so null gives an empty list.
     */
    @JvmName("attachmentList")
    fun getAttachments(): List<Attachment> = attachments.orEmpty().filterIsInstance<Attachment>()

    /** A note that is not new has saved attachments to load first. */
    fun hasDraft(): Boolean = !hasNewNote
}
