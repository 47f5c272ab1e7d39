/*
 * Exercises the time clock, timesheet and time entry screens under Robolectric, logging in through
 * the login screen and checking what lands in the in-process backend's state (BackendServer.state,
 * ClockRoutes, ReportRoutes). The backend starts once for the whole class and keeps its state
 * between tests, so most tests register their own user under a distinct email, while the rest
 * share the class's user and its companyId. Each test calls openMainScreen before touching any
 * screen; that call sets the lateinit main and installs a test WorkManager. Clock actions store
 * sheets on the device and reach the server only when runSync releases the queued sync work,
 * whereas entries made on the timesheet screens are awaited by polling the backend with idleUntil.
 * Helpers such as openOwnWeek, openTeamReports, addEntry and pickFirst walk the UI by view id and
 * localized label, asserting at every wait.
 */
package tech.branozo.atto

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.injection2.EditTimeEntryFragment
import app.injection2.NewTimeEntryFragment
import com.squareup.timessquare.CalendarPickerView
import app.teams.ui.MemberTimeSheetFragment
import app.teams.ui.ReportsFragment
import app.teams.ui.TimeEntryDetailFragment
import app.teams.ui.WorkHoursFragment
import app.teams.ui.TeamMembersFragment
import app.timesheet.ReportsHost
import app.reports.model.ReportsTeamFragment
import com.google.android.material.tabs.TabLayout
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import note.NoteDialog
import stubs.backend.ReportRoutes
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import note.AddNoteAttachmentDialogFragment
import app.dao.TimeSheetStore
import app.dialog.ClockOutEditDialog
import app.extensions.DateUtils
import app.timeclock2.TimeClockFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import okhttp3.mockwebserver.MockResponse
import stubs.backend.BackendServer
import tech.branozo.atto.application.App
import stubs.backend.ClockRoutes
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.settings.jobs.view.JobsFragment

