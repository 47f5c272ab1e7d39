/*
 * Lists today's shifts on the dashboard in a shared list item layout. Each row shows the date as
 * "day month", the title, the description and the action text. The action text and the row have
 * separate click handlers: one runs onStartShiftClick, the other passes the shift's id to
 * onShiftDetailsClick.
 */
package adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.DashboardTodayShiftItem
import app.timeclock.TimeClockHelper
import app.ui.binding.ListItemBinding

/**
 * Today's shifts on the dashboard: day, title, description and the action (start / status); the
 * action runs onStartShiftClick, a tap on the row hands the shift's id to onShiftDetailsClick.
 */
class ShiftListAdapter(
    resources: Resources,
    private val shifts: List<DashboardTodayShiftItem>,
    private val onStartShiftClick: () -> Unit,
    private val onShiftDetailsClick: (String) -> Unit
) : RecyclerView.Adapter<ShiftListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shift = shifts[position]
        /**
         * Shows the day and the month with one space between them.
         */
        holder.binding.detailView.text = "${shift.date.day} ${shift.date.month}"
        holder.binding.titleView.text = shift.title
        holder.binding.subtitleView.text = shift.description
        holder.binding.valueView.text = shift.action.text
        /**
         * setTextColor runs only when the action's color string parses.
         */
        TimeClockHelper.parseColorOrNull(shift.action.textColor)?.let { holder.binding.valueView.setTextColor(it) }
        /**
         * The action view consumes its own taps, so tapping it starts the shift rather than
         * opening details.
         */
        holder.binding.valueView.setOnClickListener { onStartShiftClick() }
        holder.binding.root.setOnClickListener { onShiftDetailsClick(shift.id) }
    }

    override fun getItemCount() = shifts.size
}
