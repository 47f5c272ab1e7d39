/*
 * Binds a week-only time-off entity into an ImageTextBinding2 row, filling three text views with
 * week of year, week dates and hours. A tap sends the entity's dateRange, not the entity itself,
 * to the callback, which is why the callback takes Any.
 */
package app.reports.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding2
import timeoff.TimeOffEntity

class DetailItemViewHolder(
    private val binder: ImageTextBinding2
) : RecyclerView.ViewHolder(binder.root) {

    private fun handleClick(
        onItemClicked: (Any) -> Unit,
        viewEntity: TimeOffEntity.WeekOnlyEntity,
        view: View?
    ) = onItemClicked(viewEntity.dateRange)

    fun bind(viewEntity: TimeOffEntity.WeekOnlyEntity, onItemClicked: (Any) -> Unit) {
        binder.run {
            subtitleText.text = viewEntity.weekOfYear
            titleText.text = viewEntity.weekDates
            detailText.text = viewEntity.timeOffHourDuration
            root.setOnClickListener { handleClick(onItemClicked, viewEntity, it) }
        }
    }
}
