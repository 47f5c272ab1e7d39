package ui.reports.timecard

import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView
import headers.ReportHeader

/**
 * One state is shown at a time; Loading and Error carry no header, while every other state
 * includes one.
 */
sealed interface TimeCardReportsState {
    object Loading : TimeCardReportsState
    object Error : TimeCardReportsState

    data class Empty(val header: ReportHeader) : TimeCardReportsState
    /**
     * The nullable lists let a section be missing, which differs from an empty list.
     */
    data class TimeSheetSuccess(
        val canAddEntry: Boolean,
        val canEditEntry: Boolean,
        val overViewList: List<TimeCardCardView.OverViewEntity>?,
        val timeCardList: List<TimeCardListEntity>?,
        val paidTimeOffLocalId: String?,
        val paidTimeOffList: List<TimeCardPaidTimeOffView.PaidTimeOffViewEntity>?,
        val paidTimeOffNoteView: TimeCardNotesView.TimeCardNotesEntry?,
        val header: ReportHeader
    ) : TimeCardReportsState

    data class MileageSuccess(
        val mileageViewEntity: MileageDetailsView.MileageViewEntity,
        val header: ReportHeader,
        val drivesList: List<MileageDriveListEntity>
    ) : TimeCardReportsState
}
