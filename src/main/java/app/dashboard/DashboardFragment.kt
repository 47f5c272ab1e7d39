/*
 * Builds the dashboard in code as one scrolling column of section views, then fills each section
 * from its own view-model flow. Success binds the section's model, Error shows a translated
 * message with a retry that reloads only that section, and other states show an empty or loading
 * section. The top bar and the set-up, invite and payroll prompts are bound once when the view is
 * created. A tap either adds a screen over the activity content with a back-stack entry, or
 * switches to the bottom-navigation tab whose title matches a translated key.
 */
package app.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.resource.AppViewModelFactory
import app.config.LocalizedLabels
import app.dashboard.model.LeavesState
import app.dashboard.model.ProfileState
import app.dashboard.model.SyncState
import app.dashboard.model.TimesheetState
import app.dashboard.model.UiState
import app.dashboard2.ActivityStatus
import app.dashboard2.DashboardGridViewItem
import app.dashboard2.DashboardReportsOverview
import app.dashboard2.DashboardRequests
import app.dashboard2.DashboardTodayShiftItem
import app.dashboard2.UpcomingShifts
import app.dashboard2.ReportsOverviewStatus
import app.dashboard2.FeatureNavigationItem
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.dialog2.AddListDialogLauncher
import reports.add.DialogFactory
import app.model.NewTimeCardFragment
import app.model.NewTimeCardFragmentArgs
import app.timecard.welvador.WelvaDorFragment
import welvador.WelvaDorFragmentArgs
import valromex.viewmodel.ValroMexFragment
import app.drive.args.ValroMexFragmentArgs
import app.manageteam.ManageTeamFragment
import app.payroll.PayrollSettingsFragment
import app.timeclock.TimeClockHelper
import invite2.InviteEmployeesFragment
import overtime.settings2.OvertimeSettingsFragment
import payroll.PayrollFirstStepFragment
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.ui.dashboard.presentation.views.ConfigureYourAccountView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardAttoPayrollView
import tech.branozo.atto.ui.dashboard.presentation.views.InviteYourTeamView
import app.timeoff4.TimeOffRequestsFragment
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.launch
import app.extensions.setVisibleWhen
import tech.branozo.atto.ui.dashboard.presentation.views.AbstractRequest
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardFeatureNavigationView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardRequestsView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardShiftOrStatusView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardThisWeekView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTopBarView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardUpcomingShiftsView
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.notifications.presentation.NotificationsFragment
import tech.branozo.atto.ui.settings.SettingsFragment
import locationtracking.LocationTrackingFragment
import javax.inject.Inject

/**
 * The dashboard tab: the top bar (company and the user's first name), today's shift or clock status,
 * pending requests, this week's report figures, upcoming shifts,
 * the team activity overview (on the clock, clocked out, on break, not
 * active) as the server reports it, with a retry on error, and the grid of features (time off, settings);
 * for managers the set-up, invite and payroll prompts.
 */
class DashboardFragment : Fragment() {

