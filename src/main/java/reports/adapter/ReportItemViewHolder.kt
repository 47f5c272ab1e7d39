/*
 * Binds one report entry to a row, showing its title and passing the entry to the callback on tap.
 */
package reports.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageBinding

class ReportItemViewHolder(
    private val binding: MessageBinding,
    private val onItemClicked: (ReportsDialogListItemViewEntity) -> Unit
): RecyclerView.ViewHolder(binding.root) {
    fun bind(viewEntity: ReportsDialogListItemViewEntity){
        binding.messageText.text = viewEntity.title
        // Set again on each bind so a recycled row reports its current entry.
        binding.root.setOnClickListener {
            onItemClicked(viewEntity)
        }
    }
}
