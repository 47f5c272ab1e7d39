package app.reporttotal

import app.timeoff.item.ReportsListItemViewEntity as ReportListItem
import app.ui.binding.GuidelineTextBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one title/value row of the report totals list; it has no click handling.
 */
class TotalViewHolder(
    private val binding: GuidelineTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportListItem) {
        binding.titleText.text = viewEntity.title
        binding.valueText.text = viewEntity.value
    }
}
