/*
 * Bottom-sheet dialog listing the conflicting time entries from errors.entries so the user can
 * delete them. A row's delete action shows the progress bar and passes the entry id and position
 * to deleteCallback. removeEntry(pos) then drops that row from the adapter and hides the progress
 * bar again.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.timesheets.adapter.TimeEntryAdapter
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.showView
import app.res.ResourceIds
import app.res.ResourceIdsSecondary
import utils.KeyboardUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import tech.branozo.atto.customClasses.MaxHeightRecyclerView
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse

class TimeEntryOverlapDialog(
    private val mContext: Context,
    private val errors: TimeEntryErrorResponse, private val deleteCallback: (String, Int) -> Unit
) : BottomSheetDialog(mContext, ResourceIdsSecondary.overlapSheetStyle) {
    /**
     * Null when errors.entries is null; removeEntry then only hides the progress bar.
     */
    private var adapter: TimeEntryAdapter? = null
    private fun dismissDialog(it: View) {
        dismiss()
    }

    // Delete action of an entry row: show progress and hand over to the caller
    private fun onDeleteEntry(id: String, pos: Int) {
        findViewById<ProgressBar>(ResourceIds.progressBar)?.let {
            showView(it)
        }
        deleteCallback(id, pos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        val deviceHeight = context.resources.displayMetrics.heightPixels
        val bottomSheetView = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!

        // Opens fully expanded and skips the collapsed state when dragged down.
        BottomSheetBehavior.from(bottomSheetView).apply {
            this.state = BottomSheetBehavior.STATE_EXPANDED
            this.setSkipCollapsed(true)
        }

        findViewById<TextView>(ResourceIds.txtOverlapTitle)?.let {
            it.text = LocalizedLabels.translate("time_entry_overlap")
        }

        findViewById<ImageView>(ResourceIds.imgClose)?.setOnClickListener { this.dismissDialog(it) }
        val convoList: MaxHeightRecyclerView? = findViewById(ResourceIds.entriesList)
        errors.entries?.let {
            // The adapter gets its own mutable copy of the entries, so rows can be removed by
            // position.
            adapter = TimeEntryAdapter(mContext, it.toMutableList(), this::onDeleteEntry)
            convoList?.adapter = adapter
        }

        // The list may grow to the screen height minus 200dp in pixels; for example, a 2000px
        // screen at density 2.625 gives 2000 − 525 = 1475px.
        val maxHeight = deviceHeight - KeyboardUtils.dpToPx(200f, mContext)
        convoList?.setMaxHeight(maxHeight)

    }

    fun removeEntry(pos: Int) {
        adapter?.removeItem(pos)
        findViewById<ProgressBar>(ResourceIds.progressBar)?.let {
            hideView(it)
        }

    }
}
