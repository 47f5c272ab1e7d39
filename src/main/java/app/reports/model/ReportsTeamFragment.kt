/*
 * Shows a team report screen. Its body switches between timesheet, payroll, mileage, job-code and
 * time-off sections, with totals and date headers, a members list, an error view and a
 * plan-expired banner. The view model drives the screen: user actions such as a chip choice, a
 * date range, the period arrows, the department filter, retry or resume ask it to load reports for
 * the stored selectedId. The fragment then renders the ReportsState and ReportNavigation values it
 * emits through two flows, collected while the view is started. Follow-up screens are pushed as
 * child fragments into one container. They come from header actions, the add-entry dialog, a
 * member id in the arguments, or a local broadcast carrying a deep link code. Injection in
 * onAttach must run before the lazily built view model is first used.
 */
package app.reports.model

import jobcodesearch.JobCodeSearchSheet
import dagger.android.support.AndroidSupportInjection
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import sheet.DepartmentFilterSheet
import sheet.DepartmentFilterSheetArgs
import sheet.IntegerListener
import ui.members.dialog.MembersBottomSheet
import daterange.DateRangeDialog
import app.member.report.MemberReportFragment
import app.teams.ui.MemberTimeSheetFragment
import valromex.viewmodel.ValroMexFragment
import app.drive.args.ValroMexFragmentArgs
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import welvador.WelvaDorFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import app.res.ResourceIds
import deeplink.ReportsDeepLink
import app.common.resource.AppViewModelFactory
import javax.inject.Inject
import app.ui.base.BaseFragment
import app.dialog2.AddListDialogLauncher
import reports.download.ReportsDownloadListDialog
import app.config.FeatureFlags
import app.config.LocalizedLabels
import ui.download.DownloadListDialogHelper
import reports.add.DialogFactory
import plan.PlanExpiredDialog
import app.shifts.tabs.FullTabChips
import app.shifts.tabs.JobCodeFilter
import app.ui.binding.ReportsFragmentBinding
import app.response.BaseView
import app.extensions.replaceFragment
import app.extensions.setVisibleWhen
import analytics.AnalyticsLogger
import analytics.TrackingEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tech.branozo.atto.ui.reports.presentation.views.header.DateHeaderView
import tech.branozo.atto.ui.reports.presentation.views.header.ReportsTotalHeaderView
import tech.branozo.atto.ui.reports.presentation.views.jobcodes.ReportsJobCodesDetailsView
import tech.branozo.atto.ui.reports.presentation.views.memberslist.ReportsMembersListView
import tech.branozo.atto.ui.reports.presentation.views.payroll.ReportsPayrollView
import tech.branozo.atto.ui.reports.presentation.views.timeoff.ReportsRalleLorView
import tech.branozo.atto.ui.settings.payrate.presentation.PayRateSettingsFragment
import tech.branozo.atto.ui.widgets.genericviews.GenericErrorView
import tech.branozo.atto.ui.widgets.genericviews.RedInfoBannerView
import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView
import java.util.Date
import kotlinx.coroutines.launch

/**
 * Implements IntegerListener so the department filter sheet can report its choice back through
 * onValueSelected.
 */
class ReportsTeamFragment : BaseFragment(), BaseView, IntegerListener {

    /**
     * Filled by AndroidSupportInjection in onAttach; reading it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory
    /**
     * Built on first access and scoped to this fragment through ViewModelProvider, so it outlives
     * view recreation and keeps selectedId and the chosen range.
     */
    private val viewModel: TeamReportsViewModel by lazy { initViewModel() }
    private var _binding: ReportsFragmentBinding? = null
    /**
     * Set after the first onViewCreated and never cleared, so it stays true for the life of this
     * fragment instance, across later view recreations.
     */
    private var wasViewCreated = false
    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that window fails
     * the checkNotNull with an IllegalStateException.
     */
    private val binding: ReportsFragmentBinding get() = checkNotNull(_binding)

