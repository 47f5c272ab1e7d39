/*
 * Renders a member's activity timeline, where each TimelineItem's type from -1 to 5 picks both the
 * row layout and its holder. Any other type throws NotImplementedError in both getItemViewType and
 * onCreateViewHolder. Type -1 is a fixed ongoing-activity row, while types 0 to 5 show time and
 * name, with 0 and 1 adding a description. Binding repeats the type switch and casts the holder,
 * relying on getItemViewType passing the type through unchanged. Types 0, 2, 3, 4 and 5 hide their
 * connecting line on the last item, and all but 4 restyle it when the next item is type -1.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.config.LocalizedLabels
import app.dialog.EditHistoryDialog
import tech.branozo.atto.network.teamActivityDetail.TimelineItem

class TeamActivityDetailAdapter(
    private val context: Context,
    private val details: List<TimelineItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return details.size
    }

    /**
     * The view type is the item type itself. The table only limits it to the values
     * onCreateViewHolder can build.
     */
    override fun getItemViewType(position: Int): Int {
        return when (details[position].type) {
            -1 -> -1
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw NotImplementedError()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = details[position]
        when (item.type) {
            -1 -> {
                val timelineItem = holder as TimelineStatusViewHolder
                timelineItem.iconView.setImageResource(R.drawable.ic_ongoing_activity)
                timelineItem.txtName.text = LocalizedLabels.translate("on_the_clock")
                timelineItem.txtDescription.text = LocalizedLabels.translate("member_is_still_active")
            }
            0 -> {
                val timelineItem = holder as TimelineDetailViewHolder
                timelineItem.txtTime.text = item.time
                timelineItem.txtName.text = item.name
                timelineItem.txtDescription.text = item.description
                hideDividerOnLast(position, this, timelineItem.dividerView)
                // Every typed row except -1 goes through bindEditClick, so the edit icon's
                // visibility and listener are set on each bind.
                bindEditClick(item, timelineItem.iconView)

                // The next item is the ongoing activity
                if (details.size - 1 > position && details[position + 1].type == -1) {
                    timelineItem.dividerView.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_timeline_line_ongoing)
                }
            }
            // Type 1 uses a layout without a line, so neither the last-item rule nor the ongoing
            // line rule applies.
            1 -> {
                val timelineItem = holder as TimelineSimpleViewHolder
                timelineItem.txtTime.text = item.time
                timelineItem.txtName.text = item.name
                timelineItem.txtDescription.text = item.description
                bindEditClick(item, timelineItem.iconView)
            }
            // Types 2 and 3 bind the same way into the same event layout. Only the item type
            // differs.
            2 -> {
                val timelineItem = holder as TimelineEventViewHolder
                timelineItem.txtTime.text = item.time
                timelineItem.txtName.text = item.name
                hideDividerOnLast(position, this, timelineItem.dividerView)
                bindEditClick(item, timelineItem.iconView)

                if (details.size - 1 > position && details[position + 1].type == -1) {
                    timelineItem.dividerView.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_timeline_line_ongoing)
                }
            }
            3 -> {
                val timelineItem = holder as TimelineEventViewHolder
                timelineItem.txtTime.text = item.time
                timelineItem.txtName.text = item.name
                hideDividerOnLast(position, this, timelineItem.dividerView)
                bindEditClick(item, timelineItem.iconView)

                if (details.size - 1 > position && details[position + 1].type == -1) {
                    timelineItem.dividerView.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_timeline_line_ongoing)
                }
            }
            // Type 4 colours its separate tint view and does not check for a following ongoing
            // row. Type 5 below colours the line itself instead.
            4 -> {
                val timelineItem = holder as TimelineLineViewHolder
                timelineItem.txtTime.text = item.time
                timelineItem.txtName.text = item.name
                timelineItem.tintView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.timeline_tint
                    )
                )
                hideDividerOnLast(position, this, timelineItem.dividerView)
                bindEditClick(item, timelineItem.iconView)
            }
            5 -> {
                val timelineItem = holder as TimelineLineViewHolder
                timelineItem.txtTime.text = item.time
                timelineItem.txtName.text = item.name
                timelineItem.dividerView.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.timeline_tint
                    )
                )
                hideDividerOnLast(position, this, timelineItem.dividerView)
                bindEditClick(item, timelineItem.iconView)

                // This runs after the colour is set, so when the next row is ongoing, the drawable
                // replaces the tint as the line's background.
                if (details.size - 1 > position && details[position + 1].type == -1) {
                    timelineItem.dividerView.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_timeline_line_ongoing)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each case inflates with attachToRoot false so that the RecyclerView can add the view
            // itself.
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_timeline_title_and_desc, parent, false)

                TimelineDetailViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.simple_timeline_title_and_duration, parent, false)
                TimelineSimpleViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_timeline_event, parent, false)
                TimelineEventViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_timeline_event, parent, false)
                TimelineEventViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_timeline_auto_clock_out, parent, false)
                TimelineLineViewHolder(view)
            }
            // Shares layout and holder with type 4. The two differ only in which view binding
            // tints.
            5 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_auto_clock_out, parent, false)
                TimelineLineViewHolder(view)
            }
            -1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_ongoing, parent, false)
                TimelineStatusViewHolder(view)
            }
            else -> {
                throw NotImplementedError()
            }
        }
    }

    /**
     * Hides the line when position is the last index of the given adapter's details, e.g. position
     * 4 of 5 items. Other positions leave visibility as it was.
     */
    private fun hideDividerOnLast(position: Int, adapter: TeamActivityDetailAdapter, view: View) {
        if (position == adapter.details.size - 1) {
            view.visibility = View.GONE
        }
    }

    /**
     * The edit icon and its history dialog are wired only for modified items. Unmodified items
     * have the icon hidden and its click listener cleared.
     */
    private fun bindEditClick(item: TimelineItem, view: ImageView) {
        if (item.modified) {
            view.visibility = View.VISIBLE

            // The listener captures the item bound now, so the dialog opens on the item currently
            // shown. The else branch clears it so a reused view does not keep an earlier item's
            // listener.
            view.setOnClickListener {
                EditHistoryDialog(context, item).show()
            }
        } else {
            view.visibility = View.GONE
            view.setOnClickListener(null)
        }
    }

    /**
     * Holder for type 0: title, description, time, edit icon and the connecting line.
     */
    inner class TimelineDetailViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView = itemLayoutView.findViewById(R.id.tvTitle)
        val txtDescription: TextView =
            itemLayoutView.findViewById(R.id.tvDescription)
        val txtTime: TextView = itemLayoutView.findViewById(R.id.tvTime)
        val iconView: ImageView =
            itemLayoutView.findViewById(R.id.ivEdit)
        val dividerView: View = itemLayoutView.findViewById(R.id.vLine)
    }

    /**
     * Holder for type -1: status icon, title and description only.
     */
    inner class TimelineStatusViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val iconView: ImageView = itemLayoutView.findViewById(R.id.tvOngoingIcon)
        val txtName: TextView = itemLayoutView.findViewById(R.id.tvTitle)
        val txtDescription: TextView = itemLayoutView.findViewById(R.id.tvDescription)
    }

    /**
     * Holder for type 1, which has no line view.
     */
    inner class TimelineSimpleViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView = itemLayoutView.findViewById(R.id.tvTitle)
        val txtDescription: TextView =
            itemLayoutView.findViewById(R.id.tvDescription)
        val txtTime: TextView = itemLayoutView.findViewById(R.id.tvTime)
        val iconView: ImageView =
            itemLayoutView.findViewById(R.id.ivEdit)
    }

    /**
     * Holder for types 2 and 3: title, time, edit icon and line, without a description.
     */
    inner class TimelineEventViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val txtName: TextView = itemLayoutView.findViewById(R.id.tvTitle)
        val txtTime: TextView = itemLayoutView.findViewById(R.id.tvTime)
        val iconView: ImageView = itemLayoutView.findViewById(R.id.ivEdit)
        val dividerView: View = itemLayoutView.findViewById(R.id.vLine)
    }

    /**
     * Holder for types 4 and 5, both inflated from item_timeline_auto_clock_out, with a tint view
     * separate from the line.
     */
    inner class TimelineLineViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val tintView: View = itemLayoutView.findViewById(R.id.vAutoClockOutTint)
        val dividerView: View = itemLayoutView.findViewById(R.id.vLine)
        val txtName: TextView = itemLayoutView.findViewById(R.id.tvTitle)
        val txtTime: TextView = itemLayoutView.findViewById(R.id.tvTime)
        val iconView: ImageView = itemLayoutView.findViewById(R.id.ivEdit)
    }
}
