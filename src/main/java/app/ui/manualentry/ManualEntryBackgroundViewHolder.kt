/*
 * Fills a status row from one timeline entry: time and name become text, flags on the entry drive
 * the bottom line and the manual-entry icon, and tapping the icon passes the entry to the
 * callback.
 */
package app.ui.manualentry

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.ui.binding.StatusRowBinding
import tech.branozo.atto.R.color as CalendarColors
import callback.ValueCallback
import reports.timeline.ReportsTimelineListItemViewEntity

class ManualEntryBackgroundViewHolder(
    private val binding: StatusRowBinding,
    private val onManualEntryClick: ValueCallback<ReportsTimelineListItemViewEntity>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsTimelineListItemViewEntity) {
        binding.subtitle.text = viewEntity.time
        binding.title.text = viewEntity.name

        binding.bottomLine.setVisibleWhen { viewEntity.showBottomDivider }

        // This colors the divider view, not bottomLine, and does so on every bind whatever the
        // entry holds.
        binding.divider.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                CalendarColors.background
            )
        )

        binding.imgManual.setVisibleWhen { viewEntity.isModified }

        binding.imgManual.setOnClickListener { onManualEntryClick(viewEntity) }
    }
}
