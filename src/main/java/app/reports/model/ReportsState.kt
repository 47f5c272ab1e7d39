/*
 * Set of screen states for reports: idle and empty carry no data, one state holds a member list,
 * and each other success state pairs a report's rows or view data with its ReportHeader.
 */
package app.reports.model

import app.timeoff.item.ReportsListItemViewEntity
import report.ReportsMemberListItemViewEntity
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView
import tech.branozo.atto.ui.reports.presentation.views.payroll.HourlyRatesView

/**
 * View states used for the UI.
 */
interface ReportsState {

  object IdleState : ReportsState

  object EmptyState : ReportsState

  data class TimesheetSuccess(
      val timesheetDetails: List<ReportsListItemViewEntity>,
      val header: ReportHeader) : ReportsState

  data class MileageSuccess(
      val mileageViewEntity: MileageDetailsView.ViewEntity,
      val header: ReportHeader) : ReportsState

  data class JobCodesSuccess(val jobCodesList: List<ReportsListItemViewEntity>, val header: ReportHeader) :
      ReportsState

  /**
   * Paid and unpaid time off each get their own row list and their own sub-header list.
   */
  data class TimeOffSuccess(
      val paidTimeOffList: List<ReportsListItemViewEntity>,
      val unpaidTimeOffList: List<ReportsListItemViewEntity>,
      val paidTimeOffSubHeaders: List<ReportsListItemViewEntity>,
      val unpaidTimeOffSubHeader: List<ReportsListItemViewEntity>,
      val header: ReportHeader) : ReportsState

  /**
   * The only success state without a ReportHeader.
   */
  data class MembersListSuccess(val membersList: List<ReportsMemberListItemViewEntity>) : ReportsState

  /**
   * Carries the hourly-rate view state alongside the payroll rows.
   */
  data class PayrollSuccess(
      val payrollList: List<ReportsListItemViewEntity>,
      val hourlyRatesState: HourlyRatesView.ViewState,
      val header: ReportHeader) : ReportsState
}
