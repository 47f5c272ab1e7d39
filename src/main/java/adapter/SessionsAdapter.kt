/*
 * Lists one day's entries in two row kinds chosen by whether the entry has a timeEntry. Both
 * holder types get the context and the plan-expired callback, and each bind passes the
 * session-action callback so the rows can report actions. getPositionById lets callers find an
 * entry's row by id.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.session.action.SessionAction
import app.timeoff.ui.TimeEntryViewHolder2
import app.timeoff.ui.TimeOffViewHolder
import tech.branozo.atto.network.memberActivity.EntriesItem

/**
 * Lists one member's sessions of a day: a time entry row for each entry with a timeEntry, a
 * time-off row for the others. Row actions are passed on through onSessionActionList.
 */
class SessionsAdapter(
    private val context: Context,
    private val isLaborerEnabled: Boolean?,
    private val list: MutableList<EntriesItem>,
    private val firstName: String,
    private val hasFaceID: Boolean,
    private val onSessionActionList: (SessionAction) -> Unit,
    private val onPlanExpired: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = list.size

    /**
     * An entry with a timeEntry is a time entry row; everything else is treated as time off.
     */
    override fun getItemViewType(position: Int): Int =
        if (list[position].timeEntry != null) VIEW_TYPE_TIME_ENTRY else VIEW_TYPE_TIME_OFF

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_TIME_ENTRY) {
            TimeEntryViewHolder2(
                inflater.inflate(R.layout.item_timeline_time_entry, parent, false),
                context,
                onPlanExpired
            )
        } else {
            TimeOffViewHolder(
                inflater.inflate(R.layout.item_timeline_time_off, parent, false),
                context,
                onPlanExpired
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = list[position]
        if (holder is TimeEntryViewHolder2) {
            // The non-null assertion holds because the time entry type is only given to entries
            // whose timeEntry is non-null.
            holder.bind(entry.timeEntry!!, entry.timeEntry.autoBreak, onSessionActionList)
        } else if (holder is TimeOffViewHolder) {
            // Entries without a timeEntry are expected to have a timeOffEntry; one with neither
            // throws here.
            val timeOff = entry.timeOffEntry!!
            holder.bind(timeOff, timeOff.canManageEntry, onSessionActionList)
        }
    }

    /** Position of the time entry or time-off entry with this id, or null when none has it. */
    fun getPositionById(id: Int): Int? {
        // Ids are compared as strings, so 42 matches an entry whose id is "42"; the first match in
        // list order wins, whether time entry or time off.
        val index = list.indexOfFirst {
            it.timeEntry?.id == id.toString() || it.timeOffEntry?.id == id.toString()
        }
        // indexOfFirst returns -1 when nothing matches, which becomes null here.
        return if (index >= 0) index else null
    }

    companion object {
        private const val VIEW_TYPE_TIME_ENTRY = 0
        private const val VIEW_TYPE_TIME_OFF = 1
    }
}
