/*
 * Shows ConflictErrorShift entries in a RecyclerView, one inflated ShiftOverlapRowBinding row
 * each, and hands a tapped entry to the callback given at construction. setItems replaces the
 * whole backing list and redraws every row, while getItemCount and onBindViewHolder read that same
 * list.
 */
package app.timesheet.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.shift.ConflictErrorShift
import app.ui.binding.ShiftOverlapRowBinding
import callback.ValueCallback

class ShiftOverlapsAdapter(
    private val onShiftClicked: ValueCallback<ConflictErrorShift>
) : RecyclerView.Adapter<ShiftOverlapsAdapter.ShiftViewHolder>() {

    private val items = mutableListOf<ConflictErrorShift>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<ConflictErrorShift>) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // have no effect until setItems is called again.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftViewHolder {
        val binding = ShiftOverlapRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ShiftViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ShiftViewHolder, position: Int) = holder.bind(items[position])

    inner class ShiftViewHolder(private val binding: ShiftOverlapRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ConflictErrorShift) {
            // The else branch runs only when date is null, since the let block ends in an
            // assignment and yields Unit; it has to reset calendarView because recycled holders
            // keep the previous row's state.
            item.date?.let {
                binding.calendarView.setVisibleWhen { true }
                binding.titleText.text = it.day.toString()
                binding.subtitleText.text = it.month
            } ?: run {
                binding.calendarView.setVisibleWhen { false }
            }
            binding.dateText.text = item.username
            binding.footerText.text = item.title
            binding.timeText.text = item.description
            // Set onClick listener
            binding.root.setOnClickListener {
                onItemClicked(item, it)
            }

        }

        private fun onItemClicked(item: ConflictErrorShift, it: View?) {
            onShiftClicked.invoke(item)
        }
    }

}
