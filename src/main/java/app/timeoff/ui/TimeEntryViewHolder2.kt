/*
 * Renders one time entry as a list row and turns the row's taps into actions for its owner. bind
 * fills every view from a TimeEntry and an optional AutoBreak, and wires the click listeners over
 * the callback it receives. Delete, edit and map taps each build a SessionAction and pass it to
 * that callback; delete first asks for confirmation, or shows the plan-expired dialog when
 * deletion is not allowed. Note taps open a NoteDialog, and the reply updates the visible text, is
 * written back into the same TimeEntry, and is sent on as an ADD_NOTE action.
 */
package app.timeoff.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.dialog.ConfirmDialog
import app.extensions.hideView
import app.extensions.showView
import note.NoteDialog
import app.res.DrawableRes
import app.res.ResourceIds
import app.res.StringRes
import app.session.action.ActionType
import app.session.action.SessionAction
import app.session.action.TimeEntryNoteAction
import app.adapter.TeamActivityDetailAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import tech.branozo.atto.network.memberActivity.TimeEntry
import tech.branozo.atto.network.teamActivityDetail.AutoBreak
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote

/**
 * The holder keeps no entry of its own. Each click closure captures the entry and callback from
 * the latest bind, and showPlanExpiredDialog is supplied by whoever creates the holder.
 */
