/*
 * Builds the two chips for the limited tab bar, timesheet and miles, with translated titles and
 * their JobCodeFilter values.
 */
package app.shifts.tabs

import app.config.LocalizedLabels
import app.res.ResourceIds
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView

object LimitedTabChips {

    private fun isSameTab(
        selectedTab: JobCodeFilter,
        type: JobCodeFilter
    ): Boolean = (type == selectedTab)

    /**
     * The two checked flags are opposites, so exactly one chip is always checked. MILES checks
     * miles, and any other tab, for example PAYROLL, falls back to timesheet.
     */
    fun buildChips(selectedTab: JobCodeFilter): List<SelectableGroupChipView.ChipSelectedEvent> {
        val isSelected = { type: JobCodeFilter -> isSameTab(selectedTab, type) }

        return listOf(
            // Timesheet is selected for any tab other than miles
            SelectableGroupChipView.ChipSelectedEvent(
                title = LocalizedLabels.instance.translateId(ResourceIds.timesheet),
                value = JobCodeFilter.TIMESHEET,
                isChecked = !isSelected(JobCodeFilter.MILES)
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                title = LocalizedLabels.instance.translateId(ResourceIds.miles),
                value = JobCodeFilter.MILES,
                isChecked = isSelected(JobCodeFilter.MILES)
            )
        )
    }
}
