/*
 * Binds a timeline entry into a summary item: three text fields, a bottom line whose look depends
 * on two flags, and a manual-entry icon whose tap returns the entry through the callback.
 */
package app.ui.manualentry

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.ui.binding.ItemSummaryBinding
import tech.branozo.atto.R.color as CalendarColors
import callback.ValueCallback
import reports.timeline.ReportsTimelineListItemViewEntity

class ManualEntryFullViewHolder(
    private val binding: ItemSummaryBinding,
    private val onManualEntryClick: ValueCallback<ReportsTimelineListItemViewEntity>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsTimelineListItemViewEntity) {
        binding.explore.text = viewEntity.time
        binding.label.text = viewEntity.name
        binding.title.text = viewEntity.description

        binding.bottomLine.setVisibleWhen { viewEntity.showBottomDivider }

        // The plain color is set on every bind so a recycled row that last showed the dashed
        // drawable is reset.
        binding.bottomLine.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                CalendarColors.background
            )
        )
        // Runs after the color call so the drawable wins when the flag is set.
        if (viewEntity.showDashedDivider) {
            binding.bottomLine.setBackgroundResource(DrawableRes.modifiedBackground)
        }
        binding.imgManual.setVisibleWhen { viewEntity.isModified }

        binding.imgManual.setOnClickListener { onManualEntryClick(viewEntity) }
    }
}
