/*
 * Models every state a member timesheet report screen can be in as one closed set of cases: two
 * argument-free singletons plus data classes that each hold a list of rows for one report kind.
 * Most data cases also carry the member's userId and a ReportHeader, and some add view-specific
 * objects or a canAddEntry flag. All row lists are List<Any>, so the compiler does not check their
 * element types.
 */
package app.member.report

import app.reports.model.ReportHeader
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView
import tech.branozo.atto.ui.reports.presentation.views.payroll.HourlyRatesView

/**
 * Sealed, so a when over TimesheetState can cover every case without an else branch.
 */
sealed interface TimesheetState {
    object IdleState : TimesheetState
    object EmptyState : TimesheetState
    data class WorkingHourSuccess(val workingHourList: List<Any>) : TimesheetState
    data class MileageSuccess(
        val userId: Int,
        val mileageViewEntity: MileageDetailsView.ViewEntity,
        val header: ReportHeader,
        val drivesList: List<Any>
    ) : TimesheetState

    data class TimeOffHourSuccess(
        val timeOffHourList: List<Any>,
        val canAddEntry: Boolean
    ) : TimesheetState

    data class MemberPayrollSuccess(
        val userId: Int,
        val payrollList: List<Any>,
        val hourlyRatesState: HourlyRatesView.ViewState,
        val header: ReportHeader
    ) : TimesheetState

    data class MemberJobCodesSuccess(
        val userId: Int,
        val memberJobCodesList: List<Any>,
        val header: ReportHeader,
    ) : TimesheetState

    data class MemberTimesheetSuccess(
        val userId: Int,
        val timesheetDetails: List<Any>,
        val header: ReportHeader,
    ) : TimesheetState

    data class MemberTimeOffSuccess(
        val userId: Int,
        val paidTimeOffList: List<Any>,
        val unpaidTimeOffList: List<Any>,
        val paidTimeOffSubHeaders: List<Any>,
        val unpaidTimeOffSubHeader: List<Any>,
        val canAddEntry: Boolean,
        val header: ReportHeader
    ) : TimesheetState
}
