/*
 * Binds one time-off entry to a list row: time, code, localized labels, edit and delete buttons,
 * and member and admin notes. User actions leave the row only as SessionAction values passed to
 * the callback given to bind. Edit is sent at once. Delete is sent after a confirm dialog when the
 * feature flag allows it; otherwise the plan-expired lambda runs. A note is sent after a note
 * dialog saves. Saving a note also writes it into the entry and redraws the note view, so the row
 * shows the new text before any reload. Editable notes end with an edit icon drawn by an image
 * span.
 */
package app.timeoff.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.dialog.ConfirmDialog
import app.extensions.showView
import note.NoteDialog
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.StringRes
import app.session.action.ActionType
import app.session.action.SessionAction
import app.session.action.TimeEntryNoteAction
import tech.branozo.atto.network.memberActivity.TimeOffEntry
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote

class TimeOffViewHolder(itemView: View, private val context: Context, private val showPlanExpiredDialog: () -> Unit) : RecyclerView.ViewHolder(itemView) {
    private val timeText: TextView = itemView.findViewById(ResourceIds.timeText)
    private val editTimeButton: AppCompatImageView = itemView.findViewById(ResourceIds.editTimeButton)
    private val deleteButton: AppCompatImageView = itemView.findViewById(ResourceIds.deleteButton)
    private val codeTitle: TextView = itemView.findViewById(ResourceIds.codeTitle)
    private val codeName: TextView = itemView.findViewById(ResourceIds.codeName)
    private val memberNotesLabel: TextView = itemView.findViewById(ResourceIds.memberNotesLabel)
    private val memberNoteView: TextView = itemView.findViewById(ResourceIds.memberNoteView)
    private val adminNotesLabel: TextView = itemView.findViewById(ResourceIds.adminNotesLabel)
    private val adminNoteView: TextView = itemView.findViewById(ResourceIds.adminNoteView)

