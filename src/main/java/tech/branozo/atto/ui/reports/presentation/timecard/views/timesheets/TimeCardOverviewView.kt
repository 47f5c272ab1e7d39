/*
 * Shows a translated overview title above a RecyclerView that lists timesheet items through
 * PaidTimeOffAdapter, with a divider between rows.
 */
package tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets

import report.details.PaidTimeOffAdapter
import app.timeoff.item.ReportsListItemViewEntity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerTitleBinding
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import tech.branozo.atto.R.string as ResourceIds

class TimeCardOverviewView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: RecyclerTitleBinding = RecyclerTitleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The divider is added once here; adding it in showTimesheets would stack another
        // decoration on every call.
        binding.recyclerView.addItemDecoration(ReportsDividerFactory.createDivider(context))
    }

    fun showTimesheets(timesheetDetailsList: List<ReportsListItemViewEntity>) {
        binding.titleText.text = LocalizedLabels.instance.translateId(ResourceIds.overviewTitle)

        // Each call builds a fresh adapter and replaces the previous one, so the whole list
        // redraws rather than being diffed.
        val adapter = PaidTimeOffAdapter(timesheetDetailsList)
        binding.recyclerView.adapter = adapter
    }
}
