/*
 * Binds an active working-hour entry into an image card. The day, date, time range and duration go
 * into text views, and the manual marker's predicate follows isAddedManually. Unlike the day and
 * period rows, a tap hands the whole ActiveEntity to the callback.
 */
package app.reportitem

import app.extensions.setVisibleWhen
import app.ui.binding.ImageCardBinding2
import workinghours.model.ActiveEntity
import callback.ValueCallback
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WorkingHourViewHolder(
    private val binder: ImageCardBinding2
) : RecyclerView.ViewHolder(binder.root) {

    private fun isManualWorkingHourEnabled(viewEntity: ActiveEntity): Boolean {
        return viewEntity.isAddedManually
    }

    private fun dispatchClick(
        onItemClicked: ValueCallback<Any>,
        viewEntity: ActiveEntity,
        view: View
    ) {
        // The whole entity is passed, so the receiver can read every field it exposes.
        onItemClicked(viewEntity)
    }

    fun bind(viewEntity: ActiveEntity, onItemClicked: ValueCallback<Any>) {
        binder.run {
            subtitleText.text = viewEntity.dayOfWeek
            titleText.text = viewEntity.data
            detailText.text = viewEntity.timeRange
            actionText.text = viewEntity.workingHourDuration
            // The predicate is handed over again on each bind, so a recycled card uses the current
            // entry's flag.
            manualWorkingHour.setVisibleWhen {
                isManualWorkingHourEnabled(viewEntity)
            }
            // The listener captures this bind's entity and replaces any listener from an earlier
            // item.
            root.setOnClickListener {
                dispatchClick(
                    onItemClicked, viewEntity, it
                )
            }
        }
    }
}
