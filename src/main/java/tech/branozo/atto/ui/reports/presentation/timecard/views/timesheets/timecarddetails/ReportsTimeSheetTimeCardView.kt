/*
 * Renders a timesheet: overview items go to overviewView and time cards go to a list through a
 * TimeCardAdapter. Calling bind again shows the new overview items and swaps in a new adapter
 * built from the entity's time cards and actions.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.timecard.ui.TimeCardUiActions
import app.ui.binding.TimeCardListBinding2
import timecard.TimeCardAdapter
import timecard.TimeCardViewEntity
import app.timeoff.item.ReportsListItemViewEntity

class ReportsTimeSheetTimeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = TimeCardListBinding2.inflate(LayoutInflater.from(context), this, true)

    data class ReportsTimeSheetViewEntity(
        val overViewList: List<ReportsListItemViewEntity>,
        val timeCardList: List<TimeCardViewEntity>,
        val actions: TimeCardUiActions
    )

    fun bind(viewEntity: ReportsTimeSheetViewEntity) {
        binding.overviewView.showTimesheets(viewEntity.overViewList)
        // The actions object is passed to the adapter together with the cards.
        val adapter = TimeCardAdapter(viewEntity.timeCardList, viewEntity.actions)
        binding.itemList.setAdapter(adapter)
    }
}
