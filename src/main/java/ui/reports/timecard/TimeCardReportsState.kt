/*
 * Models the time card reports screen as one of a fixed set of states: loading, error, an empty
 * report with only its header, a timesheet result or a mileage result. Because the interface is
 * sealed, a when over these states can be exhaustive. In the timesheet state, the nullable lists,
 * paid time off id and note view mark sections that may be absent.
 */
package ui.reports.timecard

import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView
import app.reports.model.ReportHeader
import app.timeoff.item.ReportsListItemViewEntity
import drive.DrivesViewEntity
import timecard.TimeCardViewEntity

sealed interface TimeCardReportsState {
    object Loading : TimeCardReportsState
    object Error : TimeCardReportsState

    data class EmptyState(val header: ReportHeader) : TimeCardReportsState
    data class TimeSheetSuccessState(
        val canAddEntry: Boolean,
        val canEditEntry: Boolean,
        val overViewList: List<ReportsListItemViewEntity>?,
        val timeCardList: List<TimeCardViewEntity>?,
        val paidTimeOffLocalId: String?,
        val paidTimeOffList: List<ReportsListItemViewEntity>?,
        val paidTimeOffNoteView: TimeCardNotesView.ViewEntry?,
        val header: ReportHeader
    ) : TimeCardReportsState

    data class MileageSuccessState(
        val mileageViewEntity: MileageDetailsView.ViewEntity,
        val header: ReportHeader,
        val drivesList: List<DrivesViewEntity>
    ) : TimeCardReportsState
}
