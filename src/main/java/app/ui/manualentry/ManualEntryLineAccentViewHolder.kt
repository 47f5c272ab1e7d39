/*
 * Binds time and name from a timeline entry into a card, styles its bottom line from the entry's
 * divider flags and exposes a manual-entry icon whose tap sends the entry to the callback.
 */
package app.ui.manualentry

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.res.DrawableRes
import app.ui.binding.CardBinding
import tech.branozo.atto.R.color as CalendarColors
import callback.ValueCallback
import reports.timeline.ReportsTimelineListItemViewEntity

class ManualEntryLineAccentViewHolder(
    private val binding: CardBinding,
    private val onManualEntryClick: ValueCallback<ReportsTimelineListItemViewEntity>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsTimelineListItemViewEntity) {
        binding.explore.text = viewEntity.time
        binding.label.text = viewEntity.name

        binding.bottomLine.setVisibleWhen { viewEntity.showBottomDivider }

        // Reset to the plain color each bind, since holders are reused and the dashed drawable
        // would otherwise linger.
        binding.bottomLine.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                CalendarColors.background
            )
        )

        // Must follow the color call, because setBackgroundResource replaces it.
        if (viewEntity.showDashedDivider) {
            binding.bottomLine.setBackgroundResource(DrawableRes.modifiedBackground)
        }
        binding.imgManual.setVisibleWhen { viewEntity.isModified }

        binding.imgManual.setOnClickListener { onManualEntryClick(viewEntity) }
    }
}