/**
 * The time clock tab of the main screen: a member of a company with a paid plan and location
 * tracking on clocks in and out, takes a break and adds a note from the tab; each change is
 * stored on the device and synced to the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ClockTest {
    /**
     * Runs after every test and clears the WorkManager singleton that openMainScreen installed, so
     * the next test's initialization starts from no instance.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Holds state shared by all tests in the class: the backend is started once, and companyId
     * belongs to the user registered here, which the tests without their own user log in as.
     */
    companion object {
        // Default login for openMainScreen; tests that register other users pass their own email
        // instead.
        private const val EMAIL = "clock.member@example.com"
        // Filled in by startBackend; serverSheets and the job code test read it to find that
        // user's company on the backend.
        private var companyId = 0

        // Runs once before any test, so the user and company it creates persist for every later
        // test in the class.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Must come before registerUser, which writes into the running backend's state.
            BackendServer.start()
            // Makes code that reads the java.vm.name system property see Dalvik for the rest of
            // the run.
            System.setProperty("java.vm.name", "Dalvik")
            // The double-bang on currentCompany and id fails the setup at once if registration
            // returns a user without them.
            val user = BackendServer.registerUser(EMAIL, "secret-123", "Cleo Clock")
            // Saved in the companion so later tests can read this company's sheets after runSync.
            companyId = user.currentCompany!!
            // A company with a paid plan, whose member has location tracking on.
            BackendServer.state.companies.getValue(companyId).isSubscribed = true
            // With the company flag above, this gives the shared user the setting combination that
            // the clock tests expect.
            BackendServer.state.userSettings.getValue(user.id!!).isLocationTrackingEnabled = true
        }
    }

    /**
     * Polls done up to the given number of seconds and returns whether it became true; callers
     * wrap it in assertTrue, or ignore the result when they only need the delay.
     */
    private fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        // With the default of 10, the deadline is 10 * 1000 = 10,000 ms from now; the Long literal
        // keeps the product in Long arithmetic.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            // Each round first runs the tasks posted to the main looper, so callbacks from
            // background work are applied before the check.
            shadowOf(Looper.getMainLooper()).idle()
            // done is checked only after an idle, so even a condition that is already true costs
            // one looper pass.
            if (done()) return true
            // The short sleep gives background threads, such as network calls to the backend, time
            // to progress between polls.
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Logs in through the login screen and opens the main screen it starts. WorkManager's test
     * driver, with the app's worker factory, stands in for the device's network tracking.
     */
    private fun openMainScreen(email: String = EMAIL): TimeClockFragment {
        // Location is switched on and permissions are granted before any activity is built, so the
        // login and main screens see them from the start.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // setup() drives the login activity through create, start and resume, so its views exist
        // before the fields are filled.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        // The click starts the login asynchronously; the resulting activity start is awaited
        // below.
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns from Robolectric's queue, so it is
        // captured into next at once; a second read would return null.
        assertTrue(idleUntil { shadowOf(login as Activity).nextStartedActivity?.also { next = it } != null })
        // Fails the test if login started any activity other than the main screen.
        assertEquals(BottomNavigationActivity::class.java.name, next!!.component!!.className)
        // The main screen is built from the very intent login sent, so it receives whatever extras
        // login put there.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
        // Lets the main screen finish the work it posts while starting, before WorkManager is
        // replaced.
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the current instance so the test instance set up below is the one
        // WorkManager.getInstance returns.
        WorkManagerImpl.setDelegate(null)
        // The SynchronousExecutor runs work inline, and the test driver holds constrained work
        // until runSync marks its constraints met; the app's worker factory lets the app's own
        // workers run.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        // Stored before returning, because the other helpers and tests reach the screen through
        // main.
        this.main = main
        // single() fails the test unless exactly one TimeClockFragment is attached to the main
        // screen.
        return main.supportFragmentManager.fragments.filterIsInstance<TimeClockFragment>().single()
    }

    /**
     * Set only by openMainScreen; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: BottomNavigationActivity

    /**
     * Opens the older timesheets screen on the main screen, then its team page's own row (or the row of [name]);
     * returns the opened week. Its day timeline's note and edit actions reach the server.
     */
    private fun openOwnWeek(name: String? = null): ReportsFragment {
        // The host is added over the whole content area, on top of the main screen's fragments.
        val host = ReportsHost()
        // commitNow attaches the fragment synchronously, so requireView on the next line already
        // has a view.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "ReportsHost").commitNow()
        val tabs = host.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // Picks the tab by its localized label rather than by position; first throws if no tab
        // carries that label.
        tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == LocalizedLabels.translate("team") })!!.select()
        // Captured from inside the polling lambda, because idleUntil returns only a Boolean.
        var row: View? = null
        assertTrue(idleUntil {
            // The members page and its list appear only after the team data loads, so every step
            // here is null-safe until then.
            val members = host.childFragmentManager.fragments.filterIsInstance<TeamMembersFragment>().firstOrNull()
                ?.view?.findViewById<RecyclerView>(R.id.shimmerList2Recycler)
            // With name null, the first child row is taken; otherwise the first row whose subviews
            // contain text matching name, as View.FIND_VIEWS_WITH_TEXT matches it, is taken.
            row = members?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { name == null ||
                ArrayList<View>().also { found -> it.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() } }
            row != null
        })
        // Tapping the member row opens that member's week in the host's child fragments.
        row!!.performClick()
        var reports: ReportsFragment? = null
        assertTrue(idleUntil {
            reports = host.childFragmentManager.fragments.filterIsInstance<ReportsFragment>().firstOrNull()
            // The week counts as loaded only once its add button has a click listener, so callers
            // can act on it at once.
            reports?.view?.findViewById<View>(R.id.secondActionButton)?.hasOnClickListeners() == true // the add button, once the week is shown
        })
        return reports!!
    }

    @Test
    fun theTimesheetsScreenShowsAnEmptyTeamWhenTheServerLeavesOutTheTeamAndJobCodes() {
        // The returned TimeClockFragment is not needed here; the call logs in and sets main.
        openMainScreen()
        // The lambda passes every request through the normal routes and, for team timesheet paths
        // only, renames the "team" and "job_codes" keys to "x" and "y", so the reply lacks both
        // fields.
        crashesWhileTheServerAnswers({ request, routes ->
            val answer = routes.dispatch(request)
            // Only paths containing timesheets/team are rewritten; every other reply goes back
            // unchanged.
            if (!request.path!!.contains("timesheets/team")) answer
            else MockResponse().setBody(answer.getBody()!!.readUtf8().replace("\"team\":", "\"x\":").replace("\"job_codes\":", "\"y\":"))
        }) {
            // The same steps as in openOwnWeek, stopping before a member row, since with no team
            // there is no row to tap.
            val host = ReportsHost()
            main.supportFragmentManager.beginTransaction().add(android.R.id.content, host, "ReportsHost").commitNow()
            val tabs = host.requireView().findViewById<TabLayout>(R.id.tabLayout)
            tabs.getTabAt((0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == LocalizedLabels.translate("team") })!!.select()
            // A lambda, so each poll looks the fragment and its shimmer view up again as they get
            // attached.
            val shimmer = { host.childFragmentManager.fragments.filterIsInstance<TeamMembersFragment>().firstOrNull()?.view?.findViewById<View>(R.id.shimmerList2Shimmer) }
            // A GONE shimmer means loading finished without the screen crashing on the missing
            // fields.
            assertTrue(idleUntil { shimmer()?.visibility == View.GONE }) // the team page shown, with no members
        }
    }

    /** Opens the own week, then the week's first day; returns that day's timeline page. */
    private fun openFirstDayOfTheWeek(): View {
        // Opens the logged-in user's row, because openOwnWeek is called without a name.
        val reports = openOwnWeek()
        var days: RecyclerView? = null
        assertTrue(idleUntil {
            // Waits for the week's day list to have at least one laid-out row before tapping it.
            days = reports.childFragmentManager.fragments.filterIsInstance<WorkHoursFragment>()?.firstOrNull()
                ?.view?.findViewById(R.id.bookmarksRecyclerView)
            (days?.childCount ?: 0) > 0
        })
        // Row 0 is the first day shown; the tests that use this helper put their entry on the
        // Monday of the current week.
        days!!.getChildAt(0).performClick()
        var timeline: View? = null
        assertTrue(idleUntil {
            val day = reports.childFragmentManager.fragments.filterIsInstance<MemberTimeSheetFragment>().firstOrNull()
            // The timeline sits inside the day fragment's own child fragments, two managers below
            // the week.
            timeline = day?.childFragmentManager?.fragments?.filterIsInstance<TimeEntryDetailFragment>()?.firstOrNull()?.view
            // A non-empty label_one marks the day's entry as loaded into the timeline.
            timeline?.findViewById<TextView>(R.id.label_one)?.text?.isNotEmpty() == true
        })
        return timeline!!
    }

    private fun click(clock: TimeClockFragment, id: Int) {
        // requireView throws if the clock fragment has no view, and findViewById must find the id
        // in that view.
        clock.requireView().findViewById<View>(id).performClick()
        // Idling after the click applies the posted UI work, such as dialogs and store updates,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clocks in with the tab's big button; the open sheet is stored on the device. */
    private fun clockIn(clock: TimeClockFragment): TimeSheetResponse {
        // R.id.icon is the tab's big clock button; the same id ends a break or clocks out in the
        // later tests.
        click(clock, R.id.icon)
        val sheet = TimeSheetStore().getOpenTimeSheet()
        // Status 0 is the open, clocked-in sheet in these tests; the message names the latest
        // dialog, so a failure shows which prompt stopped the clock-in.
        assertEquals("dialog ${ShadowDialog.getLatestDialog()?.javaClass}", 0, sheet?.status)
        return sheet!!
    }

    /**
     * orEmpty turns a company with no synced sheets yet into an empty list, so none() checks work
     * before the first sync.
     */
    private fun serverSheets(): List<TimeSheetResponse> = ClockRoutes.timeSheets[companyId].orEmpty()

    /**
     * single() fails on both zero and duplicate matches, which also checks that syncing the same
     * sheet twice did not create a copy.
     */
    private fun serverSheet(localId: String): TimeSheetResponse = serverSheets().single { it.localId == localId }

    /** Runs the pending sheet sync once the network is there. */
    private fun runSync() {
        val app = RuntimeEnvironment.getApplication()
        // Expects exactly one ENQUEUED run of the unique work; none or several fail the single()
        // call.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("synctimesheet").get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // Marking the constraints met starts the work; with the SynchronousExecutor it finishes
        // before this call returns.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // The state is read at once, with no polling, because the synchronous executor has already
        // finished the work.
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
    }

    @Test
    fun clockInAndOutFromTheTabReachTheServer() {
        val clock = openMainScreen()
        val sheet = clockIn(clock)
        // Without a network the sheet stays on the device; it is sent once the network is there.
        assertTrue(serverSheets().none { it.localId == sheet.localId })
        // Releases the sync queued by the clock-in; the server copy then shows the open status 0.
        runSync()
        assertEquals(0, serverSheet(sheet.localId).status)
        // Clocking out right after clocking in asks to confirm the short sheet.
        click(clock, R.id.icon)
        // Confirms the short-sheet prompt with its second button; after that the sheet is closed
        // locally.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clocking out queues a new sync, so the work has to be released a second time.
        runSync()
        val closed = serverSheet(sheet.localId)
        // Status 1 is the closed sheet, and the end time must have been sent with it.
        assertEquals(1, closed.status)
        assertNotNull(closed.end)
    }

    @Test
    fun anOwnerClockingOutAfterElevenHoursConfirmsTheTimeInTheLongShiftSheet() {
        // member() registers a separate owner, so this company's sheets stay apart from the shared
        // user's.
        val company = member("clock.long@example.com") // the owner of a paid company
        val clock = openMainScreen("clock.long@example.com")
        val sheet = clockIn(clock)
        // Syncs the open sheet first, so the later clock-out updates a sheet the server already
        // has.
        runSync()
        // Moves the start back 11 hours (11 * 3,600,000 = 39,600,000 ms) in the device store, past
        // the ten-hour threshold for the long-shift prompt.
        TimeSheetStore().getOpenTimeSheet()!!.let { it.startTime = System.currentTimeMillis() - 11 * 3600_000L; TimeSheetStore().updateTimeSheet(it) }
        val bar = main.bottomNavigation // the tab is shown, so it reloads the open sheet
        // Selects the time clock tab by its localized title; first throws if the bar has no such
        // item.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("time_clock") }.itemId
        shadowOf(Looper.getMainLooper()).idle()
        // With the shift now over ten hours, the button opens the clock-out edit dialog instead of
        // the short-sheet prompt.
        click(clock, R.id.icon)
        // A shift over ten hours asks for the clock out time: today's date, with Confirm.
        val long = ShadowDialog.getLatestDialog()
        assertEquals(ClockOutEditDialog::class.java, long.javaClass)
        // Only the "MMM dd" start of the date text is compared, so any time shown after the date
        // is ignored.
        assertTrue(long.findViewById<TextView>(R.id.txtDate).text.startsWith(DateUtils.formatDate(java.util.Date(), "MMM dd")))
        assertEquals(LocalizedLabels.translate("confirm"), long.findViewById<TextView>(R.id.btnConfirm).text.toString())
        long.findViewById<View>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog must close after Confirm, which shows the confirmation was accepted.
        assertTrue(!long.isShowing)
        runSync()
        // Looked up under the member's company, not companyId, because this test logs in as
        // another user.
        val closed = ClockRoutes.timeSheets.getValue(company).single { it.localId == sheet.localId }
        assertEquals(1, closed.status)
        assertNotNull(closed.end)
    }

    @Test
    fun theLongShiftSheetOffersTheCompanysRoundingStep() {
        val company = member("clock.rounding@example.com") // its time options: rounding on, to 5 minutes
        // Rounding is set on the backend before login, so the app loads these time options when
        // the main screen opens.
        BackendServer.state.timeOptions.getValue(company).apply { isTimesheetRounding = true; roundingIncrement = 5 }
        val clock = openMainScreen("clock.rounding@example.com")
        clockIn(clock)
        // The same 11-hour rewind as in the owner test, so the long-shift dialog with its pickers
        // opens.
        TimeSheetStore().getOpenTimeSheet()!!.let { it.startTime = System.currentTimeMillis() - 11 * 3600_000L; TimeSheetStore().updateTimeSheet(it) }
        val bar = main.bottomNavigation
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("time_clock") }.itemId
        shadowOf(Looper.getMainLooper()).idle()
        click(clock, R.id.icon)
        val minutes = ShadowDialog.getLatestDialog().findViewById<com.shawnlin.numberpicker.NumberPicker>(R.id.minutePicker)
        // A step of 5 gives the twelve values 0, 5, ..., 55 as the minute picker's choices.
        assertEquals((0 until 60 step 5).toList(), minutes.displayedValues.map { it.toInt() })
    }

    @Test
    fun aBreakTakenOnTheClockReachesTheServer() {
        val clock = openMainScreen()
        val sheet = clockIn(clock)
        click(clock, R.id.previousButton) // the breaks action
        // Status 4 is the on-break state of the open sheet in these tests.
        assertEquals(4, TimeSheetStore().getOpenTimeSheet()!!.status)
        click(clock, R.id.icon) // end break
        // Ending the break returns the sheet to the open status 0.
        assertEquals(0, TimeSheetStore().getOpenTimeSheet()!!.status)
        runSync()
        // single() requires exactly one break on the server copy, with both its start and its end
        // set.
        val taken = serverSheet(sheet.localId).breaks.single()
        assertNotNull(taken.start)
        assertNotNull(taken.end)
    }

    @Test
    fun aNoteAddedFromTheClockReachesTheServer() {
        val clock = openMainScreen()
        val sheet = clockIn(clock)
        click(clock, R.id.nextButton) // the notes action
        // The notes dialog is looked up by its tag in the clock's child fragments; the cast fails
        // if no fragment has that tag.
        val notes = clock.childFragmentManager.findFragmentByTag("AddNoteAttachmentDialogFragment") as AddNoteAttachmentDialogFragment
        notes.requireView().findViewById<TextView>(R.id.searchInput).text = "Gate code changed"
        // The action button saves the typed note onto the open sheet on the device.
        notes.requireView().findViewById<View>(R.id.searchActionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The note is stored locally first and reaches the server only through the following sync.
        assertEquals("Gate code changed", TimeSheetStore().getOpenTimeSheet()!!.note)
        runSync()
        assertEquals("Gate code changed", serverSheet(sheet.localId).note)
    }

    @Test
    fun aJobCodeAddedFromTheClocksJobPickerReachesTheServer() {
        val clock = openMainScreen()
        // The jobs action works without a clock-in; with no jobs loaded, the picker shows its add
        // button.
        click(clock, R.id.playButton) // the jobs action opens the job picker
        // Without job codes the picker offers to add some, on the job codes screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.addJobCodesButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one job codes screen attached to the clock's child fragments.
        val jobs = clock.childFragmentManager.fragments.filterIsInstance<JobsFragment>().single().requireView()
        // The third label is tapped first, before the name is typed; the second label then sends
        // the new job code.
        jobs.findViewById<View>(R.id.contentFormThirdLabel).performClick()
        jobs.findViewById<TextView>(R.id.contentFormEditText).text = "Forklift"
        jobs.findViewById<View>(R.id.contentFormSecondLabel).performClick()
        // Polled on the backend, because adding a job code is not queued on WorkManager like the
        // sheets.
        assertTrue(idleUntil { ClockRoutes.companyJobs[companyId].orEmpty().any { it.name == "Forklift" } })
    }

    @Test
    fun aNoteAddedToATimeEntryFromTheDaysTimesheetReachesTheServer() {
        val user = BackendServer.registerUser("clock.notes@example.com", "secret-123", "Nora Notes")
        // Monday of the ISO week containing today: on a Thursday this is three days back, and on a
        // Sunday six days back.
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        // Seeds a 08:00 to 12:00 entry for this user on that Monday, with a null note, before
        // login, so the day's timeline loads it.
        ReportRoutes.entries.add(ReportRoutes.StoredEntry("note-entry", user.uid, monday, LocalTime.of(8, 0), LocalTime.of(12, 0), null, true))
        openMainScreen("clock.notes@example.com")
        val memberNote = openFirstDayOfTheWeek().findViewById<TextView>(R.id.label_five)
        // With no note yet, the note label shows the localized add_note text.
        assertEquals(LocalizedLabels.translate("add_note"), memberNote.text.toString())
        memberNote.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as NoteDialog
        val views = ArrayList<View>()
        // The save button is found by its localized text, because the dialog is searched through
        // its window's views.
        dialog.window!!.decorView.findViewsWithText(views, LocalizedLabels.translate("save"), View.FIND_VIEWS_WITH_TEXT)
        // The form is the save button's grandparent; its first child has to be the note's EditText
        // for the cast below to work.
        val form = views.single().parent.parent as ViewGroup
        (form.getChildAt(0) as EditText).setText("Left early for the dentist")
        views.single().performClick()
        // The backend entry is reread on every poll until its note changes.
        assertTrue(idleUntil { ReportRoutes.entries.single { it.id == "note-entry" }.note == "Left early for the dentist" })
        // The label then shows the saved note, so the timeline was refreshed after the save.
        assertTrue(memberNote.text.startsWith("Left early for the dentist"))
    }

    private fun findFragment(manager: FragmentManager, type: Class<out Fragment>): Fragment? =
        manager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it else findFragment(it.childFragmentManager, type) }

    @Test
    fun aTimeEntryEditedFromTheDaysTimesheetReachesTheServer() {
        val user = BackendServer.registerUser("clock.edit@example.com", "secret-123", "Eddie Edit")
        BackendServer.state.companies.getValue(user.currentCompany!!).isSubscribed = true
        val monday = LocalDate.now().with(DayOfWeek.MONDAY)
        // Seeds a ten-minute entry, 00:00 to 00:10, on this week's Monday, so the form loads both
        // times.
        ReportRoutes.entries.add(ReportRoutes.StoredEntry("edit-entry", user.uid, monday, LocalTime.of(0, 0), LocalTime.of(0, 10), null, true))
        openMainScreen("clock.edit@example.com")
        // icon_first is the entry's edit action on the day's timeline.
        openFirstDayOfTheWeek().findViewById<View>(R.id.icon_first).performClick() // the entry's edit action
        var form: View? = null
        assertTrue(idleUntil {
            // The edit form may be nested at any depth under the main screen, so it is searched
            // recursively.
            form = findFragment(main.supportFragmentManager, EditTimeEntryFragment::class.java)?.view
            form?.findViewById<TextView>(R.id.label_two)?.text?.isNotEmpty() == true // the loaded clock out
        })
        // The clock out moves from 00:10 to 00:05 in the time range picker, and a note is added.
        form!!.findViewById<View>(R.id.label_two).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Only the end picker changes, from 00:10 to 00:05, which the clock-in assertion below
        // checks.
        picker.findViewById<TimePicker>(R.id.endTimePicker)!!.apply { hour = 0; minute = 5 }
        picker.findViewById<View>(R.id.btnSetTimes)!!.performClick()
        // The note is typed after the times, and the single action button sends both together.
        form!!.findViewById<EditText>(R.id.scrollFormInputField).setText("Left at five past")
        form!!.findViewById<View>(R.id.scrollFormActionButton).performClick()
        // The entry is fetched once; the polls below read its note field again each round.
        val stored = ReportRoutes.entries.single { it.id == "edit-entry" }
        assertTrue(idleUntil { stored.note == "Left at five past" })
        // The clock-in must stay at 00:00, which shows that only the end time was changed.
        assertEquals(LocalTime.of(0, 0), stored.clockIn)
        assertEquals(LocalTime.of(0, 5), stored.clockOut)
    }

    /** Taps the timesheets tab; returns its team reports once their add button is set. */
    private fun openTeamReports(): ReportsTeamFragment {
        val bar = main.bottomNavigation
        // Selects the timesheets tab by its localized title, as the time clock tab is selected
        // elsewhere.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("timesheets") }.itemId
        var team: ReportsTeamFragment? = null
        assertTrue(idleUntil {
            team = main.supportFragmentManager.fragments.filterIsInstance<ReportsTeamFragment>().firstOrNull()
            // The add button sits inside the total header; a click listener on it means the team
            // reports are ready.
            team?.view?.findViewById<View>(R.id.total_header)?.findViewById<View>(R.id.playback_controls_next_button)?.hasOnClickListeners() == true
        })
        return team!!
    }

    /** Opens the add time entry form from the team reports' add button (a time card), picks the date (if given) and the clock in / out times, and saves. */
    private fun addEntry(reports: ReportsTeamFragment, day: LocalDate?, clockIn: LocalTime, clockOut: LocalTime, beforeSave: (View) -> Unit = {}): View {
        // Taps the add button inside the total header that openTeamReports waited for.
        reports.requireView().findViewById<View>(R.id.total_header).findViewById<View>(R.id.playback_controls_next_button).performClick()
        var types: RecyclerView? = null
        assertTrue(idleUntil {
            types = reports.childFragmentManager.findFragmentByTag("AddListDialog")?.view?.findViewById(R.id.recyclerView)
            // Waits until the add list dialog's adapter holds its three entry types.
            types?.adapter?.itemCount == 3
        })
        // The cast lets createViewHolder and bindViewHolder be called with a plain ViewHolder.
        @Suppress("UNCHECKED_CAST")
        val adapter = types!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds and binds the holder for position 0 (view type 0) directly, so the click does not
        // depend on the list having laid out its rows.
        adapter.createViewHolder(types!!, 0).also { adapter.bindViewHolder(it, 0) }.itemView.performClick() // the time card
        var form: View? = null
        assertTrue(idleUntil {
            form = findFragment(reports.childFragmentManager, NewTimeEntryFragment::class.java)?.view
            // A checked check box in the card means the form has finished setting up.
            form?.findViewById<View>(R.id.card)?.findViewById<android.widget.CheckBox>(R.id.check_box)?.isChecked == true // work hours, once the form is set up
        })
        val row = form!!.findViewById<View>(R.id.summaryBinding) // the date and clock in / out row
        // A null day leaves the date unset; the no-date test relies on that.
        if (day != null) {
            row.findViewById<View>(R.id.label_five).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val calendar = ShadowDialog.getLatestDialog()
            // The date is turned into a Date at the start of that day in the system time zone.
            calendar.findViewById<CalendarPickerView>(R.id.calendarView).selectDate(
                java.util.Date.from(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()))
            calendar.findViewById<View>(R.id.selectDatesButton).performClick()
        }
        row.findViewById<View>(R.id.label_one).performClick()
        val picker = ShadowDialog.getLatestDialog()
        // Both pickers are set before btnSetTimes applies the range; for example, 08:00 to 12:30
        // sets hour 8, minute 0 and hour 12, minute 30.
        picker.findViewById<TimePicker>(R.id.startTimePicker)!!.apply { hour = clockIn.hour; minute = clockIn.minute }
        picker.findViewById<TimePicker>(R.id.endTimePicker)!!.apply { hour = clockOut.hour; minute = clockOut.minute }
        picker.findViewById<View>(R.id.btnSetTimes)!!.performClick()
        // Runs after the times are applied and before the save, so callers can fill in extra rows
        // such as breaks.
        beforeSave(form!!)
        // The save is not awaited here; callers poll the backend or check the form afterwards.
        form!!.findViewById<View>(R.id.submit_button).performClick()
        // Returned so callers can inspect the form after saving.
        return form!!
    }

    @Test
    fun aTimeEntryAddedFromTheOwnWeekReachesTheServer() {
        val user = BackendServer.registerUser("clock.add@example.com", "secret-123", "Ada Add")
        // Without the paid-plan flag this user's company would lack it, since only the shared
        // user's company is set up in startBackend.
        BackendServer.state.companies.getValue(user.currentCompany!!).isSubscribed = true
        openMainScreen("clock.add@example.com")
        // Yesterday, so the entry falls on a past day.
        val yesterday = LocalDate.now().minusDays(1)
        addEntry(openTeamReports(), yesterday, LocalTime.of(8, 0), LocalTime.of(12, 30))
        // Waits for the entry to reach the backend, then single() checks that exactly one was
        // created for this user.
        assertTrue(idleUntil { ReportRoutes.entries.any { it.uid == user.uid } })
        val stored = ReportRoutes.entries.single { it.uid == user.uid }
        assertEquals(yesterday, stored.date)
        assertEquals(LocalTime.of(8, 0), stored.clockIn)
        assertEquals(LocalTime.of(12, 30), stored.clockOut)
    }

    @Test
    fun anEmptyDayOfAMembersWeekOpensTheEntryFormForThatMember() {
        val lead = BackendServer.registerUser("clock.lead@example.com", "secret-123", "Lena Lead")
        BackendServer.state.companies.getValue(lead.currentCompany!!).isSubscribed = true
        // The second user is registered passing 3 and the lead's company, and has no entries.
        val mia = BackendServer.registerUser("clock.mia@example.com", "secret-123", "Mia Member", 3, lead.currentCompany)
        openMainScreen("clock.lead@example.com")
        // Opens the team member's row by their name instead of the lead's own row.
        val week = openOwnWeek("Mia Member")
        var days: RecyclerView? = null
        assertTrue(idleUntil {
            days = week.childFragmentManager.fragments.filterIsInstance<WorkHoursFragment>().firstOrNull()?.view?.findViewById(R.id.bookmarksRecyclerView)
            (days?.childCount ?: 0) > 0
        })
        days!!.getChildAt(0).performClick() // Mia has no entries: each day is an empty row
        var form: Fragment? = null
        // The form is searched from the week's parent manager, where it is expected to be
        // attached.
        assertTrue(idleUntil { form = findFragment(week.parentFragmentManager, NewTimeEntryFragment::class.java); form != null })
        // The form's uid argument must be the tapped member's, not the logged-in lead's.
        assertEquals(mia.uid, form!!.requireArguments().getString("uid"))
    }

    @Test
    fun aBreakPickedInTheBreakRowReachesTheServerWithTheEntry() {
        val user = BackendServer.registerUser("clock.addbreak@example.com", "secret-123", "Bea Break")
        BackendServer.state.companies.getValue(user.currentCompany!!).isSubscribed = true
        openMainScreen("clock.addbreak@example.com")
        addEntry(openTeamReports(), LocalDate.now().minusDays(1), LocalTime.of(8, 0), LocalTime.of(12, 30)) { form ->
            // The break row's hours open its own time range picker: 10:00 - 10:15.
            form.findViewById<RecyclerView>(R.id.firstList).getChildAt(0).findViewById<View>(R.id.tv_hours).performClick()
            val picker = ShadowDialog.getLatestDialog()
            picker.findViewById<TimePicker>(R.id.startTimePicker)!!.apply { hour = 10; minute = 0 }
            picker.findViewById<TimePicker>(R.id.endTimePicker)!!.apply { hour = 10; minute = 15 }
            picker.findViewById<View>(R.id.btnSetTimes)!!.performClick()
        }
        assertTrue(idleUntil { ReportRoutes.entries.any { it.uid == user.uid } })
        val stored = ReportRoutes.entries.single { it.uid == user.uid }
        // The break reaches the backend as times with seconds, 10:00:00 to 10:15:00, alongside the
        // 08:00 to 12:30 entry.
        assertEquals(listOf("10:00:00" to "10:15:00"), stored.breaks.map { it.start to it.end })
    }

    @Test
    fun aTimeEntryWithoutADateIsNotSent() {
        val user = BackendServer.registerUser("clock.nodate@example.com", "secret-123", "Nell Nodate")
        BackendServer.state.companies.getValue(user.currentCompany!!).isSubscribed = true
        openMainScreen("clock.nodate@example.com")
        val reports = openTeamReports()
        // Passing null skips the date picker, so the form is saved without a date.
        addEntry(reports, null, LocalTime.of(8, 0), LocalTime.of(12, 0))
        // Waits the whole two seconds, since the condition is never true, giving any request time
        // to arrive before the checks.
        idleUntil(2) { false }
        // The form's check finds no date: nothing is sent and the form stays open.
        assertTrue(ReportRoutes.entries.none { it.uid == user.uid })
        // The form is still attached, which shows the save was refused on the device.
        assertNotNull(findFragment(reports.childFragmentManager, NewTimeEntryFragment::class.java))
    }

    @Test
    fun withoutPlayServicesThePromptsContinueClocksIn() {
        // A paid company's member with location tracking off, on a device without Play services
        // (LauncherActivity finds none here): the big button shows the Play services prompt first.
        val user = BackendServer.registerUser("clock.noplay@example.com", "secret-123", "Nia Noplay")
        // Location tracking is left at its default here, so the prompt path is taken instead of
        // the direct clock-in.
        BackendServer.state.companies.getValue(user.currentCompany!!).isSubscribed = true
        val clock = openMainScreen("clock.noplay@example.com")
        click(clock, R.id.icon)
        // Continuing from the prompt goes on to clock in.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The safe call makes a missing sheet fail the equality check instead of throwing.
        assertEquals(0, TimeSheetStore().getOpenTimeSheet()?.status)
    }

    @Test
    fun clockOutBeforeClockInIsRefused() {
        val clock = openMainScreen()
        // Counts are taken before the call, so earlier tests' sheets on the shared company do not
        // matter.
        val before = serverSheets().size
        val localBefore = TimeSheetStore().getAllTimeSheets().size
        assertNull(TimeSheetStore().getOpenTimeSheet())
        // Calls the presenter directly, without any open sheet, with the arguments 0L and false.
        clock.presenter.clockOut(0L, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(TimeSheetStore().getOpenTimeSheet())
        // No sheet was created or changed on the device, so the count is unchanged.
        assertEquals(localBefore, TimeSheetStore().getAllTimeSheets().size)
        // No dialog was shown either.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(before, serverSheets().size)
    }

    /** A member of a company with a paid plan, with location tracking on; returns its company. */
    private fun member(email: String): Int {
        // Each caller passes its own email, so every call creates a new user in its own company.
        val user = BackendServer.registerUser(email, "secret-123", "Max Member")
        BackendServer.state.companies.getValue(user.currentCompany!!).isSubscribed = true
        BackendServer.state.userSettings.getValue(user.id!!).isLocationTrackingEnabled = true
        // The company id lets tests look up this user's sheets on the backend.
        return user.currentCompany!!
    }

    /** Picks the first row of the shown sheet's list and taps the sheet's button. */
    private fun pickFirst(list: Int, button: Int) {
        // Uses the most recent dialog, so callers must have just opened the picker sheet.
        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<RecyclerView>(list)
        // Waits for the list to show rows, since the items may arrive after the sheet opens.
        assertTrue(idleUntil { rows.childCount > 0 })
        rows.getChildAt(0).performClick()
        // The row click only selects; the sheet's button then applies the choice.
        sheet.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aJobPickedOnClockInReachesTheServer() {
        val company = member("clock.job@example.com")
        // With jobs required, the clock button opens the job picker before any sheet is created.
        BackendServer.state.companySettings.getValue(company).isRequireJobsOnClockIn = true
        // Seeds one job, id 9001, on the backend before login.
        ClockRoutes.companyJobs[company] = mutableListOf(CompanyJobResponse(9001, company, "Forklift"))
        val clock = openMainScreen("clock.job@example.com")
        // Waits until the main screen's fetch has put the jobs into the device repository, so the
        // picker has a row to show.
        assertTrue(idleUntil { app.dao.JobRepository().getCompanyJobsByName().isNotEmpty() }) // the main screen brings the jobs to the device
        click(clock, R.id.icon) // a job is required: the job picker comes first
        // Picks the only job and confirms it, which completes the clock-in.
        pickFirst(R.id.items_list, R.id.primary_button)
        val sheet = TimeSheetStore().getOpenTimeSheet()!!
        runSync()
        // The synced sheet must carry exactly that one job id.
        assertEquals(listOf(9001), ClockRoutes.timeSheets.getValue(company).single { it.localId == sheet.localId }.jobs.map { it.jobId })
    }

    @Test
    fun aBreakCodePickedOnTheClockReachesTheServer() {
        val company = member("clock.breakcode@example.com")
        BackendServer.state.companySettings.getValue(company).breakRule = 3 // a break code is picked first
        // Seeds one break code, id 7001, for this company.
        ClockRoutes.breakCodes[company] = mutableListOf(MibeTraResponse(7001, company, "Lunch", 1))
        val clock = openMainScreen("clock.breakcode@example.com")
        val bar = main.bottomNavigation // the tab is shown, so it reads the company's break rule
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("time_clock") }.itemId
        shadowOf(Looper.getMainLooper()).idle()
        // Clocks in only after the tab has read the rule, so the breaks action opens the code
        // picker.
        val sheet = clockIn(clock)
        click(clock, R.id.previousButton) // the breaks action
        // The break code sheet uses different list and button ids from the job picker.
        pickFirst(R.id.item_list, R.id.action_button)
        runSync()
        // Every synced break must carry the picked code; here there is exactly one, with id 7001.
        assertEquals(listOf(7001), ClockRoutes.timeSheets.getValue(company).single { it.localId == sheet.localId }.breaks.map { it.breakCodeId })
    }

    @Test
    fun aJobEndedFromTheClocksJobPickerReachesTheServer() {
        val company = member("clock.endjob@example.com")
        // Seeds one job, id 9003, and sets no job requirement, so the clock-in goes straight
        // through.
        ClockRoutes.companyJobs[company] = mutableListOf(CompanyJobResponse(9003, company, "Crane"))
        val clock = openMainScreen("clock.endjob@example.com")
        assertTrue(idleUntil { app.dao.JobRepository().getCompanyJobsByName().isNotEmpty() })
        val sheet = clockIn(clock)
        click(clock, R.id.playButton) // the jobs action
        // Starts the job on the open sheet.
        pickFirst(R.id.items_list, R.id.primary_button)
        // A second tap on the jobs action, with a job running, shows the end-job button in the
        // picker.
        click(clock, R.id.playButton) // again: the running job can be ended
        val endJob = ShadowDialog.getLatestDialog().findViewById<View>(R.id.secondary_button)
        // isShown checks that the button and all its parents are visible.
        assertTrue(endJob.isShown)
        endJob.performClick()
        runSync()
        // The job with id 9003 on the synced sheet must have its end time set.
        assertNotNull(ClockRoutes.timeSheets.getValue(company).single { it.localId == sheet.localId }.jobs.single { it.jobId == 9003 }.end)
    }
}
