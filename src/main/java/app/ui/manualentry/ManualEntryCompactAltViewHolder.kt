/*
 * Binds one timeline entry into a stats card, putting time in metric, name in label and
 * description in badge, and reports taps on the manual-entry icon through the callback.
 */
package app.ui.manualentry

import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.ui.binding.StatsCardBinding
import callback.ValueCallback
import reports.timeline.ReportsTimelineListItemViewEntity

class ManualEntryCompactAltViewHolder(
    private val binding: StatsCardBinding,
    private val onManualEntryClick: ValueCallback<ReportsTimelineListItemViewEntity>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsTimelineListItemViewEntity) {
        binding.metric.text = viewEntity.time
        binding.label.text = viewEntity.name
        binding.badge.text = viewEntity.description


        binding.imgManual.setVisibleWhen { viewEntity.isModified }

        // Set on each bind so a reused holder reports its current entry.
        binding.imgManual.setOnClickListener { onManualEntryClick(viewEntity) }
    }
}
