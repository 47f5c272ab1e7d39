/*
 * Shows a full-screen dialog that cannot be cancelled, listing time-sheet items through a
 * RadiusOptionAdapter scrolled to the item whose id matches selectedId. Picks passed back by the
 * adapter are only stored in selectedItem. The callback fires when the select button is pressed,
 * and only if an item was stored, after which the dialog closes either way. Non-null title and
 * subtitle replace the default localized texts after setup.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import timesheet2.TimeSheetItem
import timesheet2.RadiusOptionAdapter
import res.R

class RadiusSelectionDialog(
    private val mContext: Context,
    private val timeSheetItems: List<TimeSheetItem>,
    private val selectedId: Int,
    private val title: String? = null,
    private val subtitle: String? = null,
    private val callback: (TimeSheetItem) -> Unit,
) : Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    private lateinit var adapter: RadiusOptionAdapter
    private var selectButton: Button? = null
    private lateinit var rcvItems: RecyclerView
    /**
     * Set only by onItemPicked, which the adapter receives. Nothing here sets it from selectedId,
     * so pressing select before any pick closes the dialog without a callback.
     */
    private var selectedItem: TimeSheetItem? = null

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onSelectClicked(v: View) {
        selectedItem?.let { callback(it) }
        dismiss()
    }

    private fun onItemPicked(item: TimeSheetItem) {
        selectedItem = item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_radius_picker)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dimmed_dark_background)))
        // Back press and outside touches do not close it; only the close icon or the select button
        // does.
        setCancelable(false)

        rcvItems = findViewById(R.id.items_list)
        selectButton = findViewById(R.id.select_button)
        val titleTextView = findViewById<TextView>(R.id.dialog_title)
        // Looks up the same view as selectButton, typed as TextView, so the select label and the
        // click listener both go to that button.
        val selectTextView = findViewById<TextView>(R.id.select_button)
        val emptyContainer = findViewById<LinearLayout>(R.id.empty_state_container)

        selectTextView.text = LocalizedLabels.get("select_radius")
        titleTextView.text = LocalizedLabels.get("radius")
        emptyContainer.findViewById<TextView>(R.id.empty_state_title).text =
            LocalizedLabels.get("no_job_codes_available")
        emptyContainer.findViewById<TextView>(R.id.empty_state_description).text =
            LocalizedLabels.get("no_job_codes_available_description")
        emptyContainer.findViewById<Button>(R.id.add_job_codes_button).text = LocalizedLabels.get("add_job_codes")

        findViewById<ImageView>(R.id.close_button).setOnClickListener {
            onCloseClicked(it)
        }

        selectTextView.setOnClickListener {
            onSelectClicked(it)
        }

        adapter = RadiusOptionAdapter(
            mContext,
            timeSheetItems,
            selectedId,
            this::onItemPicked
        )
        rcvItems.adapter = adapter
        rcvItems.scrollToPosition(
            timeSheetItems.indexOfFirst { it.id == selectedId }
        )

        title?.let { titleTextView.text = it }
        // A non-null subtitle replaces the select button's text, not a separate subtitle view.
        subtitle?.let { selectTextView.text = it }
    }
}
