/*
 * Shows a fixed list of report entries in a RecyclerView, inflating a MessageBinding row per
 * holder and handing each holder the click callback so a tap reports the bound entry.
 */
package reports.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MessageBinding

class ReportItemAdapter(
    private val items: List<ReportsDialogListItemViewEntity>,
    private val onItemClicked: (ReportsDialogListItemViewEntity) -> Unit
): RecyclerView.Adapter<ReportItemViewHolder?>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReportItemViewHolder {
        val binding = MessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportItemViewHolder(binding, onItemClicked)
    }

    /**
     * Row count is the size of the list given at construction.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: ReportItemViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }
}
