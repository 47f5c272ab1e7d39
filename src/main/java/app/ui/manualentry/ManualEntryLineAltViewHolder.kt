/*
 * Shows a timeline entry's time and name on a card, with a bottom line and a manual-entry icon
 * controlled by flags on the entry; tapping the icon calls back with that entry.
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

class ManualEntryLineAltViewHolder(
    private val binding: CardBinding,
    private val onManualEntryClick: ValueCallback<ReportsTimelineListItemViewEntity>
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(viewEntity: ReportsTimelineListItemViewEntity) {
        binding.explore.text = viewEntity.time
        binding.label.text = viewEntity.name

        binding.bottomLine.setVisibleWhen { viewEntity.showBottomDivider }

        // Every bind first restores the plain background color, clearing any dashed drawable left
        // from a previous entry in this reused view.
        binding.bottomLine.setBackgroundColor(
            ContextCompat.getColor(
                binding.root.context,
                CalendarColors.background
            )
        )

        // Only this flag swaps in the drawable, overriding the color.
        if (viewEntity.showDashedDivider) {
            binding.bottomLine.setBackgroundResource(DrawableRes.modifiedBackground)
        }
        binding.imgManual.setVisibleWhen { viewEntity.isModified }

        binding.imgManual.setOnClickListener { onManualEntryClick(viewEntity) }
    }
}
