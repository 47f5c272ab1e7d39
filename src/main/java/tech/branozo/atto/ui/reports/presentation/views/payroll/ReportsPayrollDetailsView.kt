package tech.branozo.atto.ui.reports.presentation.views.payroll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerListBinding7
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import app.res.ResourceIds2
import report.details.PaidTimeOffAdapter
import app.timeoff.item.ReportsListItemViewEntity

/**
 * Custom view implementation that is used to show payroll details.
 * These details will have predefined text in pre-defined place of each item.
 */
class ReportsPayrollDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = RecyclerListBinding7
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * The divider is added once at construction, so repeated bind calls do not add more.
     */
    init {
        binding.recyclerView.addItemDecoration(
            ReportsDividerFactory.instance.createDivider(context)
        )
    }

    /**
     * Binds list of [ReportsListItemViewEntity] to the [PaidTimeOffAdapter].
     */
    fun bind(payrollDetailsList: List<ReportsListItemViewEntity>) {
        // The header is re-translated on each bind, so it follows the current LocalizedLabels
        // value.
        binding.headerText.text = LocalizedLabels.instance.translateId(ResourceIds2.payrollDetailsTitle)
        // Each bind builds a new adapter, replacing any list shown before.
        val adapter = PaidTimeOffAdapter(payrollDetailsList)
        binding.recyclerView.adapter = adapter
    }
}
