/*
 * Lists EntriesItem labels where at most one row at a time is expanded to show a delete action.
 * The expanded row's position is held in selectedItemPosition. The expand handler uses it,
 * together with the recyclerView captured on attach, to collapse the earlier row before expanding
 * the tapped one. Delete taps pass the entry id and the row's current position to deleteCallback.
 * removeItem drops an entry from the mutable entries list and announces the removal.
 */
package app.timesheets.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.extensions.pinToLayoutEdges
import app.extensions.pinToLayoutEdgesWithMargin
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.timeEntryErrorResponse.EntriesItem

/**
 * Adapter for time entries
 *
 * @param context Context
 * @param entries List of time entry items
 * @param deleteCallback Callback for handling delete button clicks
 */
class TimeEntryAdapter(
    private val context: Context,
    private val entries: MutableList<EntriesItem>,
    private val deleteCallback: (String, Int) -> Unit,
) : RecyclerView.Adapter<TimeEntryAdapter.EntryViewHolder>() {
    /**
     * -1 means no row is expanded. No holder sits at -1, so the first expand has nothing to
     * collapse.
     */
    private var selectedItemPosition: Int = -1
    /**
     * Assigned in onAttachedToRecyclerView; the expand handler reads it, so a tap needs the
     * adapter attached first.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            LayoutRes.O4,
            parent, false
        )
        return EntryViewHolder(view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: EntryViewHolder, position: Int) {
        holder.bind(entries[position])
    }

    fun EntryViewHolder.bind(item: EntriesItem) {
        val dataModel1 = item

        labelView.text = dataModel1.label
        // A reused holder may still be expanded from an earlier entry, so start collapsed
        showView(expandIcon)
        // Flush pinning is the collapsed state. The expand handler below switches to margin
        // pinning for the expanded state.
        collapsibleLayout.pinToLayoutEdges(actionLayout)

        expandIcon.setOnClickListener {
            // Collapse the previously expanded row before expanding this one
            if (this.adapterPosition != selectedItemPosition) {
                // If the earlier row is off screen, the lookup returns null and nothing is
                // collapsed. When it scrolls back, bind resets it to collapsed anyway.
                var viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedItemPosition) as EntryViewHolder?
                if (viewHolder != null) {
                    val constraintCollapse = viewHolder.collapsibleLayout
                    val constraintLayout = viewHolder.actionLayout
                    showView(viewHolder.expandIcon)
                    constraintCollapse.pinToLayoutEdges(constraintLayout)
                }
            }

            expandIcon.visibility = View.GONE
            val constraintCollapse:ConstraintLayout = this.collapsibleLayout
            val constraintLayout:ConstraintLayout = this.actionLayout

            // In the expanded state the icon is hidden and the collapsible layout is pinned with
            // an 80f margin instead of flush.
            constraintCollapse.pinToLayoutEdgesWithMargin(context, constraintLayout, 80f)
            selectedItemPosition = this.adapterPosition
        }

        deleteButton.setOnClickListener {
            // adapterPosition is read when the tap happens, not at bind, so it reflects rows
            // removed since binding.
            deleteCallback(dataModel1.id, adapterPosition)
        }

    }

    override fun getItemCount(): Int {
        return entries.size
    }

    /**
     * For a position outside entries, removeAt throws. The catch swallows it, so the list is
     * unchanged and nothing is notified.
     */
    fun removeItem(position: Int) {
        try {
            entries.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: Exception) {
        }
    }

    /**
     * The layout must contain all five ids; a missing one makes the !! throw when the holder is
     * created.
     */
    class EntryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val collapsibleLayout: ConstraintLayout = view.findViewById<ConstraintLayout>(ResourceIds.K5)!!
        val actionLayout: ConstraintLayout = view.findViewById<ConstraintLayout>(ResourceIds.da)!!
        val labelView: TextView = view.findViewById<TextView>(ResourceIds.yq)!!
        val deleteButton: TextView = view.findViewById<TextView>(ResourceIds.Tu)!!
        val expandIcon: ImageView = view.findViewById<ImageView>(ResourceIds.Qc)!!
    }
}