    companion object {
        fun newInstance(args: Bundle?): ReportsTeamFragment {
            val fragment = ReportsTeamFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initViewModel(): TeamReportsViewModel {
        val vm = ViewModelProvider(this, viewModelFactory).get(TeamReportsViewModel::class.java)
        return vm
    }

    /**
     * Only the ADD_DRIVE code is acted on; any other or missing extra is ignored. The screen it
     * opens is the same one the DRIVE entry type opens from the add dialog.
     */
    private val deepLinkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.getStringExtra("reportTeamDeepLink")?.let {
                if (it == ReportsDeepLink.ADD_DRIVE.code()) {
                    // Start drive creation
                    showChildFragment(ValroMexFragment.create(ValroMexFragmentArgs()), "ValroMexFragment")
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Registered per fragment instance rather than per view, so deep links still arrive while the
     * view is on the back stack; onDestroy removes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(deepLinkReceiver,
        IntentFilter("REPORT_TEAM_DEEP_LINK_INTENT_FILTER"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReportsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(deepLinkReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reloads on each resume once a view has been created, using the department id kept in the
     * view model, so data changed on pushed child screens shows up on return.
     */
    override fun onResume() {
        super.onResume()
        if (wasViewCreated) {
            viewModel.loadReports(userUid = viewModel.selectedId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the first load, so a member id in the arguments opens that member's
        // timesheets over the team report; only for the first view, as a view recreated from the
        // back stack or from saved state already has that screen (or the user closed it).
        if (savedInstanceState == null && !wasViewCreated) openMemberTimeSheets()
        setupGroupChips()
        viewModel.loadReports(userUid = viewModel.selectedId)
        wasViewCreated = true
        // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so a state
        // emitted while stopped is handled only when the flow delivers it again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect {
                    handleUiState(it)
                }
            }
        }
        // One-shot navigation effects are collected separately from UI state, so a dialog or child
        // screen is opened per event rather than re-rendered with the state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collect {
                    handleEffect(it)
                }
            }
        }
    }

    /**
     * Must run after applyReportSections sets infoBanner visible. Setting visibility here again
     * leaves the banner shown only when the subscription flag is off, whatever the loading step
     * chose.
     */
    private fun bindRedInfoBanner() {
        binding.infoBanner.setVisibleWhen { isSubscriptionInactive() }
        val bannerViewEntity =
            RedInfoBannerView.ViewEntity(
                LocalizedLabels.translateId(ResourceIds.planExpiredBannerTitle),
                LocalizedLabels.translateId(ResourceIds.planExpiredBannerText)
            ) {
                onRedInfoBannerClick()
            }
        binding.infoBanner.setViewEntity(bannerViewEntity)
    }

    private fun isSubscriptionInactive() = !FeatureFlags.isSubscribed

    private fun onRedInfoBannerClick() {
        showPlanExpiredDialog()
    }

    private fun openPayRateSettings() {
        showChildFragment(PayRateSettingsFragment.create(), "MemberFragment")
        AnalyticsLogger.logEvent(TrackingEvent.REPORTS_ADD_PAY_RATE_TEAM)
    }

    /**
     * Both branches open UI from values in the effect. The calendar's result goes through
     * onDateRangeSelected and the member branch pushes a child screen.
     */
    private fun handleEffect(effect: ReportNavigation) {
        when (effect) {
            is ReportNavigation.OpenCalendar -> {
                DateRangeDialog(
                    requireContext(),
                    effect.companyWeekStartDay,
                    effect.period,
                    effect.minDate,
                    effect.maxDate,
                    effect.today
                ) { from, to ->
                    onDateRangeSelected(from, to)
                }.show()
            }

            is ReportNavigation.OpenMemberReports -> {
                showChildFragment(MemberReportFragment.create(effect.memberDetails), "MemberFragment")
            }
        }
    }

    /**
     * The range is stored before loading so that loadReports reads the new dates; null bounds are
     * passed through unchanged.
     */
    private fun onDateRangeSelected(from: Date?, to: Date?) {
        viewModel.updateDateRange(from, to)
        viewModel.loadReports(userUid = viewModel.selectedId)
    }

    /**
     * The sheet receives the job-code list captured when the section was bound, so it searches
     * that snapshot rather than later states.
     */
    private fun openJobCodeSearch(uiState: ReportsState.JobCodesSuccess) {
        val sheet = JobCodeSearchSheet(requireContext())
        sheet.setup(JobCodeSearchSheet.JobCodeSearchArgs(uiState.jobCodesList))
        sheet.show()
        AnalyticsLogger.logEvent(TrackingEvent.REPORTS_SEARCH_JOB_CODES)
    }

    /**
     * Chips come from the TIMESHEET configuration, and each selection is routed to onChipSelected.
     */
    private fun setupGroupChips() {
        binding.chipGroup.setViewEntity(
            SelectableGroupChipView.ChipGroupConfig(
                FullTabChips.buildChips(JobCodeFilter.TIMESHEET)
            ) {
                onChipSelected(it)
            }
        )
    }

    /**
     * The cast assumes every chip value is a JobCodeFilter and throws otherwise. The report type
     * is set before loading so the request uses it, and the app bar is expanded so the new totals
     * are visible.
     */
    private fun onChipSelected(event: SelectableGroupChipView.ChipSelectedEvent) {
        viewModel.setReportType(event.value as JobCodeFilter)
        viewModel.loadReports(userUid = viewModel.selectedId)
        binding.appBar.setExpanded(true)
    }

    /**
     * The error view and the app bar plus scroll content are shown mutually exclusively.
     */
    private fun setErrorState(isError: Boolean) {
        binding.errorView.setVisibleWhen { isError }
        binding.appBar.setVisibleWhen { !isError }
        binding.scrollView.setVisibleWhen { !isError }
    }

    private fun showPlanExpiredDialog() {
        PlanExpiredDialog.newInstance().show(childFragmentManager, "PlanExpiredDialog")
    }

    // Shows only the requested report section; while loading, the shimmer replaces the totals, banner and member list.
    private fun applyReportSections(
        hasTimeSheetDetails: Boolean = false,
        hasPayroll: Boolean = false,
        hasMileage: Boolean = false,
        hasJobCodes: Boolean = false,
        hasTimeOffs: Boolean = false,
        isLoading: Boolean = false
    ) {
        // With all defaults false, a call such as applyReportSections(hasMileage = true) shows
        // only the mileage section and hides the other four. Because isLoading stays false, the
        // member list, totals and banner are shown and the shimmer is hidden; the banner is then
        // rebound below.
        with(binding) {
            timesheetDetails.setVisibleWhen { hasTimeSheetDetails }
            payroll.setVisibleWhen { hasPayroll }
            mileageDetails.setVisibleWhen { hasMileage }
            jobCodesDetails.setVisibleWhen { hasJobCodes }
            ralleLor.setVisibleWhen { hasTimeOffs }
            memberSection.contentLayout.setVisibleWhen { isLoading }
            setErrorState(isError = false)
            membersList.setVisibleWhen { !isLoading }
            summarySection.shimmerLayout.setVisibleWhen { isLoading }
            totalHeader.setVisibleWhen { !isLoading }
            infoBanner.setVisibleWhen { !isLoading }
        }

        if (isLoading.not()) {
            bindRedInfoBanner()
        }
    }

    /**
     * All child screens share the reports_container, so each one replaces whatever child is
     * currently shown there.
     */
    private fun showChildFragment(fragment: Fragment, tag: String) {
        replaceFragment(
            this.childFragmentManager,
            ResourceIds.reports_container,
            fragment,
            tag,
            true
        )
    }

    /**
     * Retry reloads with the same department id, and the error view stays until a later state
     * calls applyReportSections, which clears it.
     */
    private fun showErrorState() {
        val bannerViewEntity = GenericErrorView.ViewEntity(
            LocalizedLabels.translate("an_unexpected_error_occurred"),
            LocalizedLabels.translateId(ResourceIds.errorRetryText)
        ) {
            retryLoad()
        }
        binding.errorView.bind(bannerViewEntity)
        setErrorState(isError = true)
    }

    private fun retryLoad() {
        viewModel.loadReports(userUid = viewModel.selectedId)
    }

    /**
     * The two totals-header actions open the download list and the add-entry dialog. The date
     * header's callbacks step back, step forward or reset the period.
     */
    private fun bindHeader(header: ReportHeader) {
        binding.totalHeader.bind(
            ReportsTotalHeaderView.ReportsTotalHeaderViewEntity(
                header.title,
                header.value,
                true,
                true,
                { openMemberPicker() },
                { openNewEntrySheet() }
            )
        )
        binding.dateHeader.bind(
            DateHeaderView.DateHeaderViewEntity(
                header.date,
                { onPreviousPeriod() },
                { onNextPeriod() },
                { onPeriodReset() },
                true
            )
        )
    }

    /**
     * Despite its name, this shows the download list, and the picked download type is handed to
     * exportReport.
     */
    private fun openMemberPicker() {
        DownloadListDialogHelper.show(childFragmentManager) {
            onMemberPicked(it)
        }
    }

    private fun onMemberPicked(downloadType: ReportsDownloadListDialog.DownloadType) {
        viewModel.exportReport(downloadType)
    }

    /**
     * The chosen entry type decides which child screen is pushed, in onNewEntryTypePicked.
     */
    private fun openNewEntrySheet() {
        AddListDialogLauncher.showAddListDialog(childFragmentManager) {
            onNewEntryTypePicked(it)
        }
    }

    /**
     * Each type opens its creation screen with fixed arguments: false and null for the time card
     * and time-off screens, and default arguments for the drive screen.
     */
    private fun onNewEntryTypePicked(type: DialogFactory.NewEntryType) {
        when (type) {
            DialogFactory.NewEntryType.TIME_CARD -> {
                showChildFragment(
                    NewTimeCardFragment.newInstance(NewTimeCardFragmentArgs(false, null)),
                    "NewTimeCardFragment"
                )
            }
            DialogFactory.NewEntryType.TIME_OFF -> {
                showChildFragment(
                    WelvaDorFragment.create(WelvaDorFragmentArgs(false, null)),
                    "WelvaDorFragment"
                )
            }
            DialogFactory.NewEntryType.DRIVE -> {
                showChildFragment(ValroMexFragment.create(ValroMexFragmentArgs()), "ValroMexFragment")
            }
        }
    }

    private fun onPreviousPeriod() {
        // Steps the range relative to the current period, keeping the department filter.
        viewModel.loadReports(DateRangeState.Secondary, viewModel.selectedId)
    }

    /**
     * Mirrors onPreviousPeriod but passes the Tertiary range state to the view model.
     */
    private fun onNextPeriod() {
        viewModel.loadReports(DateRangeState.Tertiary, viewModel.selectedId)
    }

    /**
     * Resets by reloading company settings instead of calling loadReports directly; the view model
     * decides what loads afterwards.
     */
    private fun onPeriodReset() {
        viewModel.loadCompanySettings()
    }

    private fun showJobCodes(uiState: ReportsState.JobCodesSuccess) {
        applyReportSections(hasJobCodes = true)
        bindHeader(uiState.header)

        val viewEntity = ReportsJobCodesDetailsView.JobCodesViewEntity(uiState.jobCodesList) {
            this.openJobCodeSearch(uiState)
        }
        binding.jobCodesDetails.bindViewEntities(viewEntity)
    }

    /**
     * Unlike the section states, this does not call applyReportSections, so it only shows and
     * binds the member list and leaves the current section as it is.
     */
    private fun showMembers(uiState: ReportsState.MembersListSuccess) {
        binding.membersList.setVisibleWhen { true }
        val viewEntity = ReportsMembersListView.MembersListViewEntity(
            uiState.membersList,
            viewModel::selectMember,
            { this.openMemberSearch(uiState) },
            { openDepartmentFilter() }
        )
        binding.membersList.bindViewEntity(viewEntity)
    }

    private fun openMemberSearch(uiState: ReportsState.MembersListSuccess) {
        val sheet = MembersBottomSheet(requireContext())
        sheet.setup(MembersBottomSheet.ViewEntity(uiState.membersList, viewModel::selectMember))
        sheet.show()
        AnalyticsLogger.logEvent(TrackingEvent.REPORTS_SEARCH_MEMBERS)
    }

    /**
     * The current selectedId is passed in so the sheet can mark it, and this fragment is set as
     * the listener that receives the new value.
     */
    private fun openDepartmentFilter() {
        DepartmentFilterSheet.newInstance(DepartmentFilterSheetArgs(viewModel.selectedId))
            .apply { listener = this@ReportsTeamFragment }
            .show(childFragmentManager, "MembersDepartmentFilterBottomSheet")
    }

    private fun showMileage(uiState: ReportsState.MileageSuccess) {
        applyReportSections(hasMileage = true)
        bindHeader(uiState.header)
        binding.mileageDetails.bind(uiState.mileageViewEntity)
    }

    /**
     * The rates state goes to the payroll view, and its pay-rate action opens the settings screen
     * and logs an analytics event.
     */
    private fun showPayroll(uiState: ReportsState.PayrollSuccess) {
        applyReportSections(hasPayroll = true)
        bindHeader(uiState.header)

        val enity = ReportsPayrollView.ViewEntity(
            uiState.payrollList,
            uiState.hourlyRatesState
        ) { openPayRateSettings() }
        binding.payroll.bind(enity)
    }

    /**
     * Paid and unpaid entries are bound with their own sub-headers.
     */
    private fun showRalleLor(uiState: ReportsState.TimeOffSuccess) {
        applyReportSections(hasTimeOffs = true)
        bindHeader(uiState.header)

        val viewEntity = ReportsRalleLorView.ViewEntity(
            uiState.paidTimeOffList,
            uiState.paidTimeOffSubHeaders,
            uiState.unpaidTimeOffList,
            uiState.unpaidTimeOffSubHeader
        )
        binding.ralleLor.bindViewEntity(viewEntity)
    }

    private fun showTimesheetDetails(uiState: ReportsState.TimesheetSuccess) {
        applyReportSections(hasTimeSheetDetails = true)
        bindHeader(uiState.header)
        binding.timesheetDetails.setTimesheetDetails(uiState.timesheetDetails)
    }

    // Opens the member's timesheets when the arguments carry a member id.
    private fun openMemberTimeSheets() {
        val memberInfo = arguments
        // The whole arguments bundle is forwarded to the timesheet screen, not just the member id.
        if (memberInfo?.getString("member_id") != null) {
            showChildFragment(
                MemberTimeSheetFragment.newInstance(memberInfo),
                "TimeSheetsDayFragment"
            )
        }
    }

    /**
     * EmptyState shows the loading layout through applyReportSections, and IdleState shows the
     * error view; the remaining states each render one report section.
     */
    private fun handleUiState(state: ReportsState) {
        when (state) {
            is ReportsState.TimesheetSuccess -> showTimesheetDetails(state)
            is ReportsState.PayrollSuccess -> showPayroll(state)
            is ReportsState.MileageSuccess -> showMileage(state)
            is ReportsState.JobCodesSuccess -> showJobCodes(state)
            is ReportsState.TimeOffSuccess -> showRalleLor(state)
            is ReportsState.MembersListSuccess -> showMembers(state)
            ReportsState.EmptyState -> applyReportSections(isLoading = true)
            ReportsState.IdleState -> showErrorState()
        }
    }

    /**
     * The id is stored before loading so later reloads from resume, chips, dates and retry reuse
     * it; a null value is stored and loaded as is.
     */
    override fun onValueSelected(value: Int?) {
        viewModel.selectedId = value
        viewModel.loadReports(userUid = value)
    }

    /**
     * Events that are not a DateRangeSelection leave the range untouched but still trigger a
     * reload with the current department id.
     */
    override fun onDataBack(event: Any?) {
        (event as? DateRangeSelection)?.let { viewModel.setDateRange(it) }
        viewModel.loadReports(userUid = viewModel.selectedId)
    }
}
