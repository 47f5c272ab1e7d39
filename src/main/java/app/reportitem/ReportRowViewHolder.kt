/*
 * Shows one month summary in an icon-text row: month name, its dates and the worked duration. A
 * tap passes the month's dateRange to the caller's callback.
 */
package app.reportitem

import app.ui.binding.IconTextBinding
import workinghours.model.WorkingHourEntity.MonthEntity
import callback.ValueCallback
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ReportRowViewHolder(
    binder: IconTextBinding
) : RecyclerView.ViewHolder(binder.root) {

    private val binding: IconTextBinding = binder

    private fun dispatchClick(
        onItemClicked: ValueCallback<Any>,
        viewEntity: MonthEntity,
        view: View
    ) {
        // Listeners receive dateRange, the same kind of value the week rows send, not the
        // MonthEntity.
        onItemClicked(viewEntity.dateRange)
    }

    fun bind(viewEntity: MonthEntity, onItemClicked: ValueCallback<Any>) {
        binding.run {
            subtitleText.text = viewEntity.month
            titleText.text = viewEntity.monthDates
            valueText.text = viewEntity.workingHourDuration

            // Each bind replaces the earlier listener, so a recycled row never reports a previous
            // month.
            root.setOnClickListener {
                dispatchClick(
                    onItemClicked, viewEntity, it
                )
            }
        }
    }
}
