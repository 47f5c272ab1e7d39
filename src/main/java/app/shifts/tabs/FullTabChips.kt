package app.shifts.tabs

import app.config.LocalizedLabels
import app.res.ResourceIds
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView

/**
 * Builds the five job-code filter chips in a fixed display order.
 */
object FullTabChips {

    private fun isSameTab(
        selectedTab: JobCodeFilter,
        type: JobCodeFilter,
    ): Boolean = (type == selectedTab)

    /**
     * At most one chip is selected, the one whose type equals selectedTab. A filter value not
     * listed here leaves every chip unselected.
     */
    fun buildChips(selectedTab: JobCodeFilter): List<SelectableGroupChipView.ChipSelectedEvent> {
        // Closes over selectedTab so each chip compares only its own type against it.
        val isSelected = { type: JobCodeFilter -> isSameTab(selectedTab, type) }

        return listOf(
            SelectableGroupChipView.ChipSelectedEvent(
                label = LocalizedLabels.instance.translateId(ResourceIds.timesheet),
                type = JobCodeFilter.TIMESHEET,
                isSelected = isSelected(JobCodeFilter.TIMESHEET),
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                label = LocalizedLabels.instance.translateId(ResourceIds.payroll),
                type = JobCodeFilter.PAYROLL,
                isSelected = isSelected(JobCodeFilter.PAYROLL),
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                label = LocalizedLabels.instance.translateId(ResourceIds.miles),
                type = JobCodeFilter.MILES,
                isSelected = isSelected(JobCodeFilter.MILES),
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                label = LocalizedLabels.instance.translateId(ResourceIds.jobCodes),
                type = JobCodeFilter.JOB_CODES,
                isSelected = isSelected(JobCodeFilter.JOB_CODES),
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                label = LocalizedLabels.instance.translateId(ResourceIds.timeOff),
                type = JobCodeFilter.TIME_OFF,
                isSelected = isSelected(JobCodeFilter.TIME_OFF),
            ),
        )
    }
}
