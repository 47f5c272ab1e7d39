/*
 * Feeds a RecyclerView with a member's time entries, drawing an optional header row over the first
 * entry and then one row per entry as either a time entry or a time off. getItemViewType and
 * onBindViewHolder apply the same three-way test, and onCreateViewHolder builds the matching
 * holder, so the casts in binding only hold while the three stay in step. The header object
 * belongs to the caller and is changed in place by the two update methods, which then ask for row
 * 0 to rebind.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.session.action.SessionAction
import app.timeoff.ui.TimeOffViewHolder
import app.timeoff.ui.TimeEntryViewHolder
import app.timeoff.ui.TimeEntryViewHolder2
import tech.branozo.atto.network.memberActivity.EntriesItem
import tech.branozo.atto.network.memberActivity.Header

class MemberActivityAdapter(private val context: Context,
                            private val header: Header?,
                            private var timeEntries: MutableList<EntriesItem>,
                            private val name: String,
                            private val canEdit: Boolean,
                            private val callback: (SessionAction) -> Unit,
                            private val showPlanExpiredDialog: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Removes the entry and animates its row out, returning how many entries remain. If the
     * position is out of range, the exception is swallowed and the unchanged size is returned.
     */
    fun removeItemAt(position: Int): Int {
        try {
            timeEntries.removeAt(position)
            notifyItemRemoved(position)
        } catch(e: Exception) {

        }
        return this.timeEntries.size
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TIME_ACTIVITY = 1
        private const val VIEW_TYPE_TIME_OFF = 2
    }

    override fun getItemCount() = timeEntries.size

    /**
     * Row 0 is rebound even without a header, in which case it is simply the first entry redrawn.
     */
    fun hideClockInOutButton() {
        if (header != null) {
            header.showClockInOutButton = false
        }
        notifyItemChanged(0)
    }

    fun updateAddress(address: String) {
        if (header != null) {
            header.address = address
        }
        notifyItemChanged(0)
    }

    /**
     * Position 0 is the header only when a header exists. It still reads timeEntries[0], so the
     * header row takes the place of the first entry rather than adding an extra row. Other rows
     * are time activity when timeEntry is set, otherwise time off.
     */
    override fun getItemViewType(position: Int): Int {
        val entry = timeEntries[position]

        return if (position == 0 && header != null) {
            VIEW_TYPE_HEADER
        } else if (entry.timeEntry != null) {
            VIEW_TYPE_TIME_ACTIVITY
        } else {
            VIEW_TYPE_TIME_OFF
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = timeEntries[position]

        // The header row requires entry 0 to carry a timeEntry, which is bound together with the
        // header, the member name and the edit flag.
        if (position == 0 && header != null) {
            val headerHolder = holder as TimeEntryViewHolder
            val timeEntry = entry.timeEntry!!
            headerHolder.bind(header, timeEntry, name, canEdit, callback)
        } else if (entry.timeEntry != null) {
            val timeEntryHolder = holder as TimeEntryViewHolder2
            timeEntryHolder.bind(entry.timeEntry, entry.timeEntry.autoBreak, callback)
        } else {
            val timeOffHolder = holder as TimeOffViewHolder
            val timeOff = entry.timeOffEntry!!
            timeOffHolder.bind(timeOff, entry.timeOffEntry.canManageEntry, callback)
        }
    }

    /**
     * Holders get the adapter's context and the plan-expired callback, while layouts are inflated
     * from the parent's context. The else branch covers VIEW_TYPE_TIME_OFF.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val itemHeaderView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.inflate_timeline_time_entry_header, parent, false)
                TimeEntryViewHolder(itemHeaderView, context, showPlanExpiredDialog)
            }
            VIEW_TYPE_TIME_ACTIVITY -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.select_work_hours_clock_in_clock_out, parent, false)
                TimeEntryViewHolder2(itemView, context, showPlanExpiredDialog)
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_timeline_time_off, parent, false)
                TimeOffViewHolder(itemView, context, showPlanExpiredDialog)
            }
        }
    }
}
