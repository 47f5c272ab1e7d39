/*
 * Drives the app's timesheet and team report screens under Robolectric against BackendServer,
 * checking that what the screens and the TimeSheetViewModel show matches what the server state
 * holds. Each test logs in through LoginActivity, seeds data through AttoApiProvider.attoApi or
 * the server's route lists, then opens BottomNavigationActivity and polls with waitFor until the
 * asynchronous loads land. The view helpers (first, find, row, texts, names, member, teamRows)
 * walk view trees depth-first and bind adapter rows by hand, so assertions can read rows that were
 * never laid out. Expected figures come from the seeded clock-in and clock-out times, such as
 * 07:30 to 12:00 giving 4:30.
 */
package tech.branozo.atto

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.test.platform.app.InstrumentationRegistry
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import android.view.ViewGroup
import app.member.report.MemberReportFragment
import app.reports.model.ReportsTeamFragment
import app.teams.ui.TimeEntryDetailFragment
import app.timesheet.TimeSheetViewModel
import app.ui.binding.ProfileCardBinding
import sheet.DepartmentFilterSheet
import ui.reports.timecard.TimeCardReportsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.ReportRoutes
import stubs.backend.TeamRoutes
import app.dashboard.DashboardFragment
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.payrate.PayRateResponse
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardThisWeekView
import tech.branozo.atto.network.newTimeEntry.NewTimeEntryRequest
import tech.branozo.atto.network.request.AddUserInDepartmentRequest
import tech.branozo.atto.network.request.UpdateNameRequest
import tech.branozo.atto.network.timesheetShowResponse.TimeEntry
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * Timesheets: a member logged in through the login screen sees its week of entries as the
 * stand-in backend holds them, through the app's Dagger-made TimeSheetViewModel; manual entries
 * posted and edited through the app's API show in the next load; the team's week lists each
 * member's hours.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    /**
     * Clears the WorkManagerImpl singleton after every test, so the next test's activities do not
     * reuse the instance left by the previous one.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Runs once for the whole class, so the three accounts below exist for every test; tests that
     * need more members register them inside the test body.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            // For the rest of the run, any code reading java.vm.name gets "Dalvik"; it is set
            // after the server starts and before any activity is built.
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("rita.reports@example.com", "secret-123", "Rita Reports")
            BackendServer.registerUser("tara.timesheets@example.com", "secret-123", "Tara Tab")
            BackendServer.registerUser("wes.week@example.com", "secret-123", "Wes Week")
        }
    }

    /**
     * Polls until done() is true or the deadline passes, and returns silently on timeout; callers
     * therefore assert the same condition again afterwards to turn a timeout into a failure.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs posted callbacks and LiveData deliveries; the short
            // sleep lets background threads make progress between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Logs in through the login screen and returns the app's timesheet view model, made by its Dagger graph. */
    private fun loginAndGetViewModel(): TimeSheetViewModel {
        login("rita.reports@example.com")
        // setup() runs create, start and resume, so the activity starts from the state the login
        // above left behind.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val fragment = TimeEntryDetailFragment.createFragment()
        // commitNow attaches the fragment before returning, so viewModelFactory is read from an
        // attached fragment on the next line.
        main.supportFragmentManager.beginTransaction().add(fragment, "detail").commitNow()
        // The view model is scoped to this fragment, so later calls with the same fragment and
        // factory get the same instance.
        return ViewModelProvider(fragment, fragment.viewModelFactory)[TimeSheetViewModel::class.java]
    }

    private fun login(email: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The two fields are filled before the click, so the submit reads both values.
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var started = false
        // nextStartedActivity hands out each started intent once, so the flag remembers the first
        // sighting across polls; the test fails if LoginActivity starts nothing within ten
        // seconds.
        waitFor { shadowOf(login).nextStartedActivity?.let { started = true }; started }
        assertTrue(started)
    }

    @Test
    fun timesheetsTabShowsTheWeeksEntriesAndOpensADay() {
        // Tara's company has a paid plan, so the day screen lets her delete entries.
        val tara = BackendServer.state.account("tara.timesheets@example.com")!!
        // Sets the flag directly in the server state before login, so the app reads the paid plan
        // when it loads the company.
        BackendServer.state.companies.getValue(tara.user.currentCompany!!).isSubscribed = true
        login("tara.timesheets@example.com")
        // with(MONDAY) gives the Monday of the current ISO week, the same week the team page shows
        // on open.
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        AttoApiProvider.attoApi.createManualEntry(NewTimeEntryRequest(dates = listOf(monday.toString()), clockIn = "07:30", clockOut = "12:00")).blockingGet()

        // The user taps the timesheets tab, then her own row in the team report.
        val team = openTeamPage()
        val row = member(team, "Tara Tab")
        // 07:30 to 12:00 is 4 h 30 min, shown as "4:30" in the row title.
        assertEquals("4:30", row.title.text.toString())
        row.root.performClick()
        // Her report shows the week's seven days; Monday holds the entry the server keeps, with its total.
        var days: RecyclerView? = null
        waitFor {
            // The member report is a child fragment of the team page; its day list is the first
            // RecyclerView found under R.id.workingHours.
            days = team.childFragmentManager.fragments.firstOrNull { it is MemberReportFragment }?.view?.findViewById<View>(R.id.workingHours)?.let { first(it) }
            // Waits for all seven days and for position 0 to be laid out, since the next lines
            // read the real on-screen holder rather than a row() copy.
            days?.adapter?.itemCount == 7 && days!!.findViewHolderForAdapterPosition(0) != null
        }
        // Position 0 is Monday, where the seeded entry lies.
        val mondayRow = days!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(texts(mondayRow).toString(), "07:30 - 12:00" in texts(mondayRow) && "4:30" in texts(mondayRow))

        // Tapping the day opens its time card report, which shows the entry.
        mondayRow.performClick()
        var cards: RecyclerView? = null
        waitFor {
            cards = team.childFragmentManager.fragments.firstOrNull { it is TimeCardReportsFragment }?.view?.findViewById(R.id.timeCardList)
            (cards?.adapter?.itemCount ?: 0) > 0
        }
        val card = row(cards!!, 0)
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf("07:30", "12:00")))

        // Delete, then confirm: the server no longer holds the entry.
        val id = ReportRoutes.entries.single { it.uid == tara.user.uid }.id
        card.findViewById<View>(R.id.nextButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's second button confirms the delete; the entry disappears from
        // ReportRoutes.entries only after the app's request reaches the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        waitFor { ReportRoutes.entries.none { it.id == id } }
        assertTrue(ReportRoutes.entries.none { it.id == id })
    }

    private fun load(viewModel: TimeSheetViewModel, from: String, to: String): TimeSheetViewModel.TimeSheetData {
        // Clearing the value first means the wait below can only end on the result of this load,
        // not on an earlier one.
        viewModel.timeSheetLiveData.value = null
        // With null as the member, the sheet loaded is the logged-in user's own, as the name check
        // in the caller shows.
        viewModel.loadMemberTimeSheets(null, from, to)
        waitFor { viewModel.timeSheetLiveData.value != null }
        return viewModel.timeSheetLiveData.value!!
    }

    @Test
    fun ownWeekShowsTheEntriesAndTotalsTheServerHolds() {
        val viewModel = loginAndGetViewModel()
        val api = AttoApiProvider.attoApi
        // One request makes entries on 2026-12-07 (a Monday) and 2026-12-09, each 08:00 to 16:30.
        api.createManualEntry(NewTimeEntryRequest(dates = listOf("2026-12-07", "2026-12-09"), clockIn = "08:00", clockOut = "16:30")).blockingGet()
        // 2026-12-20 is the following Sunday, outside the week loaded below, so it must not count
        // in that week's totals.
        api.createManualEntry(NewTimeEntryRequest(dates = listOf("2026-12-20"), clockIn = "09:00", clockOut = "10:00")).blockingGet()

        val week = load(viewModel, "2026-12-07", "2026-12-13").timeSheet
        assertEquals("Rita Reports", week.member.name)
        // Seven entries, one per day from Monday to Sunday, including days with no work.
        assertEquals(7, week.entries.size)
        assertEquals("08:00", week.entries[0].entry!!.start)
        assertEquals("16:30", week.entries[0].entry!!.end)
        // Index 1 is Tuesday 2026-12-08, which has no entry.
        assertNull(week.entries[1].entry)
        assertEquals("8:30", week.entries[2].time)
        // Two days of 8:30 each give 17:00 paid hours.
        assertEquals("17:00", week.payroll!!.paidHours)
        // The next week starts where this one ends.
        assertEquals("2026-12-14", week.period.nextFrom)
        assertEquals("2026-12-20", week.period.nextTo)

        // An entry edited through the app's API shows its new times in the next load.
        val id = week.entries[2].entry!!.id!!
        // Index 2 is Wednesday 2026-12-09; its id comes from the load above so the edit targets
        // that entry.
        api.editTimeEntry(id, TimeEntry(id = id, date = "2026-12-09", clockIn = "10:00", clockOut = "12:15")).blockingGet()
        val edited = load(viewModel, "2026-12-07", "2026-12-13").timeSheet
        assertEquals("2:15", edited.entries[2].time)
        // 8:30 on Monday plus the edited 2:15 gives 10:45.
        assertEquals("10:45", edited.payroll!!.paidHours)

        // The entry opens with its timeline.
        viewModel.fetchUser(id)
        waitFor { viewModel.timeSheetsLiveData.value != null }
        val detail = viewModel.timeSheetsLiveData.value!!.timeEntryDetails
        // The timeline holds the clock-in and clock-out times of the edited entry, in that order.
        assertEquals(listOf("10:00", "12:15"), detail.timeEntry!!.timeline.map { it.time })
        assertEquals("2:15", detail.timeEntry!!.time)
        assertTrue(detail.timeEntry!!.canEditMemberNote)
    }

    /** The user taps the timesheets tab; the team reports screen shows once its members' list arrived. */
    private fun openTeamPage(): ReportsTeamFragment {
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = main.bottomNavigation
        // The tab is picked by its translated title rather than its menu position; first() throws
        // if no item matches.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("timesheets") }.itemId
        var team: ReportsTeamFragment? = null
        waitFor {
            // Polls until the fragment exists, has a view, and its members list holds at least one
            // row.
            team = main.supportFragmentManager.fragments.filterIsInstance<ReportsTeamFragment>().firstOrNull()
            (team?.view?.let { teamRows(team!!).adapter?.itemCount } ?: 0) > 0
        }
        return team!!
    }

    /**
     * The member list is the first RecyclerView under R.id.members_list; the !! fails the test if
     * there is none.
     */
    private fun teamRows(team: ReportsTeamFragment): RecyclerView = first(team.requireView().findViewById(R.id.members_list))!!

    /** The names of the team report's member rows. */
    private fun names(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).map { ProfileCardBinding.bind(row(list, it)).name.text.toString() }

    /**
     * Returns the first row whose name matches; first() throws NoSuchElementException when no
     * member has that name.
     */
    private fun member(team: ReportsTeamFragment, name: String) = teamRows(team).let { list ->
        (0 until list.adapter!!.itemCount).map { ProfileCardBinding.bind(row(list, it)) }.first { it.name.text.toString() == name }
    }

    /**
     * Depth-first in child order; returns the view itself when it is a RecyclerView, so lists
     * nested inside a found list are never reached.
     */
    private fun first(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it)) } }

    /** Row [position] of [list] as its adapter makes and binds it, whether or not it is on screen. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, position: Int): View {
        // The cast lets the test call createViewHolder and bindViewHolder whatever the adapter's
        // holder type is.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each call creates and binds a new holder, so two calls for one position return two
        // different views; click listeners set while binding still work on them.
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /**
     * Collects every TextView's text depth-first in child order; buttons and edit fields count
     * too, and any other leaf view adds nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun memberSearchFindsAMemberAndOpensTheirReport() {
        login("rita.reports@example.com")
        val rita = BackendServer.state.account("rita.reports@example.com")!!.user
        // Tom is registered into Rita's company after she logs in, so he only shows up once the
        // team list is loaded.
        val tom = BackendServer.registerUser("tom.reports@example.com", "secret-123", "Tom Team", 3, rita.currentCompany)
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        // The uid makes the entry Tom's, even though the request goes out under Rita's login.
        AttoApiProvider.attoApi.createManualEntry(NewTimeEntryRequest(uid = tom.uid, dates = listOf(monday.toString()), clockIn = "07:00", clockOut = "11:00")).blockingGet()

        // The admin's team report lists each member with the week's hours the server holds.
        val team = openTeamPage()
        waitFor { "Tom Team" in names(teamRows(team)) }
        // 07:00 to 11:00 is 4:00.
        assertEquals("4:00", member(team, "Tom Team").title.text.toString())
        assertTrue("Rita Reports" in names(teamRows(team)))

        // The members' search narrows the rows; Tom's row opens his report.
        team.requireView().findViewById<View>(R.id.members_list).findViewById<View>(R.id.action_button).performClick()
        // Idling delivers the click so the search dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The filtering is expected right away: the results list is read on the next lines without
        // any wait.
        sheet.findViewById<TextView>(R.id.searchInput).text = "tom"
        val found = sheet.findViewById<RecyclerView>(R.id.resultsList)
        assertEquals(listOf("Tom Team"), names(found))
        row(found, 0).performClick()
        var report: View? = null
        waitFor {
            report = team.childFragmentManager.fragments.firstOrNull { it is MemberReportFragment }?.view
            report?.findViewById<View>(R.id.totalHeader)?.let { texts(it) }?.contains("Tom Team") == true
        }
        assertTrue(texts(report!!.findViewById(R.id.totalHeader)).contains("Tom Team"))
        // Picking a result also closes the search dialog.
        assertTrue(!sheet.isShowing)
        // Back closes his report, back to the team report on the tab.
        team.requireActivity().onBackPressed()
        waitFor { team.childFragmentManager.fragments.none { it is MemberReportFragment } }
        assertTrue(team.childFragmentManager.fragments.none { it is MemberReportFragment } && !team.requireActivity().isFinishing)
    }

    @Test
    fun teamPageFilteredByADepartmentListsOnlyItsMembers() {
        login("rita.reports@example.com")
        val rita = BackendServer.state.account("rita.reports@example.com")!!.user
        val dana = BackendServer.registerUser("dana.reports@example.com", "secret-123", "Dana Dept", 3, rita.currentCompany)
        val api = AttoApiProvider.attoApi
        // blockingFirst waits for the department to be created and returns it, so its id can be
        // used at once.
        val field = api.createCompanyDepartment(UpdateNameRequest("Field")).blockingFirst()
        api.addUserInDepartment(AddUserInDepartmentRequest(dana.id!!, field.id)).blockingFirst()

        // The main screen brings the company's departments; the members list's filter lists them.
        val team = openTeamPage()
        // The filter sheet is shown with the tag "MembersDepartmentFilterBottomSheet" as a child
        // of the team fragment.
        team.requireView().findViewById<View>(R.id.members_list).findViewById<View>(R.id.back_button).performClick()
        var sheet: View? = null
        // A lambda rather than a value, because sheet is reassigned on each poll.
        val departments = { sheet?.findViewById<RecyclerView>(R.id.actionItemList) }
        waitFor {
            sheet = (team.childFragmentManager.findFragmentByTag("MembersDepartmentFilterBottomSheet") as DepartmentFilterSheet?)?.view
            (departments()?.adapter?.itemCount ?: 0) > 0
        }
        (0 until departments()!!.adapter!!.itemCount).map { row(departments()!!, it) }
            .first { it.findViewById<TextView>(R.id.row_label).text.toString() == "Field" }.performClick()
        // The sheet's action button applies the chosen department to the team report.
        sheet!!.findViewById<View>(R.id.actionButton).performClick()

        // The team report reloads with only the department's members.
        waitFor { names(teamRows(team)) == listOf("Dana Dept") }
        assertEquals(listOf("Dana Dept"), names(teamRows(team)))

        // A step to the previous week keeps the filter.
        val header = team.requireView().findViewById<View>(R.id.date_header)
        val week = header.findViewById<TextView>(R.id.toolbar_title).text.toString()
        header.findViewById<View>(R.id.toolbar_more_button).performClick()
        // If the filter holds, the list never changes from Dana alone, so this wait runs its full
        // 4 seconds; it only gives the reload time to finish before the assertion below.
        waitFor(4) { header.findViewById<TextView>(R.id.toolbar_title).text.toString() != week && names(teamRows(team)) != listOf("Dana Dept") }
        assertEquals(listOf("Dana Dept"), names(teamRows(team)))
    }

    @Test
    fun theDownloadSheetIsSavedWhenTheAppGoesToTheBackground() {
        login("rita.reports@example.com")
        val team = openTeamPage()
        // On the total header, this button opens the download list, shown as a child fragment
        // tagged "DownloadListDialog".
        team.requireView().findViewById<View>(R.id.total_header).findViewById<View>(R.id.playback_controls_previous_button).performClick()
        waitFor { team.childFragmentManager.findFragmentByTag("DownloadListDialog")?.view != null }
        // Leaving the app: the screen's saved state, the sheet's arguments included, is written to a parcel.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(team.requireActivity(), it) }
        // writeBundle throws on any value in the saved state that cannot be parcelled; there is no
        // assertion, so the test passes when nothing throws.
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    @Test
    fun downloadSheetSendsTheChosenReportForTheShownWeek() {
        login("rita.reports@example.com")
        val team = openTeamPage()
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)

        // The total's download button opens the report list; the user picks the job code report.
        team.requireView().findViewById<View>(R.id.total_header).findViewById<View>(R.id.playback_controls_previous_button).performClick()
        var list: RecyclerView? = null
        waitFor {
            list = team.childFragmentManager.findFragmentByTag("DownloadListDialog")?.view?.findViewById(R.id.recyclerView)
            // The download list is expected to offer exactly three reports.
            list?.adapter?.itemCount == 3
        }
        (0 until 3).map { row(list!!, it) }.first { texts(it).contains(LocalizedLabels.translateId(R.string.job_code_report_title)) }.performClick()

        // The server holds the request: the job code report of the week on screen, for the caller.
        waitFor { ReportRoutes.sentReports.any { it.email == "rita.reports@example.com" } }
        val report = ReportRoutes.sentReports.last { it.email == "rita.reports@example.com" }
        // The job code pick is expected to arrive at the server as type 1.
        assertEquals(1, report.type)
        assertEquals(monday, report.from)
        // The range covers Monday to Sunday, the week shown on open.
        assertEquals(monday.plusDays(6), report.to)
        // Idling lets the dismissal run, so the dialog fragment is removed by the next check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(team.childFragmentManager.findFragmentByTag("DownloadListDialog"))
    }

    @Test
    fun aRangeEndingBeforeItStartsIsAnError() {
        val viewModel = loginAndGetViewModel()
        // The from date is later than the to date, so the load must fail.
        viewModel.loadMemberTimeSheets(null, "2026-12-13", "2026-12-07")
        waitFor { viewModel.eventLiveData.value is UiMessage.Error }
        assertTrue(viewModel.eventLiveData.value is UiMessage.Error)
        // The failed load leaves the sheet data unset.
        assertNull(viewModel.timeSheetLiveData.value)
    }

    @Test
    fun dashboardThisWeekWidgetShowsTheHoursOfAFinishedTimeSheetAndOpensTheTimesheetsTab() {
        // Wes finished a sheet this Monday, 08:00-10:30 (synced as the time clock does); his pay rate is 20 an hour.
        login("wes.week@example.com")
        val wes = BackendServer.state.account("wes.week@example.com")!!.user
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        // status = 1 with both start and end set is the finished sheet the test relies on; 08:00
        // to 10:30 is 2:30.
        AttoApiProvider.attoApi.syncTimeSheet(TimeSheetResponse(userId = wes.id, companyId = wes.currentCompany,
            start = "$monday 08:00:00", end = "$monday 10:30:00", status = 1)).execute()
        // The pay rate is added straight to TeamRoutes.payRates and applies from this Monday, so
        // it covers the synced sheet.
        TeamRoutes.payRates.add(PayRateResponse(uid = wes.uid, hourlyRate = 20f, effectiveFrom = monday.toString()))

        // The dashboard (first tab) shows this week's figures.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        var week: DashboardThisWeekView? = null
        waitFor {
            week = main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view?.let { find(it) }
            // Waits until the widget's grid is actually visible, which requires the dashboard to
            // have loaded its week.
            week?.binding?.gridView?.isShown == true
        }
        val grid = week!!.binding.gridView.binding
        assertEquals("Total paid hours: 2:30", grid.fourthItemView.binding.let { "${it.titleView.text}: ${it.subtitleView.text}" })
        // 2.5 hours at 20 an hour gives 50.00.
        assertEquals("Estimated pay: 50.00", grid.thirdItemView.binding.let { "${it.titleView.text}: ${it.subtitleView.text}" })

        // Its title opens all reports: the timesheets tab.
        week!!.binding.titleView.performClick()
        // The tab counts as open only once the team reports fragment has resumed.
        waitFor { main.supportFragmentManager.fragments.any { it is ReportsTeamFragment && it.isResumed } }
        assertEquals(LocalizedLabels.translate("timesheets"), main.bottomNavigation.menu.findItem(main.bottomNavigation.selectedItemId).title)
    }

    /**
     * Depth-first search in child order for the first DashboardThisWeekView; returns null when the
     * tree holds none.
     */
    private fun find(view: View): DashboardThisWeekView? = when (view) {
        is DashboardThisWeekView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
