/*
 * Shows one member's report for the chosen type, driven by a MemberReportsViewModel shared at
 * activity scope. Chip taps pick the type, switch which section views are visible and ask the view
 * model to load again. Loaded reports arrive on the state flow and show binds each into its
 * section and the date and total headers. One-off events open the date range dialog or push the
 * time card report. The header arrows, the calendar, drive dialogs and day actions all end in
 * reload, which hands a DateRangeState to onDateRangeChanged.
 */
package app.member.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.resource.AppViewModelFactory
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import app.reports.model.DateRangeState
import app.reports.model.ReportHeader
import app.shifts.tabs.FullTabChips
import app.shifts.tabs.JobCodeFilter
import app.timeoff.item.ReportsListItemViewEntity
import app.ui.base.BaseFragment
import app.ui.binding.ReportsBinding
import daterange.DateRangeDialog
import drive.DrivesViewEntity
import kotlinx.coroutines.launch
import lanladex.LanlaDexDialogLauncher
import tech.branozo.atto.ui.reports.presentation.views.drives.MemberDrivesView
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView
import tech.branozo.atto.ui.reports.presentation.views.header.ReportsTotalHeaderView
import tech.branozo.atto.ui.reports.presentation.views.jobcodes.ReportsJobCodesDetailsView
import tech.branozo.atto.ui.reports.presentation.views.payroll.ReportsPayrollView
import tech.branozo.atto.ui.reports.presentation.views.timeoff.ReportsRalleLorView
import tech.branozo.atto.ui.reports.presentation.views.workinghours.WorkingHoursView
import tech.branozo.atto.ui.reports.presentation.views.zenvetec.ZenveTecView
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView
import timeoff.ZenveTecUiActions
import ui.download.DownloadListDialogHelper
import ui.reports.timecard.TimeCardReportsFragment
import workinghours.model.ActiveEntity
import workinghours.model.WorkingHoursUiActions
import javax.inject.Inject

/** One member's report (timesheets, pay, miles, job codes, time off) for the period the team report showed. */
class MemberReportFragment : BaseFragment() {

    /**
     * This must be set before viewModel is first read, because the lazy property builds its
     * provider with this factory.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /** Shared with the time card report it opens (scoped to the activity), which hands a custom range back here. */
    private val viewModel by lazy { ViewModelProvider(requireActivity(), viewModelFactory).get(MemberReportsViewModel::class.java) }

    /**
     * The arguments are read lazily from the Bundle that create fills, so a fragment built without
     * create makes requireArguments throw on first access.
     */
    private val args by lazy { requireArguments().getSerializable(ARGS) as MemberReportFragmentArgs }

    companion object {
        /**
         * Bundle key under which create stores the serializable args.
         */
        private const val ARGS = "member_report_args"

        /**
         * Storing args in the fragment's arguments Bundle lets them come back when the system
         * recreates the fragment.
         */
        fun create(args: MemberReportFragmentArgs) = MemberReportFragment().apply {
            arguments = Bundle().apply { putSerializable(ARGS, args) }
        }

    }

    /**
     * Set in onCreateView and used by every later method, so reading it before the view exists
     * throws.
     */
    private lateinit var binding: ReportsBinding
    /**
     * This flag lives on the fragment instance, not the view, so it stays true when the view is
     * destroyed and rebuilt while the fragment waits on the back stack.
     */
    private var initialized = false

    /** The views each report type shows. */
    private fun ReportsBinding.sections() = mapOf(
        JobCodeFilter.TIMESHEET to listOf(timesheetDetails, workingHours),
        JobCodeFilter.PAYROLL to listOf(payroll, workingHours),
        JobCodeFilter.MILES to listOf(mileageDetails, memberDrives),
        JobCodeFilter.JOB_CODES to listOf(jobCodesDetails),
        JobCodeFilter.TIME_OFF to listOf(ralleLor, zenveTec),
    )

