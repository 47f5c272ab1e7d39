/*
 * Lists upcoming dashboard shifts in the shared list item layout: date as "day month", title and
 * description. Tapping a row passes the shift's id to onShiftClick.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dashboard2.UpcomingShift
import app.ui.binding.ListItemBinding

/** The dashboard's upcoming shifts: day and month, title and description; a tap hands the shift's id on. */
class UpcomingShiftsAdapter(
    private val upcomingShifts: List<*>,
    private val onShiftClick: (String) -> Unit
) : RecyclerView.Adapter<UpcomingShiftsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Every element must be an UpcomingShift; any other element throws ClassCastException on
         * bind.
         */
        val shift = upcomingShifts[position] as UpcomingShift
        holder.binding.detailView.text = "${shift.date.day} ${shift.date.month}"
        holder.binding.titleView.text = shift.title
        holder.binding.subtitleView.text = shift.description
        holder.binding.root.setOnClickListener { onShiftClick(shift.id) }
    }

    override fun getItemCount() = upcomingShifts.size
}
