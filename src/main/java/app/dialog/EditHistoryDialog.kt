/*
 * Shows a full-screen comparison between a timeline entry's current time and name and the earlier
 * version held in its activities field. When there is no earlier version, it marks the entry as
 * new instead. onCreate sets the fixed labels first and then fills the value views, so the
 * new-entry text can overwrite the edited-entry label.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.R
import app.config.LocalizedLabels
import tech.branozo.atto.network.teamActivityDetail.TimelineItem

class EditHistoryDialog(mContext: Context, private val timelineItem: TimelineItem) :
    Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_edit_history)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dialog_background)))
        // editedEntryLabel holds a label and editedName the item's current name. originalTime and
        // originalName take their values from activities.
        val nameEdited = findViewById<TextView>(R.id.editedEntryLabel)
        val timeEdited = findViewById<TextView>(R.id.editedTime)
        val nameHistory = findViewById<TextView>(R.id.editedName)
        val timeHistory = findViewById<TextView>(R.id.originalTime)
        val nameEditedHistory = findViewById<TextView>(R.id.originalName)
        val history = findViewById<ConstraintLayout>(R.id.originalEntryLayout)
        findViewById<TextView>(R.id.editHistoryTitle).text = LocalizedLabels.translate("edit_history")
        // Set before the branch below, which replaces it with the new-entry label when there is no
        // history.
        findViewById<TextView>(R.id.editedEntryLabel).text = LocalizedLabels.translate(
            "edited_entry")
        findViewById<TextView>(R.id.originalEntryLabel).text = LocalizedLabels.translate(
            "original_entry")

        findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            onCloseClicked(this, it)
        }

        // no activities means this is a new entry
        if (timelineItem.activities == null) {
            // GONE removes the original-entry block from the layout, so only the current time and
            // name remain.
            history.visibility = View.GONE
            nameEdited.text = LocalizedLabels.translate("new_entry")
            timeEdited.text = timelineItem.time
            nameHistory.text = timelineItem.name
        } else {
            timeEdited.text = timelineItem.time
            nameHistory.text = timelineItem.name
            // activities holds the earlier version, shown in the original-entry block.
            timeHistory.text = timelineItem.activities.time
            nameEditedHistory.text = timelineItem.activities.name
        }
    }

    companion object {
        private fun onCloseClicked(dialog: EditHistoryDialog, view: View) {
            dialog.dismiss()
        }
    }
}
