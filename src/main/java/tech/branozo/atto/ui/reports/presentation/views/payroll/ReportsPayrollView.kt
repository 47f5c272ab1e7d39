package tech.branozo.atto.ui.reports.presentation.views.payroll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.PayrollDetailsBinding
import app.timeoff.item.ReportsListItemViewEntity

/**
 * Custom view implementation that is used to show down all reports payroll data.
 */
class ReportsPayrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = PayrollDetailsBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Binds the given [ViewEntity] to the child views.
     */
    fun bind(viewEntity: ViewEntity) {
        // Both child views are bound together from one entity, so payroll details and hourly rates
        // always reflect the same data.
        binding.payrollDetails.bind(viewEntity.payrollDetailsList)
        // The hourly rates state decides whether the child shows its list or its add prompt; the
        // click callback serves both.
        binding.hourlyRates.bind(viewEntity.hourlyRatesState, viewEntity.onAddHourlyRatesClicked)
    }

    /**
     * Data model for the payroll information.
     */
    data class ViewEntity(
        val payrollDetailsList: List<ReportsListItemViewEntity>,
        val hourlyRatesState: HourlyRatesView.ViewState,
        val onAddHourlyRatesClicked: () -> Unit
    )
}
