/*
 * Feeds a RecyclerView from a fixed list of timeline rows and picks a view holder for each row
 * from the row's type field. getItemViewType passes that type through only when it matches some
 * ClockEventType viewType. onCreateViewHolder then maps each handled type to one holder class and
 * binding, and gives every holder the same click callback. onBindViewHolder checks the holder's
 * runtime class and binds the row at that position. The list is only read by index here and never
 * changed.
 */
package reports.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardBinding
import app.ui.binding.CardSummaryBinding
import app.ui.binding.ItemSummaryBinding
import app.ui.binding.StatsCardBinding
import app.ui.binding.StatusRowBinding
import callback.ValueCallback
import app.ui.manualentry.ManualEntryBackgroundViewHolder
import app.ui.manualentry.ManualEntryCompactAltViewHolder
import app.ui.manualentry.ManualEntryCompactViewHolder
import app.ui.manualentry.ManualEntryFullViewHolder
import app.ui.manualentry.ManualEntryLineAccentViewHolder
import app.ui.manualentry.ManualEntryLineAltViewHolder
import app.ui.manualentry.ManualEntryLineViewHolder

class TimelineAdapter(
    private val items: List<ReportsTimelineListItemViewEntity>,
    private val onManualEntryClick: ValueCallback<ReportsTimelineListItemViewEntity>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returns the row's own type as its view type, so a type outside itemViewTypes throws here,
     * while the list is laid out, before any holder is created.
     */
    override fun getItemViewType(position: Int): Int { if (itemViewTypes.contains(items[position].type)) return items[position].type else throw IllegalArgumentException("Invalid view type") }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ClockEventType.MOVING.viewType -> ManualEntryCompactAltViewHolder(StatsCardBinding.inflate(inflater, parent, false),onManualEntryClick)
            ClockEventType.CLOCK_START_JOB.viewType -> ManualEntryLineAltViewHolder(CardBinding.inflate(inflater, parent, false),onManualEntryClick)
            ClockEventType.CLOCK_END_JOB.viewType -> ManualEntryLineAccentViewHolder(CardBinding.inflate(inflater, parent, false),onManualEntryClick)
            ClockEventType.CLOCK_IN.viewType -> ManualEntryFullViewHolder(ItemSummaryBinding.inflate(inflater, parent, false), onManualEntryClick)
            ClockEventType.CLOCK_OUT.viewType -> ManualEntryCompactViewHolder(CardSummaryBinding.inflate(inflater, parent, false),onManualEntryClick)
            // Both break types inflate StatusRowBinding but use different holder classes, and
            // RecyclerView keeps their recycled holders in separate pools by view type.
            ClockEventType.CLOCK_START_BREAK.viewType -> ManualEntryBackgroundViewHolder(
                StatusRowBinding.inflate(inflater, parent, false),
                onManualEntryClick)
            ClockEventType.CLOCK_END_BREAK.viewType -> ManualEntryLineViewHolder(StatusRowBinding.inflate(inflater, parent, false),onManualEntryClick)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }
    override fun getItemCount() = items.size
    /**
     * Dispatches on the holder's class rather than the view type, so a holder class not listed
     * below is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ManualEntryFullViewHolder -> holder.bind(item)
            is ManualEntryLineAltViewHolder -> holder.bind(item)
            is ManualEntryBackgroundViewHolder -> holder.bind(item)
            is ManualEntryLineViewHolder -> holder.bind(item)
            is ManualEntryLineAccentViewHolder -> holder.bind(item)
            is ManualEntryCompactAltViewHolder -> holder.bind(item)
            is ManualEntryCompactViewHolder -> holder.bind(item)
        }
    }
    companion object {
        /**
         * Built once from all ClockEventType values, and each getItemViewType call searches this
         * list linearly.
         */
        private val itemViewTypes = ClockEventType.values().map { it.viewType }
    }
}
