/*
 * Fills a title-value header with a week's number, date span and worked duration. It sets no click
 * listener, so the header only displays.
 */
package app.reportitem

import app.ui.binding.TitleValueBinding
import workinghours.model.WorkingHourEntity.WeekAndDayEntity
import androidx.recyclerview.widget.RecyclerView

class ReportHeaderViewHolder(
    private val binder: TitleValueBinding
) : RecyclerView.ViewHolder(binder.root) {

    fun bind(viewEntity: WeekAndDayEntity) {
        binder.run {
            subtitleText.text = viewEntity.weekOfYear
            titleText.text = viewEntity.weekDates
            valueText.text = viewEntity.workingHourDuration
        }
    }
}
