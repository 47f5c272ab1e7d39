package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import app.teams.ui.TimeEntryDetailFragment
import app.timesheet.TimeSheetViewModel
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
import stubs.backend.BackendServer
import stubs.backend.ReportRoutes
import tech.branozo.atto.network.newTimeEntry.NewTimeEntryRequest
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
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "rita.reports@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var started = false
        waitFor { shadowOf(login).nextStartedActivity?.let { started = true }; started }
        assertTrue(started)
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val fragment = TimeEntryDetailFragment.createFragment()
        main.supportFragmentManager.beginTransaction().add(fragment, "detail").commitNow()
        return ViewModelProvider(fragment, fragment.viewModelFactory)[TimeSheetViewModel::class.java]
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
    }

    @Test
    fun teamWeekListsEachMembersHours() {
        val viewModel = loginAndGetViewModel()
        val rita = BackendServer.state.account("rita.reports@example.com")!!.user
        val tom = BackendServer.registerUser("tom.reports@example.com", "secret-123", "Tom Team", 3, rita.currentCompany)
        AttoApiProvider.attoApi.createManualEntry(NewTimeEntryRequest(uid = tom.uid, dates = listOf("2026-11-30"), clockIn = "07:00", clockOut = "11:00")).blockingGet()
        viewModel.loadTimeSheetData("2026-11-30", "2026-12-06")
        waitFor { viewModel.timeEntryDetailsLiveData.value != null }
        val team = viewModel.timeEntryDetailsLiveData.value!!.timeSheet
        assertEquals("4:00", team.team.first { it.name == "Tom Team" }.description)
        assertEquals("0:00", team.team.first { it.name == "Rita Reports" }.description)
        assertEquals("4:00", team.payroll.paidHours)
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
}