    /**
     * Injected in onAttach. onViewCreated uses it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DashboardViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is already set by the time any
        // later lifecycle step needs it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The section views are built fresh in every onCreateView and stay blank until the collectors
     * in onViewCreated or bindSetUpCards bind them.
     */
    private lateinit var teamActivityView: DashboardTeamActivityView
    private lateinit var topBarView: DashboardTopBarView
    private lateinit var thisWeekView: DashboardThisWeekView
    private lateinit var shiftOrStatusView: DashboardShiftOrStatusView
    private lateinit var requestsView: DashboardRequestsView
    private lateinit var upcomingShiftsView: DashboardUpcomingShiftsView
    private lateinit var setupView: ConfigureYourAccountView
    private lateinit var inviteView: InviteYourTeamView
    private lateinit var payrollView: DashboardAttoPayrollView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        teamActivityView = DashboardTeamActivityView(requireContext())
        topBarView = DashboardTopBarView(requireContext())
        thisWeekView = DashboardThisWeekView(requireContext())
        shiftOrStatusView = DashboardShiftOrStatusView(requireContext())
        requestsView = DashboardRequestsView(requireContext())
        upcomingShiftsView = DashboardUpcomingShiftsView(requireContext())
        setupView = ConfigureYourAccountView(requireContext())
        inviteView = InviteYourTeamView(requireContext())
        payrollView = DashboardAttoPayrollView(requireContext())
        // The feature grid is fixed: three entries bound once here, labelled by translated keys,
        // and each opens its screen over the dashboard.
        val featureNavigationView = DashboardFeatureNavigationView(requireContext())
        featureNavigationView.setViewEntity(DashboardFeatureNavigationView.ViewEntity(listOf(
            FeatureNavigationItem(LocalizedLabels.translate("time_off")) { open(TimeOffRequestsFragment.newInstance()) },
            FeatureNavigationItem(LocalizedLabels.translate("settings")) { open(SettingsFragment.newInstance()) },
            FeatureNavigationItem(LocalizedLabels.translate("manage_team")) { open(ManageTeamFragment.newInstance()) }
        )))
        // The order of the addView calls is the on-screen order from top to bottom, so the three
        // prompts sit directly under the top bar.
        return ScrollView(requireContext()).apply {
            addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(topBarView)
                addView(setupView)
                addView(inviteView)
                addView(payrollView)
                addView(shiftOrStatusView)
                addView(requestsView)
                addView(thisWeekView)
                addView(teamActivityView)
                addView(upcomingShiftsView)
                addView(featureNavigationView)
            })
        }
    }

    /** Opens a screen over the main screen; Back returns here. */
    private fun open(fragment: Fragment) {
        // add rather than replace keeps the dashboard's view and its collectors alive underneath.
        // android.R.id.content places the new screen over the whole activity content, and the
        // back-stack entry lets Back pop it.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment rather than its view, so a re-created view gets the same view
        // model and its current state.
        viewModel = ViewModelProvider(this, viewModelFactory)[DashboardViewModel::class.java]
        // Each collector runs in the view's lifecycle scope, which is cancelled when the view is
        // destroyed, so it never binds views that are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            // Success binds the four counts in the order on the clock, clocked out, on break, not
            // active, and a tap opens TeamActivityMapFragment. The Error retry calls
            // refreshShiftsState, whose result comes back through this same collector. Every other
            // state shows the section empty.
            viewModel.shiftsStateFlow.collect { state ->
                when (state) {
                    is UiState.Success -> state.teamActivity.activities.let {
                        teamActivityView.bind(
                            DashboardTeamActivityView.ViewEntity(
                                item(it.onTheClock), item(it.clockedOut), item(it.onBreak), item(it.notActive)
                            ) { open(activities.TeamActivityMapFragment.newInstance()) }
                        )
                    }
                    is UiState.Error -> teamActivityView.showError(
                        LocalizedLabels.translate("something_went_wrong"), state.errorMessage
                    ) { viewModel.refreshShiftsState() }
                    else -> teamActivityView.showEmpty()
                }
            }
        }
        // The prompts are bound from stored data at view creation and do not follow any flow.
        bindSetUpCards()
        // Company and first name are read once. The plus button opens the add-entry sheet and the
        // second action opens notifications.
        topBarView.bindViewEntity(
            DashboardTopBarView.ViewEntity(viewModel.getCompanyName(), viewModel.getUserFirstName(), {
                // The plus button's sheet (as the team report's): each picked entry opens its new-entry screen.
                AddListDialogLauncher.showAddListDialog(childFragmentManager) {
                    // The when has no else branch, so it must cover every NewEntryType; adding a
                    // type requires a branch here. Each new-entry screen opens with empty
                    // arguments.
                    open(when (it) {
                        DialogFactory.NewEntryType.TIME_CARD -> NewTimeCardFragment.newInstance(NewTimeCardFragmentArgs(false, null))
                        DialogFactory.NewEntryType.TIME_OFF -> WelvaDorFragment.create(WelvaDorFragmentArgs(false, null))
                        DialogFactory.NewEntryType.DRIVE -> ValroMexFragment.create(ValroMexFragmentArgs())
                    })
                }
            }, { open(NotificationsFragment()) })
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // Success data must be a DashboardReportsOverview, or the cast throws. The four
            // figures are bound in order as estimated pay, paid hours, miles and time off, and a
            // tap goes to the timesheets tab. None and Loading show an empty section, not a
            // loading one.
            viewModel.timesheetStateFlow.collect { state ->
                when (state) {
                    is TimesheetState.Success -> (state.data as DashboardReportsOverview).let {
                        thisWeekView.bind(
                            DashboardThisWeekView.ViewEntity(
                                item(it.estimatedPay), item(it.totalPaidHours), item(it.miles), item(it.timeOff)
                            ) { openTab("timesheets") }
                        )
                    }
                    is TimesheetState.Error -> thisWeekView.showError(
                        LocalizedLabels.translate("something_went_wrong"), state.errorMessage
                    ) { viewModel.refreshTimesheetState() }
                    else -> thisWeekView.showEmpty()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only DashboardTodayShiftItem elements are kept: a list of three holding one other
            // object binds two items. Two actions go to the time clock tab, one to the schedule
            // tab and one opens the time-off requests. None and Loading show loading.
            viewModel.profileStateFlow.collect { state ->
                when (state) {
                    is ProfileState.Success -> shiftOrStatusView.bindViewEntity(
                        DashboardShiftOrStatusView.ViewEntity(
                            (state.data as List<*>).filterIsInstance<DashboardTodayShiftItem>(),
                            { openTab("time_clock") }, { openTab("schedule") },
                            { open(TimeOffRequestsFragment.newInstance()) }, { openTab("time_clock") }
                        )
                    )
                    is ProfileState.Error -> shiftOrStatusView.showError(
                        LocalizedLabels.translate("something_went_wrong"), state.errorMessage
                    ) { viewModel.refreshProfileState() }
                    else -> shiftOrStatusView.showLoading()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.leavesStateFlow.collect { state ->
                when (state) {
                    is LeavesState.Success -> (state.data as DashboardRequests).let {
                        // showSection false hides the whole section even though it is still bound
                        // below. Both list actions go to the schedule tab.
                        requestsView.setVisibleWhen { it.showSection }
                        requestsView.bind(
                            DashboardRequestsView.ViewEntity(
                                it.requests.filterIsInstance<AbstractRequest>(),
                                { openTab("schedule") }, { openTab("schedule") },
                                { open(TimeOffRequestsFragment.newInstance()) }
                            )
                        )
                    }
                    is LeavesState.Error -> requestsView.showError(
                        LocalizedLabels.translate("something_went_wrong"), state.errorMessage
                    ) { viewModel.refreshLeavesState() }
                    else -> requestsView.showLoading()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.syncStateFlow.collect { state ->
                when (state) {
                    is SyncState.Success -> (state.data as UpcomingShifts).let {
                        // As with requests, showSection decides visibility while the content is
                        // bound regardless.
                        upcomingShiftsView.setVisibleWhen { it.showSection }
                        upcomingShiftsView.showContent(
                            DashboardUpcomingShiftsView.ViewEntity(it, { openTab("schedule") }, { openTab("schedule") })
                        )
                    }
                    is SyncState.Error -> upcomingShiftsView.showError(
                        LocalizedLabels.translate("something_went_wrong"), state.errorMessage
                    ) { viewModel.refreshSyncState() }
                    else -> upcomingShiftsView.showLoading()
                }
            }
        }
        // The five loads start after their collectors are launched. Each section loads and fails
        // on its own, so one error leaves the other sections intact.
        viewModel.refreshShiftsState()
        viewModel.refreshTimesheetState()
        viewModel.refreshProfileState()
        viewModel.refreshLeavesState()
        viewModel.refreshSyncState()
    }

    /**
     * A manager whose account set-up is unfinished sees the company's defaults, each row opening
     * its settings, and the invite prompt; the payroll prompt shows when the company's feature flag is on.
     */
    private fun bindSetUpCards() {
        // With no stored payroll data, steps is null, which hides both the set-up and the invite
        // prompt.
        val steps = PayrollStore().get()?.accountSetupSteps
        val manager = viewModel.canManageCompany()
        // The card shows for a manager while any of the four steps is unfinished. Workweek,
        // payroll and location done but overtime not done means the card is visible; all four done
        // hides it.
        setupView.setVisibleWhen { manager && steps != null && !(steps.workweekStart && steps.payrollSchedule && steps.overtime && steps.locationTracking) }
        // The invite prompt shows only when invite is explicitly false, so a null steps object
        // hides it.
        inviteView.setVisibleWhen { manager && steps?.invite == false }
        payrollView.setVisibleWhen { manager && viewModel.isFeatureEnabled() }
        // With no stored settings, the defaults of a new CompanySettingsTable fill the card.
        val settings = CompanyRepository().getCompanySettings() ?: CompanySettingsTable()
        val onOff = { on: Boolean -> LocalizedLabels.translate(if (on) "on" else "off") }
        val hide = { setupView.visibility = View.GONE }
        // Names are found by id; an id with no match shows an empty string. Overtime reads "on" if
        // either weekly or daily overtime is set, and location tracking only when it equals 1. The
        // first two actions only hide the card, and two actions open the overtime settings.
        setupView.bind(ConfigureYourAccountView.ViewEntity(
            TimeClockHelper.getWeekdays().firstOrNull { it.id == settings.startDay }?.name.orEmpty(),
            TimeClockHelper.payrollSchedulers.firstOrNull { it.id == settings.payrollSchedule }?.name.orEmpty(),
            onOff(settings.isWeeklyOvertime || settings.isDailyOvertime), onOff(settings.locationTracking == 1),
            ConfigureYourAccountView.UiActions(hide, hide, { open(OvertimeSettingsFragment.create()) },
                { open(PayrollSettingsFragment.newInstance()) }, { open(OvertimeSettingsFragment.create()) },
                { open(LocationTrackingFragment.newInstance()) }, { open(SettingsFragment.newInstance()) })
        ))
        // Dismissing only sets GONE. The next bindSetUpCards, on a new view, shows the prompt
        // again if the stored steps still call for it.
        inviteView.bind(InviteYourTeamView.ViewEntity({ open(InviteEmployeesFragment.newInstance()) }, { inviteView.visibility = View.GONE }))
        // The payroll prompt opens a dialog in childFragmentManager instead of a screen over the
        // activity.
        payrollView.setViewEntity(DashboardAttoPayrollView.ViewEntity { PayrollFirstStepFragment.create().show(childFragmentManager, null) })
    }

    /** Switches the main screen to the tab of that label key (all reports: the timesheets tab). */
    private fun openTab(key: String) {
        // The host must be a BottomNavigationActivity, or the cast throws. A tab is matched by its
        // visible title against the translated key, so openTab("schedule") selects the item titled
        // with translate("schedule"). When no title matches, nothing happens.
        val navigation = (requireActivity() as BottomNavigationActivity).bottomNavigation
        (0 until navigation.menu.size()).map { navigation.menu.getItem(it) }
            .firstOrNull { it.title == LocalizedLabels.translate(key) }?.let { navigation.selectedItemId = it.itemId }
    }

    /**
     * The value fills the item's first slot and the label its second.
     */
    private fun item(status: ReportsOverviewStatus) = DashboardGridViewItem(status.value, status.label)

    /**
     * The count is shown as text, so 3 becomes "3", with the status color passed through.
     */
    private fun item(status: ActivityStatus) =
        DashboardGridViewItem(status.count.toString(), status.text, status.color)

    companion object {
        fun newInstance() = DashboardFragment()
    }
}
