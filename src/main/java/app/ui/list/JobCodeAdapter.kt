/*
 * Shows job code items as checkable rows in a RecyclerView. Each item's own isSelected flag holds
 * the selection. Tapping a row flips that flag on the shared item object, redraws the row, and
 * then passes the item to onItemClick, so the caller sees the new value.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shift3.ShiftFilterJobCodeItem
import app.ui.binding.CheckItemBinding
import app.ui.util.ViewClickHelper

class JobCodeAdapter(
    private var jobCodes: List<ShiftFilterJobCodeItem>,
    private val onItemClick: (ShiftFilterJobCodeItem) -> Unit,
) : RecyclerView.Adapter<JobCodeAdapter.JobCodeViewHolder>() {

    inner class JobCodeViewHolder(private val binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            viewEntity: ShiftFilterJobCodeItem,
            onItemClick: (ShiftFilterJobCodeItem) -> Unit,
        ) {
            binding.labelText.text = viewEntity.name
            binding.checkBox.isChecked = viewEntity.isSelected
            ViewClickHelper.setOnClick(
                binding.root
            ) { view ->
                viewEntity.isSelected = !viewEntity.isSelected
                // Rebinding the row makes its checkbox show the flipped flag. The callback runs
                // afterwards with the updated item.
                notifyItemChanged(bindingAdapterPosition)
                onItemClick(viewEntity)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobCodeViewHolder {
        val binding = CheckItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JobCodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: JobCodeViewHolder, position: Int) {
        // Each position binds the item object from the list itself, so a toggle changes the
        // caller's item too.
        holder.bind(jobCodes[position], onItemClick)
    }

    override fun getItemCount(): Int = jobCodes.size
}