    private fun buildNoteText(note: String): SpannableStringBuilder {
        // Construct the spannable, the trailing placeholder is replaced by the edit icon
        val builder = SpannableStringBuilder("$note _")
        val img = ImageSpan(context, DrawableRes.editNoteIcon)
        // For the note "Hi" the text is "Hi _", of length 4, and the span covers 2 to 4, so the
        // icon stands in for the space and underscore.
        builder.setSpan(img, note.length, note.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Listeners and texts are set anew on each call, since a recycled row still holds the previous
     * entry's.
     */
    fun bind(timeOffEntry: TimeOffEntry, showActions: Boolean, callback: (SessionAction) -> Unit) {
        timeText.setText(timeOffEntry.time)
        codeTitle.setText(timeOffEntry.code.title)
        codeName.setText(timeOffEntry.code.name)

        memberNotesLabel.setText(LocalizedLabels.translate("member_notes"))
        adminNotesLabel.setText(LocalizedLabels.translate("admin_notes"))

        // Buttons are shown when showActions is true. Otherwise the edit button is hidden, so a
        // recycled row never keeps it; delete stays, as a request's day can still be deleted.
        if (showActions) {
            editTimeButton.showView()
            deleteButton.showView()
        } else {
            editTimeButton.visibility = View.GONE
        }

        with(editTimeButton) {
            setOnClickListener {
                onEditTimeClicked(callback, timeOffEntry, it)
            }
        }

        with(deleteButton) {
            setOnClickListener {
                onDeleteClicked(callback, timeOffEntry, it)
            }
        }

        with(memberNoteView) {
            setOnClickListener {
                onMemberNoteClicked(timeOffEntry, callback, it)
            }
            // Set after setOnClickListener, which makes the view clickable; reversing the order
            // would leave non-editable notes clickable.
            isClickable = timeOffEntry.canEditMemberNote
        }

        // Created on each bind and used only for the add-note prompts.
        val semiBoldTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // There are four cases. No note and editable shows the add-note prompt in semi-bold. No
        // note and not editable shows the placeholder label. A note that is editable gets the edit
        // icon. Otherwise the plain note is shown.
        if (timeOffEntry.memberNote == null) {
            if (timeOffEntry.canEditMemberNote) {
                memberNoteView.typeface = semiBoldTypeface
                memberNoteView.setText(LocalizedLabels.translate("add_note"))
            } else {
                memberNoteView.setText(LocalizedLabels.translate("member_has_not_added_any_notes"))
            }
        } else {
            if (timeOffEntry.canEditMemberNote) {
                memberNoteView.setText(buildNoteText(timeOffEntry.memberNote ?: ""))
            } else {
                memberNoteView.setText(timeOffEntry.memberNote)
            }
        }

        with(adminNoteView) {
            setOnClickListener {
                onAdminNoteClicked(timeOffEntry, callback, it)
            }
        }

        // Only clears clickability; when the note is editable, setOnClickListener above has
        // already made the view clickable.
        if (!timeOffEntry.canEditAdminNote) {
            adminNoteView.isClickable = false
        }
        if (timeOffEntry.adminNote == null) {
            if (timeOffEntry.canEditAdminNote) {
                adminNoteView.typeface = semiBoldTypeface
                adminNoteView.setText(LocalizedLabels.translate("add_note"))
            } else {
                adminNoteView.setText(LocalizedLabels.translate("admin_has_not_added_note"))
            }
        } else {
            if (timeOffEntry.canEditAdminNote) {
                adminNoteView.setText(buildNoteText(timeOffEntry.adminNote ?: ""))
            } else {
                adminNoteView.setText(timeOffEntry.adminNote)
            }
        }
    }

    /**
     * The delete action is only sent from the confirm button; cancelling sends nothing.
     */
    private fun onDeleteClicked(callback: (SessionAction) -> Unit, timeOffEntry: TimeOffEntry, view: View) {
        if (FeatureFlags.isDeleteAllowed()) {
            ConfirmDialog(
                context = context,
                title = LocalizedLabels.translate("delete_time_entry_title"),
                message = LocalizedLabels.translate("delete_time_entry_description"),
                negativeButtonText = LocalizedLabels.translate("cancel").lowercase(),
                positiveButtonText = LocalizedLabels.translate("confirm"),
                positiveColor = StringRes.confirmDeleteColor,
                confirmCallback = {
                    confirmDelete(callback, timeOffEntry)
                }
            ).show()
        } else {
            showPlanExpiredDialog.invoke()
        }
    }

    /**
     * Editing goes out at once, without a dialog or a feature flag check.
     */
    private fun onEditTimeClicked(callback: (SessionAction) -> Unit, timeOffEntry: TimeOffEntry, view: View) {
        callback.invoke(SessionAction(
            editTimeEntry = true,
            timeOffEntry = timeOffEntry,
            actionType = ActionType.EDIT_TIME_OFF
        ))
    }

    private fun confirmDelete(callback: (SessionAction) -> Unit, timeOffEntry: TimeOffEntry) {
        // adapterPosition is read when the user confirms, not when delete was tapped, so it
        // reflects any moves in between. RecyclerView gives NO_POSITION if the row is no longer
        // bound.
        callback.invoke(SessionAction(
            itemPosition = adapterPosition,
            timeOffEntry = timeOffEntry,
            actionType = ActionType.DELETE_TIME_OFF
        ))
    }

    private fun onMemberNoteClicked(timeOffEntry: TimeOffEntry, callback: (SessionAction) -> Unit, view: View) {
        // The dialog opens with the current note, or empty when there is none.
        showNoteDialog(timeOffEntry.memberNote ?: "", memberNoteView) {
            addMemberNote(timeOffEntry, callback, it)
        }
    }

    /**
     * Member and admin saves differ only in the field written and in the first TimeSheetNote
     * argument: 0 here and 1 in addAdminNote. id!! throws if the entry has no id.
     */
    private fun addMemberNote(timeOffEntry: TimeOffEntry, callback: (SessionAction) -> Unit, mNote: String) {
        timeOffEntry.memberNote = mNote
        val timeSheetNote = TimeSheetNote(0, mNote)
        val timeEntryNoteAction = TimeEntryNoteAction(
            timeEntryId = timeOffEntry.id!!,
            timeSheetNote = timeSheetNote
        )
        callback.invoke(SessionAction(
            actionType = ActionType.ADD_NOTE,
            timeEntryNoteAction = timeEntryNoteAction
        ))
    }

    private fun onAdminNoteClicked(timeOffEntry: TimeOffEntry, callback: (SessionAction) -> Unit, view: View) {
        showNoteDialog(timeOffEntry.adminNote ?: "", adminNoteView) {
            addAdminNote(timeOffEntry, callback, it)
        }
    }

    private fun addAdminNote(timeOffEntry: TimeOffEntry, callback: (SessionAction) -> Unit, mNote: String) {
        timeOffEntry.adminNote = mNote
        val timeSheetNote = TimeSheetNote(1, mNote)
        val timeEntryNoteAction = TimeEntryNoteAction(
            timeEntryId = timeOffEntry.id!!,
            timeSheetNote = timeSheetNote
        )
        callback.invoke(SessionAction(
            actionType = ActionType.ADD_NOTE,
            timeEntryNoteAction = timeEntryNoteAction
        ))
    }

    /**
     * The save path runs the dialog, then onNoteSaved, which redraws textView, then the given
     * callback, which stores the note and sends ADD_NOTE.
     */
    private fun showNoteDialog(note: String, textView: TextView?, callback: (String) -> Unit) {
        val noteDialog = NoteDialog(context)
        val listener = NoteDialog.Args(note) {
            onNoteSaved(textView, callback, it)
        }
        noteDialog.setArgs(listener)
        noteDialog.show()
    }

    private fun onNoteSaved(view: TextView?, callback: (String) -> Unit, noteResponse: String) {
        // An empty save still reaches the callback, so the entry's note becomes an empty string,
        // not null. A later bind then takes the has-note branch and shows only the edit icon.
        view?.text = if (noteResponse.isEmpty()) {
            LocalizedLabels.translate("add_note")
        } else {
            buildNoteText(noteResponse)
        }
        callback(noteResponse)
    }

}
