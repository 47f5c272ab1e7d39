package app.shifts.tabs

import app.config.LocalizedLabels
import app.res.ResourceIds
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView

/**
 * Two-chip variant offering only timesheet and miles.
 */
object LimitedTabChips {

    private fun isSameTab(
        selectedTab: JobCodeFilter,
        type: JobCodeFilter
    ): Boolean = (type == selectedTab)

    /**
     * Exactly one chip is always selected: miles when selectedTab is MILES, timesheet for any
     * other value such as PAYROLL.
     */
    fun buildChips(selectedTab: JobCodeFilter): List<SelectableGroupChipView.ChipSelectedEvent> {
        val isSelected = { type: JobCodeFilter -> isSameTab(selectedTab, type) }

        return listOf(
            // Timesheet is selected for any tab other than miles
            SelectableGroupChipView.ChipSelectedEvent(
                label = LocalizedLabels.instance.translateId(ResourceIds.timesheet),
                type = JobCodeFilter.TIMESHEET,
                isSelected = !isSelected(JobCodeFilter.MILES)
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                label = LocalizedLabels.instance.translateId(ResourceIds.miles),
                type = JobCodeFilter.MILES,
                isSelected = isSelected(JobCodeFilter.MILES)
            )
        )
    }
}