    /**
     * The binding is stored before its root is returned, so onViewCreated and the collectors can
     * use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ReportsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first view takes the args' range: back from the time card report it keeps the range picked there.
        if (!initialized) viewModel.initialize(args.userUID, args.userName, args.startDate, args.endDate).also { initialized = true }
        binding.title.text = args.userName
        // Back pops this fragment from the parent manager's back stack and returns to the screen
        // that opened it.
        binding.backButton.setOnClickListener { parentFragmentManager.popBackStack() }
        // The chip view is cast to Any so it accepts the chips built here, and the chosen value is
        // cast back to JobCodeFilter in the callback.
        @Suppress("UNCHECKED_CAST")
        (binding.groupChips as SelectableGroupChipView<Any>).setViewEntity(
            SelectableGroupChipView.ChipGroupConfig(FullTabChips.buildChips(args.openTab)) { selectTab(it.value as JobCodeFilter) }
        )
        // The opening tab is applied directly, which sets visibility and asks for the first load
        // before the collectors below start; results reach the screen only through the state flow.
        selectTab(args.openTab)
        // Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
        // and start again with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.state.collect { show(it) } }
        // Events are one-off requests to open a dialog or a screen, and they are handled apart
        // from the report state.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.eventFlow.collect { onEvent(it) } }
    }

    /**
     * Runs on every chip tap and once on view creation: it shows the type's sections, hides all
     * the others, records the type and reloads.
     */
    private fun selectTab(type: JobCodeFilter) {
        val sections = binding.sections()
        // Every section of every type is visited, so a view listed under two types, such as
        // workingHours under timesheet and payroll, stays visible when either of them is picked;
        // getValue throws if a filter has no entry in the map.
        sections.values.flatten().forEach { section -> section.setVisibleWhen { section in sections.getValue(type) } }
        viewModel.selectReportType(type)
        // The reload comes after selectReportType, so it runs once the new type has been recorded.
        viewModel.onDateRangeChanged()
    }

    /**
     * Defaults to Primary, and the header arrows pass Tertiary or Secondary instead.
     */
    private fun reload(range: DateRangeState = DateRangeState.Primary) = viewModel.onDateRangeChanged(range)

    private fun onEvent(event: ReportPeriod) {
        // Both ReportPeriod cases are handled, and each needs the fragment's context or fragment
        // manager.
        when (event) {
            is ReportPeriod.OpenCalendar -> DateRangeDialog(
                requireContext(), event.companyWeekStartDay, event.period, event.minDate, event.maxDate, event.today
            ) { from, to ->
                viewModel.setCustomDateRange(from, to)
                // Once the picked dates are stored, reloading with Primary fetches the report for
                // them.
                reload()
            }.show()
            is ReportPeriod.OpenTimeCardReports -> replaceFragment(
                parentFragmentManager, id,
                TimeCardReportsFragment.newInstance(event.timeCardDetails), "TimeCardReportsFragment", true
            )
        }
    }

    /**
     * Refreshes both headers from a report's header and user id, and every report state that has a
     * header calls it.
     */
    private fun bindHeader(header: ReportHeader, userId: Int) {
        // The two arrow callbacks reload with Tertiary and Secondary, and tapping the date asks
        // the view model to load pay periods.
        binding.dateHeader.bind(
            DateHeaderView.DateHeaderViewEntity(header.date, { reload(DateRangeState.Tertiary) },
                { reload(DateRangeState.Secondary) }, { viewModel.loadPayPeriods() })
        )
        // The total header shows the member's name and the header value; its download action opens
        // the download list dialog and passes the picked item, together with userId, to
        // downloadReports.
        binding.totalHeader.bind(
            ReportsTotalHeaderView.ReportsTotalHeaderViewEntity(args.userName, header.value, false, true,
                { DownloadListDialogHelper.show(childFragmentManager) { viewModel.downloadReports(it, userId) } }, {})
        )
    }

