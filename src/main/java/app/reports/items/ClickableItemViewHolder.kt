/*
 * Binds one ActiveEntity into a GuidedImageBinding row: day of week, data, time range and hour
 * duration fill four text views. The overlay's visibility depends on whether the time off was
 * added manually. A tap on the row hands the same entity back to the caller's callback.
 */
package app.reports.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setVisibleWhen
import app.ui.binding.GuidedImageBinding
import timeoff.ActiveEntity

class ClickableItemViewHolder(
    private val binder: GuidedImageBinding
) : RecyclerView.ViewHolder(binder.root) {

    private fun isManualTimeOff(viewEntity: ActiveEntity) = viewEntity.isAddedManually

    private fun handleClick(
        onItemClicked: (ActiveEntity) -> Unit,
        viewEntity: ActiveEntity,
        it: View?
    ) = onItemClicked(viewEntity)

    fun bind(viewEntity: ActiveEntity, onItemClicked: (ActiveEntity) -> Unit) {
        binder.run {
            subtitleView.text = viewEntity.dayOfWeek
            titleView.text = viewEntity.data
            detailView.text = viewEntity.timeRange
            footerView.text = viewEntity.timeOffHourDuration
            overlayView.setVisibleWhen { isManualTimeOff(viewEntity) }
            root.setOnClickListener { handleClick(onItemClicked, viewEntity, it) }
        }
    }
}
