/*
 * Binds a timeline entry into a summary card; the fields are crossed, so title shows the time,
 * description the name and subtitle the entry's description.
 */
package app.ui.manualentry

import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.ui.binding.CardSummaryBinding
import callback.ValueCallback
import reports.timeline.ReportsTimelineListItemViewEntity

class ManualEntryCompactViewHolder(
    private val binding: CardSummaryBinding,
    private val onManualEntryClick: ValueCallback<ReportsTimelineListItemViewEntity>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsTimelineListItemViewEntity) {
        binding.title.text = viewEntity.time
        binding.description.text = viewEntity.name
        binding.subtitle.text = viewEntity.description


        binding.imgManual.setVisibleWhen { viewEntity.isModified }

        // Reassigned per bind, so a recycled card passes its newest entry to the callback.
        binding.imgManual.setOnClickListener { onManualEntryClick(viewEntity) }
    }
}
