/*
 * Lists time-off statuses as checkbox rows, with at most one selected at a time. A click clears
 * selected on every entity in statusList and re-selects the clicked one unless it was already
 * selected. It then redraws all rows and reports the clicked entity to onItemClick.
 */
package app.reports.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.timeoff.filter.TimeOffStatusViewEntity
import app.ui.binding.CheckBoxRowBinding

internal class StatusAdapter(
    private var statusList: List<TimeOffStatusViewEntity>,
    private val onItemClick: (TimeOffStatusViewEntity) -> Unit
) : RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {

    inner class StatusViewHolder(private val binding: CheckBoxRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewEntity: TimeOffStatusViewEntity, onItemClick: (TimeOffStatusViewEntity) -> Unit) {
            binding.label.text = viewEntity.displayName
            binding.checkBox.isChecked = viewEntity.selected
            binding.root.setOnClickListener { handleStatusClick(viewEntity, this@StatusAdapter, onItemClick, it) }
        }

        private fun handleStatusClick(viewEntity: TimeOffStatusViewEntity,
                                      adapter: StatusAdapter,
                                      onItemClick: (TimeOffStatusViewEntity) -> Unit,
                                      view: View) {
            // Single-select logic: deselect others
            val previouslySelected = viewEntity.selected
            adapter.statusList.forEach { it.selected = false }
            // Example: with A selected, tapping B clears A and selects B; tapping A again clears
            // it and leaves nothing selected.
            if (!previouslySelected) {
                viewEntity.selected = true
            }
            // Any row's checkbox may have changed, so the whole list is redrawn rather than a
            // single item.
            notifyDataSetChanged()
            // The callback gets the entity after the change, so its selected flag tells the caller
            // whether this tap selected or cleared it.
            onItemClick(viewEntity)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StatusViewHolder {
        val binding = CheckBoxRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StatusViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val viewEntity = statusList[position]
        holder.bind(viewEntity, onItemClick)
    }

    override fun getItemCount() = statusList.size
}