    private fun show(state: TimesheetState) {
        // States bind their section even when it is hidden, since visibility was already set by
        // selectTab. The working hours and time off hours branches bind rows without touching the
        // header, and their day actions either request a report for an active day or store a range
        // and reload.
        when (state) {
            is TimesheetState.MemberTimesheetSuccess -> {
                // The header is refreshed first, so the date and total always match the report
                // being shown.
                bindHeader(state.header, state.userId)
                // The list's elements are typed loosely in the state, so filterIsInstance keeps
                // only row entities and drops anything else.
                binding.timesheetDetails.setTimesheetDetails(state.timesheetDetails.filterIsInstance<ReportsListItemViewEntity>())
            }
            is TimesheetState.WorkingHourSuccess -> binding.workingHours.bindViewEntity(
                WorkingHoursView.ViewEntity(state.workingHourList.filterIsInstance<workinghours.model.WorkingHourEntity>(),
                    WorkingHoursUiActions({}, { (it as? ActiveEntity)?.let { day -> viewModel.requestReport(day.isGrouped, day.date, day.localId) } },
                        { viewModel.updateCustomDateRange(it as app.reports.model.DateRange); reload() },
                        { viewModel.updateCustomDateRange(it as app.reports.model.DateRange); reload() }))
            )
            is TimesheetState.MemberPayrollSuccess -> {
                bindHeader(state.header, state.userId)
                // The hourly rates state is passed through unchanged, and the view decides between
                // rows and its empty prompt.
                binding.payroll.bind(
                    ReportsPayrollView.ViewEntity(state.payrollList.filterIsInstance<ReportsListItemViewEntity>(), state.hourlyRatesState) {}
                )
            }
            is TimesheetState.MileageSuccess -> {
                bindHeader(state.header, state.userId)
                binding.mileageDetails.bind(state.mileageViewEntity)
                // Tapping a drive opens the LanlaDex dialog for that drive id and position, and
                // both of its callbacks reload the report with the Primary range.
                binding.memberDrives.bind(
                    MemberDrivesView.ViewEntity(state.drivesList.filterIsInstance<DrivesViewEntity>(), false, { id, pos ->
                        LanlaDexDialogLauncher.show(childFragmentManager, id, pos, args.userName, { reload() }, { reload() })
                    }, {})
                )
            }
            is TimesheetState.MemberJobCodesSuccess -> {
                bindHeader(state.header, state.userId)
                // Rows are filtered to row entities, and the tap callback is left empty.
                binding.jobCodesDetails.bindViewEntities(
                    ReportsJobCodesDetailsView.JobCodesViewEntity(state.memberJobCodesList.filterIsInstance<ReportsListItemViewEntity>()) {}
                )
            }
            is TimesheetState.MemberTimeOffSuccess -> {
                bindHeader(state.header, state.userId)
                // The paid and unpaid lists and their sub headers are each filtered to row
                // entities before they are bound.
                binding.ralleLor.bindViewEntity(
                    ReportsRalleLorView.ViewEntity(
                        state.paidTimeOffList.filterIsInstance<ReportsListItemViewEntity>(),
                        state.paidTimeOffSubHeaders.filterIsInstance<ReportsListItemViewEntity>(),
                        state.unpaidTimeOffList.filterIsInstance<ReportsListItemViewEntity>(),
                        state.unpaidTimeOffSubHeader.filterIsInstance<ReportsListItemViewEntity>()
                    )
                )
            }
            is TimesheetState.TimeOffHourSuccess -> binding.zenveTec.bindViewEntity(
                ZenveTecView.ViewEntity(state.timeOffHourList.filterIsInstance<timeoff.TimeOffEntity>(), false,
                    ZenveTecUiActions({}, { (it as? timeoff.ActiveEntity)?.let { day -> viewModel.requestReport(day.isGrouped, day.date, day.localId) } },
                        {}, { viewModel.updateCustomDateRange(it as app.reports.model.DateRange); reload() },
                        { viewModel.updateCustomDateRange(it as app.reports.model.DateRange); reload() }))
            )
            // Idle and empty states leave every view as it is, so the previous report stays on
            // screen.
            TimesheetState.IdleState, TimesheetState.EmptyState -> Unit
        }
    }
}
