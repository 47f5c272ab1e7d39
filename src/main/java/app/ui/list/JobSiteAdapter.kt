/*
 * Lists job sites as checkable rows, and each item's mutable isSelected flag holds the selection.
 * bind fills the label and checkbox from the item. Tapping a row toggles the flag in place,
 * rebinds that position, and then reports the item through onItemClick.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shift3.ShiftFilterJobSiteListItem
import app.ui.binding.CheckItemBinding
import app.ui.util.ViewClickHelper

class JobSiteAdapter(
    private var jobSites: List<ShiftFilterJobSiteListItem>,
    private val onItemClick: (ShiftFilterJobSiteListItem) -> Unit,
) : RecyclerView.Adapter<JobSiteAdapter.JobSiteViewHolder>() {

    inner class JobSiteViewHolder(private val binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            viewEntity: ShiftFilterJobSiteListItem,
            onItemClick: (ShiftFilterJobSiteListItem) -> Unit,
        ) {
            binding.labelText.text = viewEntity.name
            binding.checkBox.isChecked = viewEntity.isSelected
            ViewClickHelper.setOnClick(
                binding.root
            ) { view ->
                viewEntity.isSelected = !viewEntity.isSelected
                // The flag is toggled before rebinding, so the redrawn checkbox shows the new
                // value. onItemClick then receives the item that is already updated.
                notifyItemChanged(bindingAdapterPosition)
                onItemClick(viewEntity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobSiteViewHolder {
        val binding = CheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JobSiteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: JobSiteViewHolder, position: Int) {
        holder.bind(jobSites[position], onItemClick)
    }

    /**
     * The count comes from the list given to the constructor; no method in this class reassigns
     * jobSites.
     */
    override fun getItemCount(): Int = jobSites.size
}
