/*
 * Binds a week-and-day time-off entity into a ThreeTextBinding2 row and passes the whole entity
 * back on tap. Note the order: the week dates go in firstText and the week of year in secondText,
 * so a swap would reverse what the row shows.
 */
package app.reports.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThreeTextBinding2
import timeoff.TimeOffEntity

class TextItemViewHolder(
    private val binder: ThreeTextBinding2
) : RecyclerView.ViewHolder(binder.root) {

    private fun handleClick(
        onItemClicked: (TimeOffEntity.WeekAndDayEntity) -> Unit,
        viewEntity: TimeOffEntity.WeekAndDayEntity,
        view: View?
    ) = onItemClicked(viewEntity)

    fun bind(
        viewEntity: TimeOffEntity.WeekAndDayEntity,
        onItemClicked: (TimeOffEntity.WeekAndDayEntity) -> Unit,
    ) {
        binder.run {
            secondText.text = viewEntity.weekOfYear
            firstText.text = viewEntity.weekDates
            thirdText.text = viewEntity.timeOffHourDuration
            root.setOnClickListener { handleClick(onItemClicked, viewEntity, it) }
        }
    }
}
