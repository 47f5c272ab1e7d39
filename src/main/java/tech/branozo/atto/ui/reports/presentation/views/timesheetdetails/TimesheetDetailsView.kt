/*
 * A single-list panel showing timesheet detail rows with the same divider factory and adapter used
 * for paid time off. The divider is attached once in init. setTimesheetDetails writes the
 * localized heading into emptyText and replaces the adapter with one over the given list, so
 * calling it again swaps the rows.
 */
package tech.branozo.atto.ui.reports.presentation.views.timesheetdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerEmptyBinding
import app.timeoff.item.ReportsDividerFactory
import app.config.LocalizedLabels
import report.details.PaidTimeOffAdapter
import app.timeoff.item.ReportsListItemViewEntity
import app.res.ResourceIds2

class TimesheetDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
{
    private val binding = RecyclerEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val divider = ReportsDividerFactory.createDivider(context)
        binding.recyclerView.addItemDecoration(divider)
    }

    fun setTimesheetDetails(
        timesheetDetailsList: List<ReportsListItemViewEntity>
    )
    {
        binding.emptyText.setText(LocalizedLabels.translateId(ResourceIds2.timesheetDetailsTitle))
        binding.recyclerView.adapter = PaidTimeOffAdapter(timesheetDetailsList)
    }
}
