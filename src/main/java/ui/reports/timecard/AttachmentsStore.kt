/*
 * Holds the attachment list as observable LiveData and exposes a StateFlow for add-attachment
 * progress states. Each list change copies the current value into a new mutable list, edits the
 * copy and reassigns it, so observers receive a new list instance. LiveData value assignment must
 * run on the main thread.
 */
package ui.reports.timecard

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import note.AddNoteAttachmentState
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

class AttachmentsStore {
    val attachmentsLiveData = MutableLiveData(listOf<Attachment>())
    val eventFlow = MutableStateFlow<AddNoteAttachmentState>(AddNoteAttachmentState.Idle)
    var attachments = listOf<Attachment>()

    fun addAttachment(attachment: Attachment) {
        // A null LiveData value is treated as an empty list before the new attachment is appended.
        val attachments = attachmentsLiveData.value?.toMutableList() ?: mutableListOf()
        attachments.add(attachment)
        attachmentsLiveData.value = attachments
    }

    suspend fun emitState(state: AddNoteAttachmentState) {
        eventFlow.emit(state)
    }

    fun markAttachmentDeleted(attachment: Attachment) {
        val attachments = attachmentsLiveData.value?.toMutableList() ?: mutableListOf()
        // Matches by localId; when nothing matches, the same contents are reassigned and observers
        // are still notified.
        attachments.find { it.localId == attachment.localId }?.deleted = true
        attachmentsLiveData.value = attachments
    }

    fun replaceAttachments(attachments: List<Attachment>) {
        attachmentsLiveData.value = attachments
    }
}
