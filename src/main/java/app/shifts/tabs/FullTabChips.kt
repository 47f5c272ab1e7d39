/*
 * Builds the five job code filter chips for the full tab bar. Each chip has a translated title and
 * its JobCodeFilter value, and it is marked checked when that value equals the selected tab.
 */
package app.shifts.tabs

import app.config.LocalizedLabels
import app.res.ResourceIds
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView

object FullTabChips {

    private fun isSameTab(
        selectedTab: JobCodeFilter,
        type: JobCodeFilter,
    ): Boolean = (type == selectedTab)

    /**
     * Chips come in a fixed order: timesheet, payroll, miles, job codes, time off. At most one
     * chip is checked; for selectedTab PAYROLL only the second chip is, and a value outside these
     * five leaves all of them unchecked.
     */
    fun buildChips(selectedTab: JobCodeFilter): List<SelectableGroupChipView.ChipSelectedEvent> {
        // Binds selectedTab once so each chip only passes its own value.
        val isSelected = { type: JobCodeFilter -> isSameTab(selectedTab, type) }

        return listOf(
            SelectableGroupChipView.ChipSelectedEvent(
                title = LocalizedLabels.instance.translateId(ResourceIds.timesheet),
                value = JobCodeFilter.TIMESHEET,
                isChecked = isSelected(JobCodeFilter.TIMESHEET),
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                title = LocalizedLabels.instance.translateId(ResourceIds.payroll),
                value = JobCodeFilter.PAYROLL,
                isChecked = isSelected(JobCodeFilter.PAYROLL),
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                title = LocalizedLabels.instance.translateId(ResourceIds.miles),
                value = JobCodeFilter.MILES,
                isChecked = isSelected(JobCodeFilter.MILES),
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                title = LocalizedLabels.instance.translateId(ResourceIds.jobCodes),
                value = JobCodeFilter.JOB_CODES,
                isChecked = isSelected(JobCodeFilter.JOB_CODES),
            ),
            SelectableGroupChipView.ChipSelectedEvent(
                title = LocalizedLabels.instance.translateId(ResourceIds.timeOff),
                value = JobCodeFilter.TIME_OFF,
                isChecked = isSelected(JobCodeFilter.TIME_OFF),
            ),
        )
    }
}
