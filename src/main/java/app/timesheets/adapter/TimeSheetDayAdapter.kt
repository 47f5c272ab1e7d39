/*
 * Shows a timesheet as one RecyclerView row per day. Days with an entry use the entry layout,
 * which shows the start, end and time or a shortened time-off text. Days without an entry use the
 * empty layout, which shows a status looked up under the not_active key. getItemViewType,
 * onBindViewHolder and the click handlers all branch on whether the day's entry is null, so the
 * view type, the holder cast and the DayData stay in agreement. A tap on either kind of row passes
 * a DayData to the constructor's callback, and createEntry tells existing entries apart from empty
 * days.
 */
package app.timesheets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.extensions.hideView
import app.extensions.showView
import app.res.LayoutRes
import app.res.ResourceIds
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntriesItem

/**
 * callback is invoked from row click listeners on the main thread, with the DayData built by
 * onEntryClick or onEmptyClick.
 */
class TimeSheetDayAdapter(
    private var timeSheets: List<EntriesItem>,
    private val showFooter: Boolean,
    private val callback: (entryData: DayData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the two ids that getItemViewType returns and onCreateViewHolder reads back. They
     * must differ, or entry rows and empty rows would share one holder type.
     */
    private var entryViewType = 0;
    private val emptyViewType = 1;

    /**
     * Rows with an entry use the entry layout and rows without one use the empty layout.
     * onBindViewHolder casts the holder using the same null test, so the two checks must stay in
     * step.
     */
    override fun getItemViewType(position: Int): Int {
        return if (timeSheets[position].entry != null) {
            entryViewType;
        } else {
            emptyViewType
        }
    }

    private fun onManualClick(view: View) {}

    /**
     * The `!!` holds because this is only wired from the entry branch, where entry is non-null.
     * isTimeEntry is true when the entry has no timeOff.
     */
    private fun onEntryClick(adapter: TimeSheetDayAdapter, timeSheet: EntriesItem, view: View) {
        // The arguments follow DayData's order, so the literal false is createEntry, and grouped
        // is copied from the entry.
        adapter.callback(
            DayData(
                timeSheet.entry!!.id,
                timeSheet.date,
                false,
                timeSheet.entry!!.timeOff == null,
                timeSheet.entry!!.grouped
            )
        )
    }

    /**
     * Only reached when entry is null, so createEntry is true and isTimeEntry always comes out
     * true.
     */
    private fun onEmptyClick(adapter: TimeSheetDayAdapter, timeSheet: EntriesItem, view: View) {
        // With no entry to copy from, id is an empty string rather than null and grouped is false.
        adapter.callback(
            DayData("", timeSheet.date, true, timeSheet.entry?.timeOff == null, false)
        );
    }

    override fun getItemCount(): Int {
        return timeSheets.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = timeSheets[position]
        // Inside this let, timeSheet is the day's entry, while item is the list element that holds
        // it and the weekday.
        item.entry?.let { timeSheet ->
            val entryHolder = holder as EntryViewHolder
            // A null weekDay leaves the text null, which a TextView shows as empty.
            entryHolder.nameView.text = item.weekDay?.name;
            entryHolder.dayView.text = item.weekDay?.day;
            entryHolder.startView.text = timeSheet.start;
            entryHolder.endView.text = timeSheet.end;
            // This is reset on every bind because a holder last used by a time-off row had endView
            // hidden.
            entryHolder.endView.visibility = View.VISIBLE;
            // manual is nullable, so null is treated like false.
            if (timeSheet.manual == true) {
                entryHolder.manualIcon.visibility = View.VISIBLE;
                entryHolder.manualIcon.setOnClickListener { timeSheet ->
                    onManualClick(timeSheet)
                }
            } else {
                // The icon is hidden here so that a holder reused from a manual row doesn't keep
                // showing it.
                entryHolder.manualIcon.visibility = View.GONE;
            }
            entryHolder.txtTime.text = timeSheet.time
            // Time off entries show the (shortened) time off text in place of the start/end range
            timeSheet.timeOff?.let {
                // Shorter texts are shown whole. Longer ones become 27 characters plus "...", e.g.
                // a 45-character text shows as 30.
                if (it.length < 30) {
                    entryHolder.startView.text = it
                } else {
                    // The else branch needs at least 30 characters, so substring(0, 27) stays in
                    // range.
                    val newText = it.substring(0, 27)
                    entryHolder.startView.text = "$newText..."
                }
                // For time off, the text sits in startView, so endView is hidden.
                entryHolder.timeOffIcon.visibility = View.GONE;
                entryHolder.endView.visibility = View.GONE;

            }
            // Set again on every bind because holders are reused across positions. The lambda
            // parameter is the clicked View, not an entry.
            holder.itemView.setOnClickListener { timeSheet ->
                onEntryClick(
                    this,
                    item,
                    timeSheet
                )
            };
            // The last row has no divider below it.
            if (position == timeSheets.size - 1) {
                hideView(entryHolder.divider);
            } else {
                // Both branches set the divider, so a reused holder matches its new position
                // rather than the one it last showed.
                showView(entryHolder.divider);
            }
        } ?: run {
            val emptyHolder = holder as EmptyViewHolder
            // The status text is looked up by key on every bind rather than cached in the holder.
            emptyHolder.statusView.text = LocalizedLabels.instance.translate("not_active");
            emptyHolder.nameView.text = item.weekDay?.name;
            emptyHolder.dayView.text = item.weekDay?.day;
            // The footer icon appears on empty rows only when the adapter was built with
            // showFooter.
            if (showFooter) {
                emptyHolder.icon.visibility = View.VISIBLE;
            } else {
                emptyHolder.icon.visibility = View.GONE;
            }
            // This follows the same last-row rule as entry rows: with five days, only position 4
            // hides its divider.
            if (position == timeSheets.size - 1) {
                hideView(emptyHolder.divider);
            } else {
                showView(emptyHolder.divider);
            }
            // The listener is replaced on each bind so the click reports this position's item, not
            // the one the holder last showed.
            holder.itemView.setOnClickListener { timeSheet -> onEmptyClick(this, item, timeSheet) };
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than entryViewType gets the empty layout.
        if (viewType == entryViewType) {
            // attachToParent is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(parent.context).inflate(LayoutRes.itemTimeSheetEntry, parent, false);
            return EntryViewHolder(view);
        }
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.itemTimeSheetEmpty, parent, false);
        return EmptyViewHolder(view);
    }

    /**
     * Each child view is found once when the holder is created, and binds reuse the references.
     * Every id must exist in the entry layout; otherwise the field is null and fails when it is
     * first set during a bind.
     */
    class EntryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtTime = itemView.findViewById<TextView>(ResourceIds.txtTime);
        val nameView = itemView.findViewById<TextView>(ResourceIds.weekDayName);
        val dayView = itemView.findViewById<TextView>(ResourceIds.weekDayDate);
        val startView = itemView.findViewById<TextView>(ResourceIds.startTime);
        val endView = itemView.findViewById<TextView>(ResourceIds.endTime);
        val manualIcon = itemView.findViewById<ImageView>(ResourceIds.manualIcon);
        val timeOffIcon = itemView.findViewById<ImageView>(ResourceIds.timeOffIcon);
        val divider = itemView.findViewById<View>(ResourceIds.divider);
    }

    /**
     * This holder is for the empty layout. It shares the weekDayName, weekDayDate and divider ids
     * with the entry layout, but has a status text and a footer icon instead of times.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusView = itemView.findViewById<TextView>(ResourceIds.statusText);
        val nameView = itemView.findViewById<TextView>(ResourceIds.weekDayName);
        val dayView = itemView.findViewById<TextView>(ResourceIds.weekDayDate);
        val divider = itemView.findViewById<View>(ResourceIds.divider);
        val icon = itemView.findViewById<AppCompatImageView>(ResourceIds.footerIcon);
    }

    /**
     * Payload passed to the callback when a row is tapped.
     */
    data class DayData(
        val id: String?,
        val date: String,
        val createEntry: Boolean,
        val isTimeEntry: Boolean,
        val grouped: Boolean
    )
}
