package app.member.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.resource.ViewModelFactory2
import app.extensions.setVisibleWhen
import app.reports.model.DateRangeState
import app.reports.model.ReportHeader
import app.shifts.tabs.FullTabChips
import app.shifts.tabs.JobCodeFilter
import app.timeoff.item.ReportsListItemViewEntity
import app.ui.base.BaseFragment
import daterange.DateRangeDialog
import drive.DrivesViewEntity
import kotlinx.coroutines.launch
import lanladex.LanlaDexDialogLauncher
import tech.branozo.atto.R
import tech.branozo.atto.ui.reports.presentation.views.drives.MemberDrivesView
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView
import tech.branozo.atto.ui.reports.presentation.views.header.ReportsTotalHeaderView
import tech.branozo.atto.ui.reports.presentation.views.jobcodes.ReportsJobCodesDetailsView
import tech.branozo.atto.ui.reports.presentation.views.mileage.MileageDetailsView
import tech.branozo.atto.ui.reports.presentation.views.payroll.ReportsPayrollView
import tech.branozo.atto.ui.reports.presentation.views.timeoff.ReportsRalleLorView
import tech.branozo.atto.ui.reports.presentation.views.timesheetdetails.TimesheetDetailsView
import tech.branozo.atto.ui.reports.presentation.views.workinghours.WorkingHoursView
import tech.branozo.atto.ui.reports.presentation.views.zenvetec.ZenveTecView
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView
import timeoff.ZenveTecUiActions
import ui.download.DownloadListDialogHelper
import workinghours.model.ActiveEntity
import workinghours.model.WorkingHoursUiActions
import javax.inject.Inject

