/*
 * Binds a timeline entry into a status row, with the time in subtitle and the name in title, then
 * sets the bottom line's visibility and style and the manual-entry icon from the entry's flags.
 */
package app.ui.manualentry

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.ui.binding.StatusRowBinding
import tech.branozo.atto.R.color as CalendarColors
import callback.ValueCallback
import reports.timeline.ReportsTimelineListItemViewEntity

class ManualEntryLineViewHolder(
    private val binding: StatusRowBinding,
    private val onManualEntryClick: ValueCallback<ReportsTimelineListItemViewEntity>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsTimelineListItemViewEntity) {
        binding.subtitle.text = viewEntity.time
        binding.title.text = viewEntity.name

        binding.bottomLine.setVisibleWhen { viewEntity.showBottomDivider }

        // Applied before the dashed check so rows without the flag get the plain color even after
        // recycling.
        binding.bottomLine.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                CalendarColors.background
            )
        )
        if (viewEntity.showDashedDivider) {
            binding.bottomLine.setBackgroundResource(DrawableRes.modifiedBackground)
        }

        binding.imgManual.setVisibleWhen { viewEntity.isModified }

        // The listener captures this bind's entry, replacing any earlier one.
        binding.imgManual.setOnClickListener { onManualEntryClick(viewEntity) }
    }
}
