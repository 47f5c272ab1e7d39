/*
 * Shows payroll hourly rates in one of two forms, chosen by a sealed ViewState: a list with an
 * edit button, or an empty prompt for adding rates. bind sets both labels and then dispatches to
 * showRatesList or showEmptyState. Each of these first calls updateVisibility, passing opposite
 * flags for the list and the add view, and then wires its own tap target to the same add callback.
 * The list's divider decoration is added only once, at construction.
 */
package tech.branozo.atto.ui.reports.presentation.views.payroll

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.RecyclerPanelBinding
import app.config.LocalizedLabels
import app.timeoff.item.ReportsDividerFactory
import app.extensions.setVisibleWhen
import app.res.ResourceIds2
import report.details.PaidTimeOffAdapter
import app.timeoff.item.ReportsListItemViewEntity

/**
 * Custom view implementation that is used to show down payroll hourly rates.
 * These details will have predefined text in pre-defined place of each item.
 */
class HourlyRatesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = RecyclerPanelBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ratesDetailsList.addItemDecoration(
            ReportsDividerFactory.instance.createDivider(context)
        )
    }

    /**
     * Binds the given [ViewState] and triggers required layout changes
     * based on it.
     */
    fun bind(viewEntity: ViewState, onAddHourlyRatesClicked: () -> Unit) {
        binding.emptyText.text = LocalizedLabels.instance.translateId(ResourceIds2.hourlyRatesEmptyText)
        binding.titleText.text = LocalizedLabels.instance.translateId(ResourceIds2.hourlyRatesTitleText)
        // The when is exhaustive over the sealed interface, so any new ViewState subtype needs a
        // branch here. For example, ViewState.Empty clears the flags for the list and the edit
        // button and sets the flag for the add view.
        when (viewEntity) {
            is ViewState.Content -> showRatesList(viewEntity.payrollDetailsList, onAddHourlyRatesClicked)
            is ViewState.Empty -> showEmptyState(onAddHourlyRatesClicked)
        }
    }

    private fun showRatesList(list: List<ReportsListItemViewEntity>, onAddHourlyRatesClicked: () -> Unit) {
        updateVisibility(
            isRatesListVisible = true,
            isAddViewVisible = false,
            isEditButtonVisible = true
        )
        binding.editRatesButton.setOnClickListener {
            onAddHourlyRatesClicked()
        }
        // A fresh adapter is built on every Content bind. In the Empty branch the previous adapter
        // stays attached, but its list is flagged hidden.
        binding.ratesDetailsList.adapter = PaidTimeOffAdapter(list)
    }

    private fun showEmptyState(onAddHourlyRatesClicked: () -> Unit) {
        updateVisibility(
            isRatesListVisible = false,
            isAddViewVisible = true,
            isEditButtonVisible = false
        )
        binding.addHourlyRatesView.setOnClickListener {
            onAddHourlyRatesClicked()
        }
    }

    /**
     * All three defaults are false, so any flag a caller leaves out hides its view. Both callers
     * pass all three flags explicitly.
     */
    private fun updateVisibility(
        isRatesListVisible: Boolean = false,
        isAddViewVisible: Boolean = false,
        isEditButtonVisible: Boolean = false
    ) {
        binding.ratesDetailsList.setVisibleWhen { isRatesListVisible }
        binding.addHourlyRatesView.setVisibleWhen { isAddViewVisible }
        binding.editRatesButton.setVisibleWhen { isEditButtonVisible }
    }

    /**
     * View state of the hourly rates view.
     */
    sealed interface ViewState {
        data class Content(val payrollDetailsList: List<ReportsListItemViewEntity>) : ViewState
        object Empty : ViewState
    }
}
