/*
 * Lists one-off UI actions the time card reports screen can emit: dismissing, confirming a time
 * entry delete, or opening a calendar with its date bounds.
 */
package ui.reports.timecard

import java.util.Date

interface TimeCardReportsUiEvent {

    object Dismiss : TimeCardReportsUiEvent

    data class OpenDeleteTimeEntryDialog(val localId: String, val isLastTimeCard: Boolean) :
        TimeCardReportsUiEvent

    data class OpenCalendar(
        val companyWeekStartDay: Int,
        val period: String,
        val minDate: Date,
        val maxDate: Date,
        val today: Date
    ) : TimeCardReportsUiEvent
}