class TimeEntryViewHolder2(
    itemView: View,
    private val context: Context,
    private val showPlanExpiredDialog: () -> Unit
): RecyclerView.ViewHolder(itemView) {
    private var timelineList = itemView.findViewById<View>(ResourceIds.timelineList) as RecyclerView
    private var timeText = itemView.findViewById<View>(ResourceIds.timeText) as TextView
    private var deleteButton = itemView.findViewById<View>(ResourceIds.deleteButton) as ImageView
    private var editButton = itemView.findViewById<View>(ResourceIds.editButton) as ImageView
    private var cardImage = itemView.findViewById<View>(ResourceIds.cardImage) as ImageView
    private var cardProgress = itemView.findViewById<View>(ResourceIds.cardProgress) as ProgressBar
    private var modifiedContainer = itemView.findViewById<View>(ResourceIds.modifiedContainer) as ConstraintLayout
    private var modifiedLabel = itemView.findViewById<View>(ResourceIds.modifiedLabel) as TextView
    private val memberNotesTitle: TextView = itemView.findViewById(ResourceIds.memberNotesTitle)
    private val memberNote: TextView= itemView.findViewById(ResourceIds.memberNote)
    private val adminNotesTitle: TextView = itemView.findViewById(ResourceIds.adminNotesTitle)
    private val adminNote: TextView = itemView.findViewById(ResourceIds.adminNote)
    private val breakDividerTop: View = itemView.findViewById(ResourceIds.breakDividerTop)
    private val breakDividerBottom: View = itemView.findViewById(ResourceIds.breakDividerBottom)
    private val breakIcon: AppCompatImageView = itemView.findViewById(ResourceIds.breakIcon)
    private val automaticBreakTitle: TextView = itemView.findViewById(ResourceIds.automaticBreakTitle)
    private val automaticBreakName: TextView = itemView.findViewById(ResourceIds.automaticBreakName)

    /**
     * Each visibility is set in both directions, because a recycled row would otherwise keep the
     * previous entry's shown or hidden views. The auto-break block of five views appears only when
     * autoBreak is non-null.
     */
    fun bind(timeEntry: TimeEntry, autoBreak:AutoBreak?, callback: (SessionAction) -> Unit) {
        memberNotesTitle.text = LocalizedLabels.translate("member_notes")
        adminNotesTitle.text = LocalizedLabels.translate("admin_notes")

        automaticBreakTitle.text = LocalizedLabels.translate("automatic_break")

        if(autoBreak == null){
            breakDividerTop.hideView()
            breakDividerBottom.hideView()
            breakIcon.hideView()
            automaticBreakTitle.hideView()
            automaticBreakName.hideView()
        }
        else{
            breakDividerTop.showView()
            breakDividerBottom.showView()
            breakIcon.showView()
            automaticBreakTitle.showView()
            automaticBreakName.showView()
            automaticBreakName.text = autoBreak.name
        }

        // A new adapter is built on every bind from this entry's timeline. Turning off nested
        // scrolling makes the inner list move with the outer list instead of scrolling on its own.
        timelineList.adapter = TeamActivityDetailAdapter(context, timeEntry.timeline)
        timelineList.isNestedScrollingEnabled = false
        if (timeEntry.modified) {
            modifiedContainer.visibility = View.VISIBLE
            modifiedLabel.text = timeEntry.modifiedLabel
        } else {
            modifiedContainer.visibility = View.GONE
        }
        timeText.text = timeEntry.time

        if (timeEntry.canManageEntry) {
            deleteButton.visibility = View.VISIBLE
            editButton.visibility = View.VISIBLE
        } else {
            deleteButton.visibility = View.GONE
            editButton.visibility = View.GONE
        }
        // These listeners are attached even when the buttons are GONE, so they are simply never
        // reached in that case. Replacing them on each bind keeps the closures tied to the current
        // entry.
        deleteButton.setOnClickListener { onDeleteClick(callback, timeEntry) }
        editButton.setOnClickListener { onEditClick(callback, timeEntry) }
        if (timeEntry.card != null) {
            cardImage.visibility = View.VISIBLE
            cardImage.setOnClickListener { onMapClick(callback, timeEntry) }
            // The card is center-cropped and given 32-pixel rounded corners, with a 10-second
            // timeout. Keying the cache signature on the card value means a changed card value is
            // not served from an old cache entry.
            Glide.with(context)
                .load(timeEntry.card)
                .transform(CenterCrop(), RoundedCorners(32))
                .timeout(10_000)
                .placeholder(StringRes.cardImageDefault)
                .listener(object : RequestListener<Drawable> {
                    // Returning false in both callbacks leaves Glide to set the error or loaded
                    // image on cardImage itself. The callbacks only hide the progress bar.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        cardProgress.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        cardProgress.visibility = View.GONE
                        return false
                    }

                })
                .signature(ObjectKey(timeEntry.card))
                .into(cardImage)
        } else {
            cardImage.visibility = View.GONE
            cardProgress.visibility = View.GONE
        }
        memberNote.setOnClickListener { onMemberNoteClick(callback, timeEntry) }
        // This has to come after setOnClickListener, which makes the view clickable. Setting it
        // afterwards is what stops taps when the user may not edit the member note.
        memberNote.isClickable = timeEntry.canEditMemberNote
        val sansSerifMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // There are four cases. With no note, an editor sees an "add note" prompt in medium type
        // and anyone else sees a fixed message. With a note, an editor sees the text followed by
        // the note icon, and anyone else sees the plain text.
        if (timeEntry.memberNote == null) {
            if (timeEntry.canEditMemberNote) {
                memberNote.typeface = sansSerifMedium
                memberNote.text = LocalizedLabels.translate("add_note")
            } else {
                memberNote.text = LocalizedLabels.translate("member_has_not_added_any_notes")
            }
        } else {
            if (timeEntry.canEditMemberNote) {
                // memberNote is a mutable property that saveMemberNote assigns, so it can't be
                // smart-cast after the null check; the elvis only satisfies the type.
                memberNote.text = buildNoteText(timeEntry.memberNote ?: "")
            } else {
                memberNote.text = timeEntry.memberNote
            }
        }

        adminNote.setOnClickListener { onAdminNoteClick(callback, timeEntry) }
        // The same ordering rule as for the member note applies here, so the admin note is
        // clickable only when canEditAdminNote is true.
        adminNote.isClickable = timeEntry.canEditAdminNote
        if (timeEntry.adminNote == null) {
            if (timeEntry.canEditAdminNote) {
                adminNote.typeface = sansSerifMedium
                adminNote.text = LocalizedLabels.translate("add_note")
            } else {
                adminNote.text = LocalizedLabels.translate("admin_has_not_added_note")
            }
        } else {
            if (timeEntry.canEditAdminNote) {
                adminNote.text = buildNoteText(timeEntry.adminNote ?: "")
            } else {
                adminNote.text = timeEntry.adminNote
            }
        }
    }

    // Appends " _" to the note and replaces it with the note icon.
    private fun buildNoteText(note: String): SpannableStringBuilder {
        // The two added characters are the ones the span covers. For a note "Hi", the builder
        // holds "Hi _" (length 4), start is 2 and end is 4, so only " _" is drawn as the icon.
        val builder = SpannableStringBuilder("$note _")
        val imageSpan = ImageSpan(context, DrawableRes.noteIcon)
        val start = note.length
        val end = start + 2
        builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * The delete action is emitted only from the dialog's confirm button. Cancelling, or failing
     * the feature check, sends nothing to the callback.
     */
    private fun onDeleteClick(callback: (SessionAction) -> Unit, timeEntry: TimeEntry) {
        if (FeatureFlags.isDeleteAllowed()) {
            ConfirmDialog(
                context = context,
                title = LocalizedLabels.translate("delete_time_entry_title"),
                message = LocalizedLabels.translate("delete_time_entry_description"),
                negativeButtonText = LocalizedLabels.translate("cancel").lowercase(),
                positiveButtonText = LocalizedLabels.translate("confirm"),
                positiveColor = StringRes.confirmDialogColor,
                confirmCallback = { emitDelete(callback, timeEntry) }
            ).show()
        } else {
            showPlanExpiredDialog.invoke()
        }
    }

    private fun emitDelete(callback: (SessionAction) -> Unit, timeEntry: TimeEntry) {
        // adapterPosition is read when the user confirms, not when the row was bound, so it
        // reflects the row's position at that moment. RecyclerView returns NO_POSITION (-1) if the
        // holder is no longer attached.
        callback.invoke(SessionAction(timeEntry = timeEntry, actionType = ActionType.DELETE, itemPosition = adapterPosition))
    }

    private fun onEditClick(callback: (SessionAction) -> Unit, timeEntry: TimeEntry) {
        // An edit carries editTimeEntry = true and no item position, unlike delete.
        callback.invoke(SessionAction(editTimeEntry = true, timeEntry = timeEntry, actionType = ActionType.EDIT))
    }

    private fun onMapClick(callback: (SessionAction) -> Unit, timeEntry: TimeEntry) {
        callback.invoke(SessionAction(timeEntry = timeEntry, actionType = ActionType.MAP_CLICK))
    }

    private fun onMemberNoteClick(callback: (SessionAction) -> Unit, timeEntry: TimeEntry) {
        // The note TextView is passed in so the dialog's reply can update this row right away,
        // before the callback's owner responds.
        showNoteDialog(timeEntry.memberNote ?: "", memberNote) { note -> saveMemberNote(note, callback, timeEntry) }
    }

    private fun saveMemberNote(mNote: String, callback: (SessionAction) -> Unit, timeEntry: TimeEntry) {
        // Writing into the shared TimeEntry lets a later bind of this entry show the new text. An
        // empty reply is stored as "" rather than null, so that bind takes the non-null branch and
        // shows only the note icon.
        timeEntry.memberNote = mNote
        // Type 0 is used for the member note here, and saveAdminNote uses type 1. Both go out as
        // ADD_NOTE with the entry's id.
        val timeSheetNote = TimeSheetNote(type = 0, text = mNote)
        val timeEntryNoteAction = TimeEntryNoteAction(timeEntryId = timeEntry.id, timeSheetNote = timeSheetNote)
        callback.invoke(SessionAction(
            actionType = ActionType.ADD_NOTE,
            timeEntryNoteAction = timeEntryNoteAction
        ))

    }

    private fun onAdminNoteClick(callback: (SessionAction) -> Unit, entry: TimeEntry) {
        showNoteDialog(entry.adminNote ?: "", adminNote) { note -> saveAdminNote(note, callback, entry) }
    }

    private fun saveAdminNote(mNote: String, callback: (SessionAction) -> Unit, timeEntry: TimeEntry) {
        // This mirrors saveMemberNote for the admin side, including storing an empty reply as ""
        // in adminNote.
        timeEntry.adminNote = mNote
        val timeSheetNote = TimeSheetNote(type = 1, text = mNote)
        val timeEntryNoteAction = TimeEntryNoteAction(timeEntryId = timeEntry.id, timeSheetNote = timeSheetNote)
        callback.invoke(SessionAction(
            actionType = ActionType.ADD_NOTE,
            timeEntryNoteAction = timeEntryNoteAction
        ))
    }

    /**
     * The dialog opens pre-filled with the current note, or "" when there is none. Its reply is
     * routed through applyNoteResponse, so the view is updated before the save callback runs.
     */
    private fun showNoteDialog(note: String, view: TextView?, callback: (String) -> Unit) {
        val noteDialog = NoteDialog(context)
        noteDialog.setArgs(NoteDialog.Args(note) { noteResponse -> applyNoteResponse(noteResponse, callback, view) })
        noteDialog.show()
    }

    // Shows the edited note (or the "add note" label when cleared) before passing it on.
    private fun applyNoteResponse(noteResponse: String, callback: (String) -> Unit, targetView: TextView?) {
        // An empty reply restores the "add note" label without the icon. The callback still runs
        // in both branches, so clearing a note is saved as an empty ADD_NOTE action.
        if (noteResponse.isEmpty()) {
            targetView?.text = LocalizedLabels.translate("add_note")
        } else {
            targetView?.text = buildNoteText(noteResponse)
        }
        callback.invoke(noteResponse)
    }
}
