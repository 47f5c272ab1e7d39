/*
 * Tracks the attachments of the note being edited and drives the sheet through a state flow.
 * initialAttachments, set by setDeletedAttachments, is the baseline that removeAttachment and
 * pendingChanges compare against by localId, so it must be set before edits begin. Edits change
 * the LiveData list, while restoreNote and saveNote emit states from viewModelScope.
 */
package note

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.dao.TimeSheetStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import java.util.UUID

/**
 * The note sheet's attachments: the list as opened (initialAttachments), the list as edited
 * (attachments; removed saved ones stay in it marked deleted) and the sheet's state.
 */
class AddNoteAttachmentViewModel : ViewModel() {

    /**
     * The LiveData value is set directly, so the edit methods must be called on the main thread.
     */
    val attachments = MutableLiveData<List<Attachment>>(emptyList())

    var initialAttachments: List<Attachment> = emptyList()
        private set

    private val state = MutableStateFlow<AddNoteAttachmentState>(AddNoteAttachmentState.Idle)
    val stateFlow: StateFlow<AddNoteAttachmentState> = state

    suspend fun emitState(newState: AddNoteAttachmentState) {
        // A StateFlow drops an emit equal to its current value, so emitting the same state again
        // notifies no one.
        state.emit(newState)
    }

    fun isSubscribed(): Boolean = FeatureFlags.isPlanActive()

    fun getPaywallSpec(): String = FeatureFlags.subscriptionPlan

    /** A fresh local id for an attachment picked now. */
    fun noteKey(): String = UUID.randomUUID().toString()

    fun setAttachments(list: List<Attachment>) {
        attachments.value = list
    }

    /** The list the edits are measured against. */
    fun setDeletedAttachments(list: List<Attachment>) {
        initialAttachments = list.map { it.copy() }
    }

    fun addAttachment(attachment: Attachment) {
        attachments.value = attachments.value.orEmpty() + attachment
    }

    /** A saved attachment is kept and marked deleted, so the removal is sent; a new one just goes. */
    fun removeAttachment(attachment: Attachment) {
        val current = attachments.value.orEmpty()
        // Example: with baseline [A] and list [A, B], removing A gives [A marked deleted, B];
        // removing B then gives [A marked deleted].
        attachments.value = if (initialAttachments.any { it.localId == attachment.localId }) {
            current.map { if (it.localId == attachment.localId) it.copy(deleted = true) else it }
        } else {
            current.filterNot { it.localId == attachment.localId }
        }
    }

    /** Attachments added since opening, and saved ones now marked deleted. */
    fun pendingChanges(list: List<Attachment>): List<Attachment> =
        list.filter { item -> item.deleted || initialAttachments.none { it.localId == item.localId } }

    /**
     * With baseline [A] and list [A marked deleted, B], pendingChanges returns both, so this is
     * true. An untouched [A] gives an empty list and false.
     */
    fun hasChanges(difference: List<Attachment>): Boolean = difference.isNotEmpty()

    fun warnAbout(difference: List<Attachment>, context: Context) {
        // Only warns: an empty difference shows the no-changes toast, and nothing else happens.
        if (difference.isEmpty()) {
            Toast.makeText(context, LocalizedLabels.translate("no_changes_to_save"), Toast.LENGTH_SHORT).show()
        }
    }

    /** What is saved with the note: the edited list, deleted ones included. */
    fun toDrafts(list: List<Attachment>): List<Attachment> = list.map { it.copy() }

    /**
     * The note goes to the host, which writes it to the time sheet; deleted attachments are left
     * out of what the time sheet keeps.
     */
    fun saveNote(note: String, noteId: String, drafts: List<Attachment>, entryType: String) {
        viewModelScope.launch {
            // A StateFlow keeps only its latest value, so a slow collector may see
            // SubmitNoteAndClose without ever seeing Saving.
            state.emit(AddNoteAttachmentState.Saving)
            state.emit(AddNoteAttachmentState.SubmitNoteAndClose(drafts.filterNot { it.deleted }))
        }
    }

    /** Loads the attachments already saved on the time sheet with this local id. */
    fun restoreNote(noteId: String) {
        viewModelScope.launch {
            state.emit(AddNoteAttachmentState.AttachmentsLoading)
            // A new store is read on each call. When no time sheet has this local id, the list is
            // empty and the state becomes AttachmentsEmpty.
            val saved = TimeSheetStore().getAllTimeSheets().firstOrNull { it.localId == noteId }
                ?.attachments?.attachments.orEmpty()
            state.emit(
                if (saved.isEmpty()) AddNoteAttachmentState.AttachmentsEmpty
                else AddNoteAttachmentState.AttachmentsLoaded(saved)
            )
        }
    }
}
