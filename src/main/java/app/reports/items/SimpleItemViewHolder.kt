/*
 * Binds a month time-off entity into the same ImageTextBinding2 layout as the week-only row,
 * filling three text views with month, month dates and hours. A tap passes the entity's dateRange
 * to the Any-typed callback.
 */
package app.reports.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding2
import timeoff.TimeOffEntity

class SimpleItemViewHolder(
    private val binder: ImageTextBinding2
) : RecyclerView.ViewHolder(binder.root) {

    private fun handleClick(
        onItemClicked: (Any) -> Unit,
        viewEntity: TimeOffEntity.MonthEntity,
        it: View?
    ) = onItemClicked(viewEntity.dateRange)

    fun bind(viewEntity: TimeOffEntity.MonthEntity, onItemClicked: (Any) -> Unit) {
        binder.run {
            subtitleText.text = viewEntity.month
            titleText.text = viewEntity.monthDates
            detailText.text = viewEntity.timeOffHourDuration
            root.setOnClickListener { handleClick(onItemClicked, viewEntity, it) }
        }
    }
}
