/*
 * Binds one report entry into a row: title, value and an optional sub-value.
 */
package report.details

import androidx.recyclerview.widget.RecyclerView
import app.timeoff.item.ReportsListItemViewEntity
import app.ui.binding.HeaderGuidelineBinding
import com.solvinia.chat.utils.extensions.visibleOrGone

class ReportDetailViewHolder(private val binding: HeaderGuidelineBinding) : RecyclerView.ViewHolder(binding.root) {
    private fun hasSubValue(viewEntity: ReportsListItemViewEntity): Boolean = !viewEntity.subValue.isNullOrEmpty()

    fun bind(viewEntity: ReportsListItemViewEntity) {
        val label = binding.secondText
        label.text = viewEntity.title
        val value = binding.thirdText
        value.text = viewEntity.value
        val unit = binding.reportDetailsItemSubValue
        unit.text = viewEntity.subValue
        val visibleUnit = binding.reportDetailsItemSubValue
        // The visibility follows hasSubValue, which treats a null and an empty subValue the same
        // way.
        visibleUnit.visibleOrGone { hasSubValue(viewEntity) }
    }
}
