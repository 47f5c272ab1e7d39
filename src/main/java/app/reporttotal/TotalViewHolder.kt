/*
 * Holds one row of the totals list and writes an entry's title and value into a guideline text
 * layout. TotalAdapter calls bind once per position.
 */
package app.reporttotal

import app.timeoff.item.ReportsListItemViewEntity
import app.ui.binding.GuidelineTextBinding
import androidx.recyclerview.widget.RecyclerView

class TotalViewHolder(
    private val binding: GuidelineTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsListItemViewEntity) {
        binding.titleText.text = viewEntity.title
        binding.valueText.text = viewEntity.value
    }
}