/** One member's report (timesheets, pay, miles, job codes, time off) for the period the team report showed. */
class MemberReportFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(MemberReportsViewModel::class.java) }

    private val args by lazy { requireArguments().getSerializable(ARGS) as MemberReportFragmentArgs }

    companion object {
        private const val ARGS = "member_report_args"

        fun create(args: MemberReportFragmentArgs) = MemberReportFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS, args) }
        }

        /** The views each report type shows. */
        private val SECTIONS = mapOf(
            JobCodeFilter.TIMESHEET to listOf(R.id.member_report_details, R.id.member_report_working_hours),
            JobCodeFilter.PAYROLL to listOf(R.id.member_report_payroll, R.id.member_report_working_hours),
            JobCodeFilter.MILES to listOf(R.id.member_report_mileage, R.id.member_report_drives),
            JobCodeFilter.JOB_CODES to listOf(R.id.member_report_job_codes),
            JobCodeFilter.TIME_OFF to listOf(R.id.member_report_time_off, R.id.member_report_time_off_hours),
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.member_report_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initialize(args.userUID, args.userName, args.startDate, args.endDate)
        view.findViewById<SelectableGroupChipView<Any>>(R.id.member_report_tabs).setViewEntity(
            SelectableGroupChipView.ChipGroupConfig(FullTabChips.buildChips(args.openTab)) { selectTab(it.value as JobCodeFilter) }
        )
        selectTab(args.openTab)
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { show(view, it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.eventFlow.collect { onEvent(it) } }
    }

    private fun selectTab(type: JobCodeFilter) {
        SECTIONS.values.flatten().forEach { id -> requireView().findViewById<View>(id).setVisibleWhen { id in SECTIONS.getValue(type) } }
        viewModel.selectReportType(type)
        viewModel.onDateRangeChanged()
    }

    private fun reload(range: DateRangeState = DateRangeState.Primary) = viewModel.onDateRangeChanged(range)

    private fun onEvent(event: ReportPeriod) {
        when (event) {
            is ReportPeriod.OpenCalendar -> DateRangeDialog(
                requireContext(), event.companyWeekStartDay, event.period, event.minDate, event.maxDate, event.today
            ) { from, to ->
                viewModel.setCustomDateRange(from, to)
                reload()
            }.show()
            // The time card report of the tapped day opens from here once TimeCardReportsFragment is built.
            is ReportPeriod.OpenTimeCardReports -> Unit
        }
    }

    private fun bindHeader(view: View, header: ReportHeader, userId: Int) {
        view.findViewById<DateHeaderView>(R.id.member_report_date).bind(
            DateHeaderView.DateHeaderViewEntity(header.date, { reload(DateRangeState.Tertiary) },
                { reload(DateRangeState.Secondary) }, { viewModel.loadPayPeriods() })
        )
        view.findViewById<ReportsTotalHeaderView>(R.id.member_report_total).bind(
            ReportsTotalHeaderView.ReportsTotalHeaderViewEntity(args.userName, header.value, false, true,
                { DownloadListDialogHelper.show(childFragmentManager) { viewModel.downloadReports(it, userId) } }, {})
        )
    }

    private fun show(view: View, state: TimesheetState) {
        when (state) {
            is TimesheetState.MemberTimesheetSuccess -> {
                bindHeader(view, state.header, state.userId)
                view.findViewById<TimesheetDetailsView>(R.id.member_report_details)
                    .setTimesheetDetails(state.timesheetDetails.filterIsInstance<ReportsListItemViewEntity>())
            }
            is TimesheetState.WorkingHourSuccess -> view.findViewById<WorkingHoursView>(R.id.member_report_working_hours).bindViewEntity(
                WorkingHoursView.ViewEntity(state.workingHourList.filterIsInstance<workinghours.model.WorkingHourEntity>(),
                    WorkingHoursUiActions({}, { (it as? ActiveEntity)?.let { day -> viewModel.requestReport(day.isGrouped, day.date, day.localId) } },
                        { viewModel.updateCustomDateRange(it as app.reports.model.DateRange); reload() },
                        { viewModel.updateCustomDateRange(it as app.reports.model.DateRange); reload() }))
            )
            is TimesheetState.MemberPayrollSuccess -> {
                bindHeader(view, state.header, state.userId)
                view.findViewById<ReportsPayrollView>(R.id.member_report_payroll).bind(
                    ReportsPayrollView.ViewEntity(state.payrollList.filterIsInstance<ReportsListItemViewEntity>(), state.hourlyRatesState) {}
                )
            }
            is TimesheetState.MileageSuccess -> {
                bindHeader(view, state.header, state.userId)
                view.findViewById<MileageDetailsView>(R.id.member_report_mileage).bind(state.mileageViewEntity)
                view.findViewById<MemberDrivesView>(R.id.member_report_drives).bind(
                    MemberDrivesView.ViewEntity(state.drivesList.filterIsInstance<DrivesViewEntity>(), false, { id, pos ->
                        LanlaDexDialogLauncher.show(childFragmentManager, id, pos, args.userName, { reload() }, { reload() })
                    }, {})
                )
            }
            is TimesheetState.MemberJobCodesSuccess -> {
                bindHeader(view, state.header, state.userId)
                view.findViewById<ReportsJobCodesDetailsView>(R.id.member_report_job_codes).bindViewEntities(
                    ReportsJobCodesDetailsView.JobCodesViewEntity(state.memberJobCodesList.filterIsInstance<ReportsListItemViewEntity>()) {}
                )
            }
            is TimesheetState.MemberTimeOffSuccess -> {
                bindHeader(view, state.header, state.userId)
                view.findViewById<ReportsRalleLorView>(R.id.member_report_time_off).bindViewEntity(
                    ReportsRalleLorView.ViewEntity(
                        state.paidTimeOffList.filterIsInstance<ReportsListItemViewEntity>(),
                        state.paidTimeOffSubHeaders.filterIsInstance<ReportsListItemViewEntity>(),
                        state.unpaidTimeOffList.filterIsInstance<ReportsListItemViewEntity>(),
                        state.unpaidTimeOffSubHeader.filterIsInstance<ReportsListItemViewEntity>()
                    )
                )
            }
            is TimesheetState.TimeOffHourSuccess -> view.findViewById<ZenveTecView>(R.id.member_report_time_off_hours).bindViewEntity(
                ZenveTecView.ViewEntity(state.timeOffHourList.filterIsInstance<timeoff.TimeOffEntity>(), false,
                    ZenveTecUiActions({}, { (it as? timeoff.ActiveEntity)?.let { day -> viewModel.requestReport(day.isGrouped, day.date, day.localId) } },
                        {}, { viewModel.updateCustomDateRange(it as app.reports.model.DateRange); reload() },
                        { viewModel.updateCustomDateRange(it as app.reports.model.DateRange); reload() }))
            )
            TimesheetState.IdleState, TimesheetState.EmptyState -> Unit
        }
    }
}
