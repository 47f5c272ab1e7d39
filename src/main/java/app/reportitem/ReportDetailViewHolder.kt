/*
 * Shows one week summary in an icon-text row: week of year, its dates and the worked duration. A
 * tap sends the week's dateRange to the caller's callback.
 */
package app.reportitem

import app.ui.binding.IconTextBinding
import workinghours.model.WorkingHourEntity.WeekOnlyEntity
import callback.ValueCallback
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ReportDetailViewHolder(
    binder: IconTextBinding
) : RecyclerView.ViewHolder(binder.root) {

    private val binding: IconTextBinding = binder

    private fun dispatchClick(
        onItemClicked: ValueCallback<Any>,
        viewEntity: WeekOnlyEntity,
        view: View
    ) {
        // The callback gets dateRange rather than the entity, so listeners must expect that value.
        onItemClicked(viewEntity.dateRange)
    }

    fun bind(viewEntity: WeekOnlyEntity, onItemClicked: ValueCallback<Any>) {
        binding.run {
            subtitleText.text = viewEntity.weekOfYear
            titleText.text = viewEntity.weekDates
            valueText.text = viewEntity.workingHourDuration

            // Each bind replaces the listener, so a recycled row reports only the latest bound
            // week.
            root.setOnClickListener {
                dispatchClick(
                    onItemClicked, viewEntity, it
                )
            }
        }
    }
}
