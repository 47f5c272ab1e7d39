package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.teams.ui.MemberTimeSheetFragment
import app.teams.ui.ReportsFragment
import app.teams.ui.TimeEntryDetailFragment
import app.teams.ui.WorkHoursFragment
import app.timesheet.ReportsHost
import app.dialog.DepartmentFilterDialog
import app.timesheet.TimeSheetViewModel
import app.teams.ui.TeamMembersFragment
import com.google.android.material.tabs.TabLayout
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
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("rita.reports@example.com", "secret-123", "Rita Reports")
            BackendServer.registerUser("tara.timesheets@example.com", "secret-123", "Tara Tab")
            BackendServer.registerUser("wes.week@example.com", "secret-123", "Wes Week")
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Logs in through the login screen and returns the app's timesheet view model, made by its Dagger graph. */
    private fun loginAndGetViewModel(): TimeSheetViewModel {
        login("rita.reports@example.com")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val fragment = TimeEntryDetailFragment.createFragment()
        main.supportFragmentManager.beginTransaction().add(fragment, "detail").commitNow()
        return ViewModelProvider(fragment, fragment.viewModelFactory)[TimeSheetViewModel::class.java]
    }

    private fun login(email: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var started = false
        waitFor { shadowOf(login).nextStartedActivity?.let { started = true }; started }
        assertTrue(started)
    }

    @Test
    fun timesheetsTabShowsTheWeeksEntriesAndOpensADay() {
        // Tara's company has a paid plan, so the day screen lets her delete entries.
        val tara = BackendServer.state.account("tara.timesheets@example.com")!!
        BackendServer.state.companies.getValue(tara.user.currentCompany!!).isSubscribed = true
        login("tara.timesheets@example.com")
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        AttoApiProvider.attoApi.createManualEntry(NewTimeEntryRequest(dates = listOf(monday.toString()), clockIn = "07:30", clockOut = "12:00")).blockingGet()

        // The user taps the timesheets tab, then her own row on the team page.
        val host = openTeamPage()
        val row = teamRows(host).getChildAt(0)
        assertEquals("Tara Tab", row.findViewById<TextView>(R.id.Xv).text.toString())
        row.performClick()
        var reports: ReportsFragment? = null
        var list: RecyclerView? = null
        waitFor {
            reports = host.childFragmentManager.fragments.firstOrNull { it is ReportsFragment } as ReportsFragment?
            val workHours = reports?.childFragmentManager?.fragments?.firstOrNull { it is WorkHoursFragment }
            list = workHours?.view?.findViewById(R.id.bookmarksRecyclerView)
            (list?.adapter?.itemCount ?: 0) == 7 && list!!.childCount > 0
        }
        // The week's seven days show; Monday holds the entry the server keeps, with its total.
        assertEquals(7, list!!.adapter!!.itemCount)
        assertEquals("Tara Tab", reports!!.view!!.findViewById<TextView>(R.id.appBarTitle).text.toString())
        val mondayRow = list!!.getChildAt(0)
        assertEquals("07:30", mondayRow.findViewById<TextView>(R.id.startTime).text.toString())
        assertEquals("4:30", mondayRow.findViewById<TextView>(R.id.txtTime).text.toString())

        // Tapping the day opens its timesheet; its timeline page shows the entry's total.
        mondayRow.performClick()
        var detail: View? = null
        waitFor {
            val day = reports!!.childFragmentManager.fragments.firstOrNull { it is MemberTimeSheetFragment }
            detail = day?.childFragmentManager?.fragments?.firstOrNull { it is TimeEntryDetailFragment }?.view
            detail?.findViewById<TextView>(R.id.label_one)?.text?.toString() == "4:30"
        }
        assertEquals("4:30", detail!!.findViewById<TextView>(R.id.label_one).text.toString())

        // Delete, then confirm: the server no longer holds the entry.
        val id = ReportRoutes.entries.single { it.uid == tara.user.uid }.id
        detail!!.findViewById<View>(R.id.icon_second).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        waitFor { ReportRoutes.entries.none { it.id == id } }
        assertTrue(ReportRoutes.entries.none { it.id == id })
    }

    private fun load(viewModel: TimeSheetViewModel, from: String, to: String): TimeSheetViewModel.TimeSheetData {
        viewModel.timeSheetLiveData.value = null
        viewModel.loadMemberTimeSheets(null, from, to)
        waitFor { viewModel.timeSheetLiveData.value != null }
        return viewModel.timeSheetLiveData.value!!
    }

    @Test
    fun ownWeekShowsTheEntriesAndTotalsTheServerHolds() {
        val viewModel = loginAndGetViewModel()
        val api = AttoApiProvider.attoApi
        api.createManualEntry(NewTimeEntryRequest(dates = listOf("2026-12-07", "2026-12-09"), clockIn = "08:00", clockOut = "16:30")).blockingGet()
        api.createManualEntry(NewTimeEntryRequest(dates = listOf("2026-12-20"), clockIn = "09:00", clockOut = "10:00")).blockingGet()

        val week = load(viewModel, "2026-12-07", "2026-12-13").timeSheet
        assertEquals("Rita Reports", week.member.name)
        assertEquals(7, week.entries.size)
        assertEquals("08:00", week.entries[0].entry!!.start)
        assertEquals("16:30", week.entries[0].entry!!.end)
        assertNull(week.entries[1].entry)
        assertEquals("8:30", week.entries[2].time)
        assertEquals("17:00", week.payroll!!.paidHours)
        // The next week starts where this one ends.
        assertEquals("2026-12-14", week.period.nextFrom)
        assertEquals("2026-12-20", week.period.nextTo)

        // An entry edited through the app's API shows its new times in the next load.
        val id = week.entries[2].entry!!.id!!
        api.editTimeEntry(id, TimeEntry(id = id, date = "2026-12-09", clockIn = "10:00", clockOut = "12:15")).blockingGet()
        val edited = load(viewModel, "2026-12-07", "2026-12-13").timeSheet
        assertEquals("2:15", edited.entries[2].time)
        assertEquals("10:45", edited.payroll!!.paidHours)

        // The entry opens with its timeline.
        viewModel.fetchUser(id)
        waitFor { viewModel.timeSheetsLiveData.value != null }
        val detail = viewModel.timeSheetsLiveData.value!!.timeEntryDetails
        assertEquals(listOf("10:00", "12:15"), detail.timeEntry!!.timeline.map { it.time })
        assertEquals("2:15", detail.timeEntry!!.time)
        assertTrue(detail.timeEntry!!.canEditMemberNote)
    }

    /** The user taps the timesheets tab; the host shows its team page once the team's week arrived. */
    private fun openTeamPage(): ReportsHost {
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = main.bottomNavigation
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("timesheets") }.itemId
        var host: ReportsHost? = null
        waitFor {
            host = main.supportFragmentManager.fragments.firstOrNull { it is ReportsHost } as ReportsHost?
            host?.view != null
        }
        val tabs = host!!.view!!.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == LocalizedLabels.translate("team") })!!.select()
        waitFor { host!!.childFragmentManager.fragments.any { it is TeamMembersFragment && (teamRows(host!!).childCount) > 0 } }
        return host!!
    }

    private fun teamRows(host: ReportsHost): RecyclerView =
        host.childFragmentManager.fragments.first { it is TeamMembersFragment }.view!!.findViewById(R.id.shimmerList2Recycler)

    @Test
    fun teamPageListsEachMembersHoursAndOpensAMembersWeek() {
        login("rita.reports@example.com")
        val rita = BackendServer.state.account("rita.reports@example.com")!!.user
        val tom = BackendServer.registerUser("tom.reports@example.com", "secret-123", "Tom Team", 3, rita.currentCompany)
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        AttoApiProvider.attoApi.createManualEntry(NewTimeEntryRequest(uid = tom.uid, dates = listOf(monday.toString()), clockIn = "07:00", clockOut = "11:00")).blockingGet()

        // The admin's team page lists each member with the week's hours the server holds.
        val host = openTeamPage()
        val rows = teamRows(host)
        val hours = (0 until rows.childCount).map { rows.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.Xv).text.toString() to it.findViewById<TextView>(R.id.xv).text.toString() }
        assertEquals("4:00", hours["Tom Team"])
        assertTrue("Rita Reports" in hours)
        val label = host.view!!.findViewById<TextView>(R.id.pagerTitle)
        val fmt = java.time.format.DateTimeFormatter.ofPattern("MMM d", java.util.Locale.ENGLISH)
        assertEquals("${monday.format(fmt)} - ${monday.plusDays(6).format(fmt)}", label.text.toString())

        // The previous-period arrow loads the week before, where Tom has no hours.
        host.view!!.findViewById<View>(R.id.iconStart).performClick()
        waitFor { label.text.toString() == "${monday.minusDays(7).format(fmt)} - ${monday.minusDays(1).format(fmt)}" && rows.isShown }
        assertEquals("0:00", (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.Xv).text.toString() == "Tom Team" }.findViewById<TextView>(R.id.xv).text.toString())

        // Searching narrows the rows; Tom's row opens his week.
        host.view!!.findViewById<TextView>(R.id.searchEditText).text = "tom"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rows.adapter!!.itemCount)
        rows.getChildAt(0).performClick()
        var reports: ReportsFragment? = null
        waitFor {
            reports = host.childFragmentManager.fragments.firstOrNull { it is ReportsFragment } as ReportsFragment?
            reports?.view?.findViewById<TextView>(R.id.appBarTitle)?.text?.toString() == "Tom Team"
        }
        assertEquals("Tom Team", reports!!.view!!.findViewById<TextView>(R.id.appBarTitle).text.toString())
        assertEquals(tom.uid, reports!!.arguments!!.getString("userId"))
    }

    @Test
    fun teamPageFilteredByADepartmentListsOnlyItsMembers() {
        login("rita.reports@example.com")
        val rita = BackendServer.state.account("rita.reports@example.com")!!.user
        val dana = BackendServer.registerUser("dana.reports@example.com", "secret-123", "Dana Dept", 3, rita.currentCompany)
        val api = AttoApiProvider.attoApi
        val field = api.createCompanyDepartment(UpdateNameRequest("Field")).blockingFirst()
        api.addUserInDepartment(AddUserInDepartmentRequest(dana.id!!, field.id)).blockingFirst()

        // The main screen brings the company's departments; the team page's filter lists them.
        val host = openTeamPage()
        host.view!!.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.iconView).performClick()
        waitFor { ShadowDialog.getLatestDialog() is DepartmentFilterDialog }
        val dialog = ShadowDialog.getLatestDialog() as DepartmentFilterDialog
        val departments = dialog.findViewById<RecyclerView>(R.id.departmentsList)
        waitFor { departments.childCount > 0 }
        (0 until departments.childCount).map { departments.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtName).text.toString() == "Field" }.performClick()
        dialog.findViewById<View>(R.id.showResultsButton).performClick()

        // The team page reloads with only the department's members.
        val rows = teamRows(host)
        val names = { (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.Xv).text.toString() } }
        waitFor { names() == listOf("Dana Dept") }
        assertEquals(listOf("Dana Dept"), names())
    }

    @Test
    fun downloadSheetSendsTheChosenReportForTheShownWeek() {
        login("rita.reports@example.com")
        val host = openTeamPage()
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)

        // The download icon opens the report type sheet; the user picks the job code report and sends it.
        host.view!!.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.thirdActionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.options_title).performClick()
        sheet.findViewById<View>(R.id.options_action_button).performClick()

        // The server holds the request: the job code report of the week on screen, for the caller.
        waitFor { ReportRoutes.sentReports.any { it.email == "rita.reports@example.com" } }
        val report = ReportRoutes.sentReports.last { it.email == "rita.reports@example.com" }
        assertEquals(1, report.type)
        assertEquals(monday, report.from)
        assertEquals(monday.plusDays(6), report.to)
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun aRangeEndingBeforeItStartsIsAnError() {
        val viewModel = loginAndGetViewModel()
        viewModel.loadMemberTimeSheets(null, "2026-12-13", "2026-12-07")
        waitFor { viewModel.eventLiveData.value is UiMessage.Error }
        assertTrue(viewModel.eventLiveData.value is UiMessage.Error)
        assertNull(viewModel.timeSheetLiveData.value)
    }

    @Test
    fun weekTotalsAddUpMinutesAcrossDays() {
        assertEquals("0:00", ReportRoutes.hours(0))
        assertEquals("17:05", ReportRoutes.hours(17 * 60 + 5))
        // Without a start date the range is the current week, Monday to Sunday.
        val (from, to) = ReportRoutes.range(null, null)!!
        assertEquals(java.time.DayOfWeek.MONDAY, from.dayOfWeek)
        assertEquals(6L, java.time.temporal.ChronoUnit.DAYS.between(from, to))
        assertNull(ReportRoutes.range("2026-12-13", "2026-12-07"))
    }

    @Test
    fun dashboardThisWeekWidgetShowsTheHoursOfAFinishedTimeSheetAndOpensTheTimesheetsTab() {
        // Wes finished a sheet this Monday, 08:00-10:30 (synced as the time clock does); his pay rate is 20 an hour.
        login("wes.week@example.com")
        val wes = BackendServer.state.account("wes.week@example.com")!!.user
        val monday = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        AttoApiProvider.attoApi.syncTimeSheet(TimeSheetResponse(userId = wes.id, companyId = wes.currentCompany,
            start = "$monday 08:00:00", end = "$monday 10:30:00", status = 1)).execute()
        TeamRoutes.payRates.add(PayRateResponse(uid = wes.uid, hourlyRate = 20f, effectiveFrom = monday.toString()))

        // The dashboard (first tab) shows this week's figures.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        var week: DashboardThisWeekView? = null
        waitFor {
            week = main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view?.let { find(it) }
            week?.binding?.gridView?.isShown == true
        }
        val grid = week!!.binding.gridView.binding
        assertEquals("Total paid hours: 2:30", grid.fourthItemView.binding.let { "${it.titleView.text}: ${it.subtitleView.text}" })
        assertEquals("Estimated pay: 50.00", grid.thirdItemView.binding.let { "${it.titleView.text}: ${it.subtitleView.text}" })

        // Its title opens all reports: the timesheets tab.
        week!!.binding.titleView.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is ReportsHost && it.isResumed } }
        assertEquals(LocalizedLabels.translate("timesheets"), main.bottomNavigation.menu.findItem(main.bottomNavigation.selectedItemId).title)
    }

    private fun find(view: View): DashboardThisWeekView? = when (view) {
        is DashboardThisWeekView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
