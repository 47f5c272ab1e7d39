/*
 * Robolectric tests drive the app's screens, from sign-in through the main bottom-navigation
 * activity, its dashboard widgets and the settings and break screens, against a BackendServer
 * whose state and route tables the tests read and change directly. Most tests sign in with an
 * account registered once in the companion, build BottomNavigationActivity, then find widgets by
 * walking the view tree with texts, all, find and findOf. Each step is followed by waitFor, which
 * runs the main looper until a condition holds or ten seconds pass. Asserts then check both the
 * server's records and the device's own stores. Server state, route tables, the session token and
 * App flags are not reset between tests, so a test that changes shared data puts it back itself.
 */
package tech.branozo.atto

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.FrameLayout
import tech.branozo.atto.network.locationTracking.LocationTrackingResponse
import tracking.LocationTrackingAdapter
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.test.platform.app.InstrumentationRegistry
import android.view.View
import app.dashboard.DashboardFragment
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import app.config.FeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityView
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.settings.changePassword.ChangePasswordActivity
import app.config.LocalizedLabels
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.dao.UserSettingsStore
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import companysettings.CompanySettingsFragment
import app.ui.changeemail.ChangeEmailFragment
import events.SnackbarEvent
import org.robolectric.shadows.ShadowDialog
import stubs.backend.DashRoutes
import stubs.backend.TeamRoutes
import android.webkit.WebView
import app.ui.about.AboutFragment
import app.ui.about.WebViewFragment
import android.widget.CompoundButton
import timeoptions.TimeOptionsFragment
import app.dao.CompanyDepartmentDao
import app.dao.MibeTraDao
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.ui.settings.feedbackSupport.FeedbackSupportActivity
import tech.branozo.atto.ui.settings.SettingsFragment
import tech.branozo.atto.ui.walkthrough.WalkthroughActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import tech.branozo.atto.application.App
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.roles.RoleSettingsFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import app.dao.FavoriteLocationDao
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import favoritelocation.edit.EditLocationFragment
import app.paywall2.PaywallBottomSheet
import tech.branozo.atto.ui.settings.favoriteLocations.view.FavoriteLocationsFragment
import app.timeoff4.TimeOffRequestsFragment
import stubs.backend.ShiftRoutes
import stubs.backend.TimeOffRoutes
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardRequestsView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardShiftOrStatusView
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardUpcomingShiftsView
import java.time.LocalDate
import app.breaks.edit.CustomBreakFragment
import app.timeclock2.TimeClockFragment
import jaltalor.JaltaLorFragment
import app.payroll.PayrollSettingsFragment
import payroll.PayrollFirstStepFragment
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardAttoPayrollView
import tech.branozo.atto.ui.dashboard.presentation.views.ConfigureYourAccountView
import locationtracking.LocationTrackingFragment
import locationtracking.LocationTrackingViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ListScreenBinding2
import androidx.fragment.app.DialogFragment
import app.injection2.NewTimeEntryFragment
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTopBarView

/**
 * The main screen's dashboard tab (with the set-up card's and payroll prompt's openers), own account and company settings, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class DashTest {
    /**
     * Clears the WorkManager delegate after each test. Without this, a test WorkManager that one
     * test installed would still answer WorkManager calls in the next test.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Class-wide setup shared by every test in the class.
     */
    companion object {
        // Runs once before the first test. The accounts created here live for the whole class, so
        // any test that reuses an account, such as dash-owner, sees changes that earlier tests
        // made to it.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The server is started before any account is registered, because registerUser and
            // state both work on its live state.
            BackendServer.start()
            // Changes a JVM-wide property for the rest of the run. Any code that reads
            // java.vm.name afterwards sees the Android runtime's name instead of the host JVM's
            // name.
            System.setProperty("java.vm.name", "Dalvik")
            // The returned user's currentCompany lets the next account join the owner's company
            // instead of getting a company of its own.
            val owner = BackendServer.registerUser("dash-owner@example.com", "secret-123", "Dana Owner")
            // The five-argument form takes an extra value (3 here) and a company id, so Max joins
            // Dana's company. Dana's dashboard therefore has two people to count: one clocked in
            // and one not active.
            BackendServer.registerUser("dash-member@example.com", "secret-123", "Max Member", 3, owner.currentCompany)
            // This is the only account with a different password. The password tests sign in with
            // whatever the server holds, expect "old-secret-1" and restore it after a change.
            BackendServer.registerUser("dash-pw@example.com", "old-secret-1", "Pat Word")
            BackendServer.registerUser("dash-profile@example.com", "secret-123", "Robin Profile")
            BackendServer.registerUser("dash-company@example.com", "secret-123", "Casey Company")
            BackendServer.registerUser("dash-logout@example.com", "secret-123", "Lou Gout")
            BackendServer.registerUser("dash-email@example.com", "secret-123", "Em Ail")
            BackendServer.registerUser("dash-taken@example.com", "secret-123", "Tak En")
            BackendServer.registerUser("dash-roles@example.com", "secret-123", "Ro Les")
            BackendServer.registerUser("dash-sites@example.com", "secret-123", "Jo Site")
            BackendServer.registerUser("dash-rounding@example.com", "secret-123", "Ron Ding")
            BackendServer.registerUser("dash-breakrule@example.com", "secret-123", "Bree Krule")
            BackendServer.registerUser("dash-autobreak@example.com", "secret-123", "Otto Break")
            BackendServer.registerUser("dash-paywall@example.com", "secret-123", "Pay Wall")
            BackendServer.registerUser("dash-shifts@example.com", "secret-123", "Shay Shift")
            // Bo's company gets a second member on the next line, who files the time-off request
            // that Bo's dashboard test expects to see.
            val boss = BackendServer.registerUser("dash-boss@example.com", "secret-123", "Bo Boss")
            BackendServer.registerUser("dash-away@example.com", "secret-123", "Al Away", 3, boss.currentCompany)
            // Used only by the clock's break-sheet test. The three lines below prepare its company
            // and its user settings.
            val breaker = BackendServer.registerUser("dash-breaks@example.com", "secret-123", "Bree Break")
            // A paid company whose break rule is "custom": a break starts from the break-codes sheet.
            // Its owner has location tracking on, as the clock's own tests.
            BackendServer.state.companies.getValue(breaker.currentCompany!!).isSubscribed = true
            // getValue throws NoSuchElementException if the server has no settings entry for the
            // company. The !! operators assume registerUser filled currentCompany and id.
            BackendServer.state.companySettings.getValue(breaker.currentCompany!!).breakRule = 3
            BackendServer.state.userSettings.getValue(breaker.id!!).isLocationTrackingEnabled = true
        }
    }

    /**
     * Polls done until it returns true or the deadline passes. Between checks it runs the main
     * looper's due tasks and sleeps 20 ms so server and network threads can progress. A timeout is
     * silent: the caller's next assertion, or a !! on a value that is still null, is what fails.
     * With the default 10 s the deadline is now + 10 000 ms, which allows at most about 500 rounds
     * if idling takes no time.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // The 1000L literal makes the product a Long. For example, 10 * 1000L gives 10 000 ms.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        // done() is checked before the deadline, so a condition that is already true returns at
        // once without idling the looper.
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs the tasks posted to the main looper, such as callbacks that hand server
            // responses to views. Under Robolectric these run only when the test idles the looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Fills and submits the real login form, then waits until LoginActivity starts its next
     * activity. The session that the app stores is then used by every activity the test builds
     * later. Nothing here checks that sign-in succeeded, so a refused login only shows up in the
     * caller's later waits.
     */
    private fun login(email: String, password: String) {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailEditText).text = email
        activity.findViewById<TextView>(R.id.passwordEditPassword).text = password
        activity.findViewById<View>(R.id.submitButton).performClick()
        // peekNextStartedActivity leaves the intent queued. Tests that later read started
        // activities first drain the queue of the activity they inspect.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
    }

    /**
     * Collects the text of every shown TextView in the subtree, depth-first in child order.
     * EditText and Button are TextView subclasses, so their text counts too. isShown is false when
     * the view or any ancestor is not visible, so hidden labels never match.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits until the team-activity widget is in the activity's window and returns it. Many tests
     * call this only to know that the dashboard has been built. The !! throws if the widget did
     * not appear within ten seconds.
     */
    private fun dashboard(activity: Activity): DashboardTeamActivityView {
        var found: DashboardTeamActivityView? = null
        // The lambda assigns found and also yields the test, so the search result survives the
        // wait.
        waitFor { found = find(activity.window.decorView); found != null }
        return found!!
    }

    /**
     * Depth-first search that returns the first DashboardTeamActivityView in child order, or null
     * when the subtree has none.
     */
    private fun find(view: View): DashboardTeamActivityView? = when (view) {
        is DashboardTeamActivityView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun dashboardTabShowsTheTeamActivityTheServerHolds() {
        // The member was registered in the companion into the owner's company. The time sheet
        // added next is what makes the server report the member as on the clock.
        val member = BackendServer.state.account("dash-member@example.com")!!.user
        // getOrPut creates the company's list on first use and otherwise appends to it. Because
        // ClockRoutes is shared, this sheet with id 1 stays for any later test in the run.
        ClockRoutes.timeSheets.getOrPut(member.currentCompany!!) { mutableListOf() }
            .add(TimeSheetResponse(id = 1, userId = member.id, companyId = member.currentCompany, status = 0))
        login("dash-owner@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val view = dashboard(main)
        // The grid's cells are read only after the grid is shown. Reading them earlier could catch
        // their empty text.
        waitFor { view.binding.gridView.isShown }
        val grid = view.binding.gridView.binding
        // The member has clocked in (a time sheet the server holds); the owner has not.
        val onTheClock = grid.thirdItemView.binding
        // Cells are picked by position: the third is "On the clock" and the second is "Not
        // active". Reordering the grid makes these asserts fail. With the member's one sheet and
        // none for the owner, each cell reads 1.
        val notActive = grid.secondItemView.binding
        assertEquals("On the clock: 1", "${onTheClock.titleView.text}: ${onTheClock.subtitleView.text}")
        assertEquals("Not active: 1", "${notActive.titleView.text}: ${notActive.subtitleView.text}")
    }

    @Test
    fun dashboardShowsTheServersErrorWhenTheSessionIsNotAccepted() {
        // Puts a token the server does not hold, without signing in, so every dashboard request is
        // refused and the server's own message reaches errorView. The token stays set until a
        // later test logs in again.
        FeatureFlags.setToken("expired-token")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val view = dashboard(main)
        waitFor { view.binding.errorView.isShown }
        assertTrue(texts(view.binding.errorView).contains("Unauthenticated."))
    }

    /**
     * Flattens the subtree with the root first and then each child's subtree in order. Tests use
     * it with filterIsInstance and single to find one widget of a type anywhere on the screen.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun anUnfinishedSetUpCardOpensPayrollSettingsFromItsPayrollScheduleRow() {
        // Marks the payroll-schedule step as not done on the server. The test expects this to keep
        // the set-up card, with its payroll row, on the dashboard.
        BackendServer.registerUser("dash-setup@example.com", "secret-123", "Sue Setup").accountSetupSteps.payrollSchedule = false
        login("dash-setup@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        dashboard(main)
        // single() throws unless exactly one set-up card is in the window, so a duplicated card
        // would also fail this test.
        val card = all(main.window.decorView).filterIsInstance<ConfigureYourAccountView>().single()
        assertTrue(card.isShown)
        card.binding.payrollScheduleRow.performClick()
        // Payroll settings open in the activity's own fragment manager, not in the dashboard's
        // child manager. The wait requires the fragment to be resumed, not just added.
        waitFor { main.supportFragmentManager.fragments.any { it is PayrollSettingsFragment && it.isResumed } }
        assertTrue(main.supportFragmentManager.fragments.any { it is PayrollSettingsFragment && it.isResumed })
    }

    @Test
    fun theSetUpCardsLocationTrackingRowOpensTheTrackingPageWhoseSavedModeReachesTheServer() {
        val owner = BackendServer.registerUser("dash-track@example.com", "secret-123", "Tra Cker")
        // Leaves the location-tracking step unfinished, so the set-up card offers the row clicked
        // below.
        owner.accountSetupSteps.locationTracking = false
        login("dash-track@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        dashboard(main)
        all(main.window.decorView).filterIsInstance<ConfigureYourAccountView>().single().binding.locationTrackingRow.performClick()
        var page: LocationTrackingFragment? = null
        // The lambda stores the first resumed tracking page and yields whether one exists, so page
        // is set when the wait ends.
        waitFor { page = main.supportFragmentManager.fragments.filterIsInstance<LocationTrackingFragment>().firstOrNull { it.isResumed }; page != null }
        val list = page!!.requireView().findViewById<RecyclerView>(R.id.listItems)
        // findViewHolderForAdapterPosition returns null until that row has been bound, so the
        // click waits for the list to lay out its third row.
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        // The third mode is "never" (0); the company's default is 1.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The toolbar's txtEdit is the save action. It sends the chosen mode, and the server's
        // value goes from the company's default 1 to 0.
        page!!.requireView().findViewById<View>(R.id.listToolbar).findViewById<View>(R.id.txtEdit).performClick()
        // A lambda re-reads the server's settings on every poll rather than holding one snapshot.
        val settings = { BackendServer.state.companySettings.getValue(owner.currentCompany!!) }
        waitFor { settings().locationTracking == 0 }
        assertEquals(0, settings().locationTracking)
    }

    @Test
    fun membersLoadedWhileTheTrackingPageIsInTheBackgroundAreListedOnReturn() {
        BackendServer.registerUser("dash-trackaway@example.com", "secret-123", "Tia Away").accountSetupSteps.locationTracking = false
        login("dash-trackaway@example.com", "secret-123")
        // The controller is kept so the test can pause, stop and restart this same activity.
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        dashboard(controller.get())
        all(controller.get().window.decorView).filterIsInstance<ConfigureYourAccountView>().single().binding.locationTrackingRow.performClick()
        var page: LocationTrackingFragment? = null
        waitFor { page = controller.get().supportFragmentManager.fragments.filterIsInstance<LocationTrackingFragment>().firstOrNull { it.isResumed }; page != null }
        val screen = ListScreenBinding2.bind(page!!.requireView())
        // A gone progress bar means the page's first load has finished, so the switch change below
        // starts a new member load.
        waitFor { screen.progressBar.visibility == View.GONE }
        // "User specific" is turned on and the app leaves the screen before the members arrive.
        screen.listHeader.switch.isChecked = true
        // Stops the activity while the members are still loading. LiveData delivers values only to
        // observers in the STARTED or RESUMED state, so the list cannot receive them now.
        controller.pause().stop()
        // ViewModelProvider on the fragment gives the ViewModel held in that fragment's own store.
        // The test watches the same LiveData the page observes.
        val members = ViewModelProvider(page!!)[LocationTrackingViewModel::class.java].getMembersLiveData()
        waitFor { members.value != null }
        // Restarting makes the page's observer active again. LiveData then delivers the value that
        // arrived while the activity was stopped.
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The new account's company holds only its owner, so the member list must show exactly one
        // row.
        assertEquals(1, screen.secondaryList.adapter?.itemCount)
    }

    @Test
    fun aRecycledTrackingRowTogglesOnlyTheMemberItNowShows() {
        // The adapter is tested on its own, with no server call. The login activity only supplies
        // a context for inflating rows.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val toggled = ArrayList<Pair<Int, Boolean>>()
        // Two members: Ann (id 1, tracking on) and Ben (id 2, tracking off). The callback records
        // each toggle as an (id, checked) pair.
        val adapter = LocationTrackingAdapter(activity, listOf(LocationTrackingResponse(1, "Ann", true),
            LocationTrackingResponse(2, "Ben", false))) { toggled.add(it) }
        // One holder, created with a throwaway FrameLayout as parent and view type 0, is bound
        // twice below to act as a recycled row.
        val row = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(row, 0)
        // The row scrolls off and is reused for Ben, whose tracking he then turns on.
        adapter.bindViewHolder(row, 1)
        row.getSwitchView().performClick()
        // Exactly one event, (2, true), is expected. Binding Ann and then Ben must not fire the
        // callback, and the click must report Ben's id and Ben's new state, not Ann's.
        assertEquals(listOf(2 to true), toggled)
    }

    @Test
    fun thePayrollPromptShowsOnceTheCompanysFlagIsSyncedAndOpensThePayrollIntro() {
        val owner = BackendServer.registerUser("dash-flags@example.com", "secret-123", "Flo Flags")
        // Adds the company to the server's set of companies that get feature flags turned on. The
        // flag reaches the device only through the sync work below.
        DashRoutes.featureFlagsOn.add(owner.currentCompany!!)
        login("dash-flags@example.com", "secret-123")
        val app = RuntimeEnvironment.getApplication()
        // Clearing the delegate first lets initializeTestWorkManager install a new test instance.
        // It has to happen before the activity is built, because building it enqueues the sync.
        WorkManagerImpl.setDelegate(null)
        // The test WorkManager uses the app's worker factory, so the real sync worker runs, and a
        // SynchronousExecutor, so work runs on the calling thread once it is allowed to run.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // get() blocks on the future. single() requires exactly one work item under that unique
        // name.
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FeatureFlagsSyncWorkerRequest").get().single()
        // Work in the test WorkManager waits until the test driver declares its constraints met.
        // With the synchronous executor it then runs straight away.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(sync.id)
        val flags = app.getSharedPreferences("feature_flags", android.content.Context.MODE_PRIVATE)
        // Any stored entry in the feature_flags preferences file means the sync has written the
        // flags to the device.
        waitFor { flags.all.isNotEmpty() }
        // A second main activity is built after the flags are stored, so its dashboard reads them.
        // The first one was built before the sync ran.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        dashboard(main)
        val prompt = all(main.window.decorView).filterIsInstance<DashboardAttoPayrollView>().single()
        assertTrue(prompt.isShown)
        prompt.binding.confirmButton.performClick()
        val dash = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        // The payroll intro opens inside the dashboard fragment's child manager, not the
        // activity's own manager.
        waitFor { dash.childFragmentManager.fragments.any { it is PayrollFirstStepFragment } }
        assertTrue(dash.childFragmentManager.fragments.any { it is PayrollFirstStepFragment })
    }

    @Test
    fun theTopBarsPlusSheetOpensTheNewTimeCardScreen() {
        login("dash-owner@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        dashboard(main)
        // secondButton is the top bar's plus action, which opens the add sheet tagged
        // "AddListDialog".
        all(main.window.decorView).filterIsInstance<DashboardTopBarView>().single().binding.secondButton.performClick()
        val dash = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        var list: RecyclerView? = null
        // The sheet is found by its tag in the dashboard's child manager. The wait ends only when
        // position 2 is bound, which means all three rows exist.
        waitFor { list = (dash.childFragmentManager.findFragmentByTag("AddListDialog") as? DialogFragment)?.view?.findViewById(R.id.recyclerView); list?.findViewHolderForAdapterPosition(2) != null }
        // The sheet's rows: time card, time off, drive.
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is NewTimeEntryFragment && it.isResumed } }
        assertTrue(main.supportFragmentManager.fragments.any { it is NewTimeEntryFragment && it.isResumed })
        // After a row is chosen, the sheet is gone from the child manager.
        assertTrue(dash.childFragmentManager.findFragmentByTag("AddListDialog") == null)
    }

    @Test
    fun theTopBarsPlusSheetIsSavedWhenTheAppGoesToTheBackground() {
        login("dash-owner@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        dashboard(main)
        all(main.window.decorView).filterIsInstance<DashboardTopBarView>().single().binding.secondButton.performClick()
        val dash = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        // Waits until the sheet has a view, so it is added and its state is part of what gets
        // saved.
        waitFor { dash.childFragmentManager.findFragmentByTag("AddListDialog")?.view != null }
        // Leaving the app: the screen's saved state, the sheet's arguments included, is written to a parcel.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        // writeBundle flattens every value into the parcel and throws if one cannot be written.
        // The test has no assertion: it passes when no exception is thrown. recycle returns the
        // parcel to its pool.
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    /**
     * Signs in with the password the server holds now, so this works even if a failed test left a
     * changed password. The three fields, reached through ids named emailInput, nameInput and
     * phoneInput, take the old, new and retyped passwords in that order. Returns straight after
     * the save click, without waiting.
     */
    private fun changePassword(old: String, new: String, retype: String): Activity {
        login("dash-pw@example.com", BackendServer.state.account("dash-pw@example.com")!!.password)
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailInput).text = old
        activity.findViewById<TextView>(R.id.nameInput).text = new
        activity.findViewById<TextView>(R.id.phoneInput).text = retype
        activity.findViewById<View>(R.id.saveButton).performClick()
        return activity
    }

    /**
     * Waits for the error label to be shown with text and returns that text. After a timeout it
     * returns whatever the label holds, possibly empty, which then fails the caller's
     * assertEquals.
     */
    private fun errorShown(activity: Activity): String {
        val error = activity.findViewById<TextView>(R.id.errorText)
        waitFor { error.isShown && error.text.isNotEmpty() }
        return error.text.toString()
    }

    @Test
    fun passwordChangeIsSentAndTheScreenCloses() {
        val activity = changePassword("old-secret-1", "new-secret-2", "new-secret-2")
        // A finishing activity means the screen closed itself after the server accepted the
        // change.
        waitFor { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("new-secret-2", BackendServer.state.account("dash-pw@example.com")!!.password)
        // Puts the old password back, because the other password tests sign in and expect
        // "old-secret-1".
        BackendServer.state.account("dash-pw@example.com")!!.password = "old-secret-1"
    }

    @Test
    fun wrongOldPasswordShowsTheServersError() {
        val activity = changePassword("not-my-password", "new-secret-2", "new-secret-2")
        assertEquals("The old password is incorrect.", errorShown(activity))
        // The server refused the change, so its stored password is still the old one.
        assertEquals("old-secret-1", BackendServer.state.account("dash-pw@example.com")!!.password)
    }

    @Test
    fun mismatchedRetypeIsRejectedBeforeSending() {
        val activity = changePassword("old-secret-1", "new-secret-2", "new-secret-3")
        // The error is the app's own translated label, not a server message. The unchanged server
        // password shows the request never changed it.
        assertEquals(LocalizedLabels.translate("passwords_do_not_match"), errorShown(activity))
        assertEquals("old-secret-1", BackendServer.state.account("dash-pw@example.com")!!.password)
    }

    /** Opens the settings screen from the dashboard's feature grid and returns its view. */
    private fun openSettings(email: String): Pair<BottomNavigationActivity, View> {
        // Every account that uses this helper must have the password "secret-123".
        login(email, "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val cells = ArrayList<View>()
        waitFor {
            // findViewsWithText with FIND_VIEWS_WITH_TEXT adds views whose text contains the
            // label, ignoring case. The list is only appended to, so it stays non-empty once a
            // match is found.
            main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view?.findViewsWithText(cells, LocalizedLabels.translate("settings"), View.FIND_VIEWS_WITH_TEXT)
            cells.isNotEmpty()
        }
        // The first match is clicked. If several cells contain the label, their order decides
        // which one opens.
        cells.first().performClick()
        var settings: View? = null
        waitFor {
            // The settings fragment is looked up in the activity's manager on each poll until its
            // view exists.
            settings = main.supportFragmentManager.fragments.firstOrNull { it is SettingsFragment }?.view
            settings != null
        }
        return main to settings!!
    }

    @Test
    fun nameChangedOnTheSettingsTabIsSavedOnTheServer() {
        val (_, settings) = openSettings("dash-profile@example.com")
        // On this screen, the field with id search_input holds the user's name.
        val name = settings.findViewById<EditText>(R.id.search_input)
        // Waits until the profile has loaded. Editing earlier could be overwritten when the loaded
        // name arrives.
        waitFor { name.text.toString() == "Robin Profile" }
        name.setText("Robin Renamed")
        // The IME "done" action is what submits the new name. Typing alone sends nothing.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // PayrollStore().get() reads the user kept on the device. The wait ends when the device
        // copy has the new name, and the server's copy is then asserted too.
        waitFor { PayrollStore().get()?.name == "Robin Renamed" }
        assertEquals("Robin Renamed", BackendServer.state.account("dash-profile@example.com")!!.user.name)
        assertEquals("Robin Renamed", PayrollStore().get()?.name)
    }

    @Test
    fun logOutOnTheSettingsTabEndsTheSessionAndReturnsToTheStart() {
        val (main, settings) = openSettings("dash-logout@example.com")
        // The session token the app holds now. The server's token map must contain it before
        // sign-out and drop it afterwards.
        val token = FeatureFlags.token
        assertTrue(BackendServer.state.tokens.containsKey(token))
        // Drains every intent already started from the main activity, so the next one read comes
        // from the sign-out click.
        while (shadowOf(main).nextStartedActivity != null) Unit
        settings.findViewById<View>(R.id.sign_out_row).performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the intent, and its component's class must be the
        // walkthrough screen.
        assertEquals(WalkthroughActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(!BackendServer.state.tokens.containsKey(token))
    }

    @Test
    fun companyNameChangedOnItsSettingsScreenIsSavedOnTheServer() {
        val (main, settings) = openSettings("dash-owner@example.com")
        // This settings row opens the company settings screen.
        settings.findViewById<View>(R.id.settings_row).performClick()
        var screen: View? = null
        waitFor {
            screen = main.supportFragmentManager.fragments.firstOrNull { it is CompanySettingsFragment }?.view
            // The company form counts as ready only when its name field is filled, so the test
            // does not type before the loaded name arrives.
            screen?.findViewById<EditText>(R.id.formInput)?.text?.isNotEmpty() == true
        }
        val name = screen!!.findViewById<EditText>(R.id.formInput)
        name.setText("Dana Works Ltd")
        // As with the profile name, only the IME "done" action saves the company name.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Fetched before the wait but read after it, so the assertion sees the server's company
        // record after the update.
        val serverCompany = BackendServer.state.company(BackendServer.state.account("dash-owner@example.com")!!)
        waitFor { CompanyRepository().getCompany()?.name == "Dana Works Ltd" }
        assertEquals("Dana Works Ltd", serverCompany.name)
        assertEquals("Dana Works Ltd", CompanyRepository().getCompany()!!.name)
    }

/** Opens the change-e-mail screen from the settings tab, types [email] and confirms with the password. */
    private fun requestEmailChange(email: String) {
        // Always uses the dash-email account. Tests calling this must leave its pending e-mail
        // change cleared.
        val (main, settings) = openSettings("dash-email@example.com")
        settings.findViewById<View>(R.id.email_row).performClick()
        var screen: View? = null
        waitFor {
            screen = main.supportFragmentManager.fragments.firstOrNull { it is ChangeEmailFragment }?.view
            screen != null
        }
        screen!!.findViewById<EditText>(R.id.firstInputId).setText(email)
        screen!!.findViewById<View>(R.id.primaryButtonId).performClick()
        // The latest dialog is the password prompt opened by the primary button. The change is
        // sent only after the password is confirmed there.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.passwordInput).setText("secret-123")
        dialog.findViewById<View>(R.id.okButton).performClick()
    }

    @Test
    fun emailChangeIsSentFromTheSettingsTabAndWaitsForConfirmation() {
        requestEmailChange("em.new@example.com")
        // A non-null emailChange in the device's user means the server accepted the request and
        // the app stored the pending address.
        waitFor { PayrollStore().get()?.emailChange != null }
        val user = BackendServer.state.account("dash-email@example.com")!!.user
        assertEquals("em.new@example.com", user.emailChange)
        assertTrue(user.isEmailChangeRequest)
        assertEquals("em.new@example.com", PayrollStore().get()?.emailChange)
        // Clears the pending change on the server so the next test on this account, which expects
        // none, starts clean.
        user.emailChange = null
        user.isEmailChangeRequest = false
    }

    @Test
    fun resendOnTheChangeEmailScreenOfAnUnconfirmedAccountMailsANewConfirmationLink() {
        // Marks the new account's e-mail as not verified. The test expects the change-email screen
        // to show its resend action for such an account.
        BackendServer.registerUser("dash-unconfirmed@example.com", "secret-123", "Una Firmed").isVerifiedEmail = false
        val (main, settings) = openSettings("dash-unconfirmed@example.com")
        settings.findViewById<View>(R.id.email_row).performClick()
        var resend: View? = null
        waitFor {
            // For this account the view with id cancelButtonId is the resend action. The wait ends
            // when it is shown.
            resend = main.supportFragmentManager.fragments.firstOrNull { it is ChangeEmailFragment }?.view?.findViewById(R.id.cancelButtonId)
            resend?.isShown == true
        }
        resend!!.apply { assertTrue(isShown) }.performClick()
        val account = BackendServer.state.account("dash-unconfirmed@example.com")!!
        waitFor { account.activationCodes.isNotEmpty() }
        // Exactly one activation code must be stored, so a single click sends a single link.
        assertEquals(1, account.activationCodes.size)
    }

    @Test
    fun emailTakenByAnotherAccountIsRejected() {
        val errors = mutableListOf<String>()
        // Listens on the app's event bus and keeps the titles of failed snackbar events, which is
        // where the server's refusal appears.
        val subscription = App.instance.eventBus.listen().subscribe { if (it is SnackbarEvent && !it.success) errors.add(it.title) }
        requestEmailChange("dash-taken@example.com")
        waitFor { errors.isNotEmpty() }
        // Disposes the subscription before asserting, so it cannot collect events in later tests.
        subscription.dispose()
        // The server's message must arrive exactly once. Both the server and the device then keep
        // no pending address.
        assertEquals(listOf("The email has already been taken."), errors)
        assertEquals(null, BackendServer.state.account("dash-email@example.com")!!.user.emailChange)
        assertEquals(null, PayrollStore().get()?.emailChange)
    }

    @Test
    fun feedbackSentFromTheSettingsTabReachesSupport() {
        val (main, settings) = openSettings("dash-email@example.com")
        // Drains earlier intents, so the intent read below is the one the help row starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        settings.findViewById<View>(R.id.help_row).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The feedback screen is built from the very intent the settings row started, with
        // whatever extras it carries.
        val activity = Robolectric.buildActivity(FeedbackSupportActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.findViewById<EditText>(R.id.formInputField)
        input.setText("Please add dark mode.")
        activity.findViewById<View>(R.id.formSubmitButton).performClick()
        // An emptied input is the screen's sign that the feedback was sent.
        waitFor { input.text.isEmpty() }
        // The server's last feedback entry pairs the sender's e-mail with the body, whose message
        // must be the typed text.
        assertEquals("dash-email@example.com" to "Please add dark mode.", DashRoutes.feedback.last().let { it.first to it.second.message })
    }

    @Test
    fun currencyPickedOnCompanySettingsIsSavedOnTheServer() {
        // Sets the app-wide network flag. It stays true for every later test in the run.
        App.isNetworkAvailable = true
        val (main, settings) = openSettings("dash-company@example.com")
        // The currency list must be on the device before the picker opens, or the picker would
        // have no rows.
        waitFor { CompanyRepository().getCurrencies().isNotEmpty() }
        settings.findViewById<View>(R.id.settings_row).performClick()
        var screen: View? = null
        waitFor {
            screen = main.supportFragmentManager.fragments.firstOrNull { it is CompanySettingsFragment }?.view
            screen?.findViewById<EditText>(R.id.formInput)?.text?.isNotEmpty() == true
        }
        // formFooter opens the currency picker dialog.
        screen!!.findViewById<View>(R.id.formFooter).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The dialog is not laid out on its own in the test, so the list is measured and laid out
        // by hand at 1080×1920. That makes it create row views for getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(DashRoutes.currencies.size, list.adapter!!.itemCount)
        // Clicks the child at EUR's index in the server's list. This works only because every
        // currency fits on the laid-out page and the rows follow the server's order.
        list.getChildAt(DashRoutes.currencies.indexOfFirst { it.code == "EUR" }).performClick()
        dialog.findViewById<View>(R.id.selectButton).performClick()
        val serverCompany = BackendServer.state.company(BackendServer.state.account("dash-company@example.com")!!)
        // Expects currency id 2 for the picked row, both on the server and in the device's company
        // settings.
        waitFor { BackendServer.state.companySettings[serverCompany.id]?.currencyId == 2 && CompanyRepository().getCompanySettings()?.currencyId == 2 }
        assertEquals(2, BackendServer.state.companySettings[serverCompany.id]?.currencyId)
        assertEquals(2, CompanyRepository().getCompanySettings()?.currencyId)
    }

    @Test
    fun departmentAndBreakCodeOnTheServerReachTheDeviceWhenTheMainScreenLoads() {
        App.isNetworkAvailable = true
        val companyId = BackendServer.state.account("dash-owner@example.com")!!.user.currentCompany!!
        // nextId() gives an id that no other server record uses.
        TeamRoutes.departments.add(CompanyDepartmentResponse(BackendServer.state.nextId(), "Warehouse", companyId))
        // getOrPut keeps any break codes the owner's company already has and adds "Lunch".
        ClockRoutes.breakCodes.getOrPut(companyId) { mutableListOf() }.add(MibeTraResponse(id = BackendServer.state.nextId(), name = "Lunch"))
        login("dash-owner@example.com", "secret-123")
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // Nothing opens a settings screen here: building the main activity is enough to bring both
        // lists onto the device. Both stay on the owner's company for later tests.
        waitFor { CompanyDepartmentDao().getAll().isNotEmpty() && MibeTraDao().getAll().isNotEmpty() }
        assertEquals(listOf("Warehouse"), CompanyDepartmentDao().getAll().map { it.name })
        assertEquals(listOf("Lunch"), MibeTraDao().getAll().map { it.name })
    }

    @Test
    fun aboutOpensFromTheSettingsTabAndShowsThePrivacyPolicy() {
        val (main, settings) = openSettings("dash-profile@example.com")
        settings.findViewById<View>(R.id.info_row).performClick()
        var about: AboutFragment? = null
        waitFor {
            // The cast to the nullable type yields null until the fragment is added.
            about = main.supportFragmentManager.fragments.firstOrNull { it is AboutFragment } as AboutFragment?
            about?.view != null
        }
        // Tapping the header title opens the privacy policy page inside the about screen's child
        // manager.
        about!!.requireView().findViewById<TextView>(R.id.header_title).performClick()
        var page: View? = null
        waitFor {
            page = about!!.childFragmentManager.fragments.firstOrNull { it is WebViewFragment }?.view
            page != null
        }
        val companyId = BackendServer.state.account("dash-profile@example.com")!!.user.currentCompany
        assertEquals(LocalizedLabels.translate("privacy_policy"), page!!.findViewById<TextView>(R.id.toolbarTitleText).text.toString())
        // The loaded URL is the flag's base URL with the company id appended as plain text. For
        // example, company 7 gives the base URL followed by "7".
        assertEquals(FeatureFlags.privacyPolicyUrl + companyId, shadowOf(page!!.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun timeOptionChangedOnItsSettingsScreenIsSavedOnTheServer() {
        val (main, settings) = openSettings("dash-owner@example.com")
        settings.findViewById<View>(R.id.status_row).performClick()
        var screen: View? = null
        waitFor {
            screen = main.supportFragmentManager.fragments.firstOrNull { it is TimeOptionsFragment }?.view
            // A click listener on the save action means the screen has finished setting up.
            // Clicking earlier could do nothing.
            screen?.findViewById<View>(R.id.txtEdit)?.hasOnClickListeners() == true
        }
        // Turning on the switch in progress_row is what the test expects to set decimal time
        // format.
        screen!!.findViewById<View>(R.id.progress_row).findViewById<CompoundButton>(R.id.toggle_switch).isChecked = true
        screen!!.findViewById<View>(R.id.txtEdit).performClick()
        val companyId = BackendServer.state.account("dash-owner@example.com")!!.user.currentCompany!!
        // The device's time options are checked first. The server's copy is asserted right after.
        waitFor { CompanyRepository().getTimeOption()?.isDecimalTimeFormat == true }
        assertTrue(BackendServer.state.timeOptions[companyId]!!.isDecimalTimeFormat)
        assertTrue(CompanyRepository().getTimeOption()!!.isDecimalTimeFormat)
    }

    @Test
    fun roundingIncrementPickedInTheTimeOptionsSheetIsSavedOnTheServer() {
        val (main, settings) = openSettings("dash-rounding@example.com")
        settings.findViewById<View>(R.id.status_row).performClick()
        var screen: View? = null
        waitFor {
            screen = main.supportFragmentManager.fragments.firstOrNull { it is TimeOptionsFragment }?.view
            screen?.findViewById<View>(R.id.txtEdit)?.hasOnClickListeners() == true
        }
        // The footer of the empty_state section opens the rounding-increment picker dialog.
        screen!!.findViewById<View>(R.id.empty_state).findViewById<View>(R.id.sectionFooter).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.items_list)
        // As with the currency picker, the list is laid out by hand so getChildAt has rows to
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Picks the fifth row (index 4), which the test expects to give a 30-minute increment on
        // the server.
        list.getChildAt(4).performClick()
        dialog.findViewById<View>(R.id.select_button).performClick()
        // The choice is sent only when the screen's save action is clicked after the dialog
        // closes.
        screen!!.findViewById<View>(R.id.txtEdit).performClick()
        val companyId = BackendServer.state.account("dash-rounding@example.com")!!.user.currentCompany!!
        waitFor { BackendServer.state.timeOptions[companyId]?.roundingIncrement == 30 }
        assertEquals(30, BackendServer.state.timeOptions[companyId]!!.roundingIncrement)
    }

    @Test
    fun theBreakPreferencesOfTheAccountSetupShowTheCompanysBreakRuleAndType() {
        val account = BackendServer.state.account("dash-breakrule@example.com")!!
        // Edits the server's settings inside synchronized(BackendServer), the same lock this test
        // class takes for every such edit, and sets break rule 1 with break type 2.
        synchronized(BackendServer) { BackendServer.state.companySettings[BackendServer.state.company(account).id]!!.apply { breakRule = 1; breakType = 2 } }
        login("dash-breakrule@example.com", "secret-123")
        // Building the main screen syncs company settings to the device. The break screen below
        // reads the device's copy, so the wait must come first.
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        waitFor { CompanyRepository().getCompanySettings()?.breakType == 2 }
        val screen = Robolectric.buildActivity(tech.branozo.atto.ui.accountSetup.personalization.jaltalor.JaltaLorActivity::class.java).setup().get()
        val rule = screen.findViewById<View>(R.id.breakRuleRow).findViewById<TextView>(R.id.textValue)
        waitFor { rule.text.isNotEmpty() }
        assertEquals(LocalizedLabels.translateId(app.res.StringRes.breakRuleTypeOnly), rule.text.toString())
        // Break type 2 is expected to show as the paid-status option at index 1 in the type
        // selector's header.
        assertEquals(app.timeclock.TimeClockHelper.getPaidStatusOptions()[1],
            screen.findViewById<View>(R.id.breakTypeSelector).findViewById<View>(R.id.header).findViewById<TextView>(R.id.textHours).text.toString())
    }

    @Test
    fun aTimeOffCodeAddedOnTheAccountSetupsTimeOffPageIsSavedOnTheServer() {
        val user = BackendServer.registerUser("dash-pto@example.com", "secret-123", "Pat Oh")
        login("dash-pto@example.com", "secret-123")
        val list = Robolectric.buildActivity(tech.branozo.atto.ui.accountSetup.personalization.timeoff.TimeOffActivity::class.java).setup().get()
        list.findViewById<View>(R.id.list_title).performClick()
        // The form is built from the intent the list's title row started. nextStartedActivity
        // consumes that intent.
        val form = Robolectric.buildActivity(tech.branozo.atto.ui.accountSetup.personalization.timeoff.addedit.AddEditTimeOffActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        form.findViewById<TextView>(R.id.edtAddPTO).text = "Vacation"
        // The header's txtEdit saves the new code. The form finishes once the server has it.
        form.findViewById<View>(R.id.header).findViewById<View>(R.id.txtEdit).performClick()
        waitFor { form.isFinishing }
        assertEquals(listOf("Vacation"), TimeOffRoutes.codes[user.currentCompany!!]!!.map { it.name })
    }

    @Test
    fun anAdvancedBreakAddedOnTheAutomaticBreakScreenIsSavedOnTheServer() {
        val account = BackendServer.state.account("dash-autobreak@example.com")!!
        val companyId = BackendServer.state.company(account).id
        // Break rule 4 makes the break screen offer advanced breaks through btnAddBreak.
        synchronized(BackendServer) { BackendServer.state.companySettings[companyId]!!.breakRule = 4 }
        login("dash-autobreak@example.com", "secret-123")
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // Waits until the rule has reached the device, because the break screen decides what to
        // show from the device's settings.
        waitFor { CompanyRepository().getCompanySettings()?.breakRule == 4 }
        val screen = Robolectric.buildActivity(tech.branozo.atto.ui.accountSetup.personalization.jaltalor.JaltaLorActivity::class.java).setup().get()
        waitFor { screen.findViewById<View>(R.id.btnAddBreak).isShown }
        screen.findViewById<View>(R.id.btnAddBreak).performClick()
        var form: View? = null
        // The add-break form is a SyvaTorFragment added to the break screen's own fragment
        // manager.
        waitFor { form = screen.supportFragmentManager.fragments.filterIsInstance<syvator.ui.SyvaTorFragment>().firstOrNull()?.view; form != null }
        // A new break is "every" (custom frequency) by default: its name field is in the custom details.
        val name = form!!.findViewById<View>(R.id.custom_break_details).findViewById<EditText>(R.id.breakTextInput)
        // Asserts the name field can take focus before typing into it.
        assertTrue(name.requestFocus())
        name.setText("Coffee")
        // The save button sits inside the loading_button layout.
        form!!.findViewById<View>(R.id.loading_button).findViewById<View>(R.id.progressActionButton).performClick()
        waitFor { ClockRoutes.advancedBreakTypes[companyId].orEmpty().isNotEmpty() }
        assertEquals(listOf("Coffee"), ClockRoutes.advancedBreakTypes[companyId]!!.map { it.name })
    }

    /** A new company whose advanced break "Tea" ([breakId]) is listed on its owner's break screen; returns the company, the screen and its list. */
    private fun openTeaBreakList(email: String, name: String, breakId: Int): Triple<Int, AppCompatActivity, RecyclerView> {
        // Each caller passes a new e-mail, so each test gets its own company and break list.
        val account = BackendServer.registerUser(email, "secret-123", name)
        val companyId = account.currentCompany!!
        synchronized(BackendServer) {
            BackendServer.state.companySettings[companyId]!!.breakRule = 4
            // Replaces the company's advanced breaks with a single "Tea" break under the caller's
            // id, inside the same lock the other server edits use.
            ClockRoutes.advancedBreakTypes[companyId] = mutableListOf(IxvoZoResponse(id = breakId, frequency = 1, breakTime = 15,
                companyId = companyId, every = "02:00", type = 1, name = "Tea"))
        }
        login(email, "secret-123")
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
        // The break screen is opened only after rule 4 has reached the device.
        waitFor { CompanyRepository().getCompanySettings()?.breakRule == 4 }
        val screen = Robolectric.buildActivity(tech.branozo.atto.ui.accountSetup.personalization.jaltalor.JaltaLorActivity::class.java).setup().get()
        // Returns the company id, the break screen and its break list.
        return Triple(companyId, screen, screen.findViewById(R.id.rcvCustomBreaks))
    }

    /** Opens the list's first break in its form. */
    private fun openBreakRow(screen: AppCompatActivity, list: RecyclerView): View {
        // Waits for row 0 to be bound, opens it, then waits for the break form to have a view.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var form: View? = null
        waitFor { form = screen.supportFragmentManager.fragments.filterIsInstance<syvator.ui.SyvaTorFragment>().firstOrNull()?.view; form != null }
        return form!!
    }

    @Test
    fun anAdvancedBreakOpenedFromTheListIsEditedThenDeletedOnTheServerAndTheListFollows() {
        val (companyId, screen, list) = openTeaBreakList("dash-autoedit@example.com", "Ed It", 9001)
        var form = openBreakRow(screen, list)
        val name = form.findViewById<View>(R.id.custom_break_details).findViewById<EditText>(R.id.breakTextInput)
        assertEquals("Tea", name.text.toString())
        assertTrue(name.requestFocus())
        name.setText("Green tea")
        form.findViewById<View>(R.id.loading_button).findViewById<View>(R.id.progressActionButton).performClick()
        // The list refreshes with the new name once the server accepts the edit.
        waitFor { texts(list).contains("Green tea") }
        // Same id 9001 with the new name: the save edited the existing break and did not add one.
        assertEquals(listOf(9001 to "Green tea"), ClockRoutes.advancedBreakTypes[companyId]!!.map { it.id to it.name })
        // Only one shown text contains "tea" in any case, so the old "Tea" row is gone.
        assertEquals(listOf("Green tea"), texts(list).filter { it.contains("tea", ignoreCase = true) })

        form = openBreakRow(screen, list)
        // On an opened break, txtEdit is the delete action. It asks for confirmation in a dialog,
        // and the second button confirms.
        form.findViewById<View>(R.id.txtEdit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        // The list is hidden once it has no breaks left.
        waitFor { !list.isShown }
        // The server's list is empty but still present, not null.
        assertEquals(emptyList<IxvoZoResponse>(), ClockRoutes.advancedBreakTypes[companyId])
        assertFalse(list.isShown)
    }

    @Test
    fun theSaveButtonOfABreakShowsItsLabelAgainWhenTheSaveFails() {
        val (companyId, screen, list) = openTeaBreakList("dash-autofail@example.com", "Fay Lure", 9002)
        val form = openBreakRow(screen, list)
        // The break is deleted elsewhere meanwhile, so the server refuses the save.
        synchronized(BackendServer) { ClockRoutes.advancedBreakTypes[companyId]!!.clear() }
        // The save button is a TextView, so its label can be compared after the failure.
        val save = form.findViewById<View>(R.id.loading_button).findViewById<TextView>(R.id.progressActionButton)
        save.performClick()
        // The server's refusal message is looked for anywhere in the break screen's window.
        waitFor { texts(screen.window.decorView).contains("Break type not found.") }
        assertTrue(texts(screen.window.decorView).contains("Break type not found."))
        // After the failure, the button shows its translated "save" label again.
        assertEquals(LocalizedLabels.translate("save"), save.text.toString())
    }

    @Test
    fun tappingABreaksTypeRowShowsItsArrowOnTheArrowView() {
        val (_, screen, list) = openTeaBreakList("dash-autoarrow@example.com", "Ari Row", 9003)
        val type = openBreakRow(screen, list).findViewById<View>(R.id.custom_break_details).findViewById<View>(R.id.breakType)
        // Tapping the type row's details container is expected to show an arrow image while the
        // icon image stays empty.
        type.findViewById<View>(R.id.detailsContainer).performClick()
        assertNotNull(type.findViewById<ImageView>(R.id.arrowImage).drawable)
        assertNull(type.findViewById<ImageView>(R.id.icon).drawable)
    }

    @Test
    fun roleSettingChangedOnItsSettingsScreenIsSavedOnTheServer() {
        val (main, settings) = openSettings("dash-roles@example.com")
        // The company's plan lets it choose which roles may enter time by hand.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(FeatureFlags.subscribePlanKey to """{"timesheets":{"prevent_manual_entries":true}}""")
        )
        val app = RuntimeEnvironment.getApplication()
        // A test WorkManager runs the company-settings sync when the driver below allows it.
        WorkManagerImpl.setDelegate(null)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        settings.findViewById<View>(R.id.badge_row).performClick()
        var screen: View? = null
        waitFor {
            screen = main.supportFragmentManager.fragments.firstOrNull { it is RoleSettingsFragment }?.view
            screen != null
        }
        // Admins may no longer add entries by hand.
        screen!!.findViewById<View>(R.id.header).performClick()
        // The device's settings change at once, before any sync has run.
        assertFalse(CompanyRepository().getCompanySettings()!!.isManageEntriesAdmin)
        // Exactly one enqueued work item is expected under the unique name
        // "sync-company-settings".
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync-company-settings").get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // The work runs only after both its initial delay and its constraints are marked met. The
        // synchronous executor then runs it on this thread.
        WorkManagerTestInitHelper.getTestDriver(app)!!.run {
            setInitialDelayMet(work.id)
            setAllConstraintsMet(work.id)
        }
        val companyId = BackendServer.state.account("dash-roles@example.com")!!.user.currentCompany!!
        waitFor { BackendServer.state.companySettings[companyId]?.isManageEntriesAdmin == false }
        assertFalse(BackendServer.state.companySettings[companyId]!!.isManageEntriesAdmin)
        // Only the admin setting changed; the manager setting stays on.
        assertTrue(BackendServer.state.companySettings[companyId]!!.isManageEntriesManager)
    }

    @Test
    fun jobSiteAddedOnItsSettingsScreenIsSavedOnTheServerAndListed() {
        val (main, settings) = openSettings("dash-sites@example.com")
        settings.findViewById<View>(R.id.address_row).performClick()
        var sites: FavoriteLocationsFragment? = null
        waitFor {
            sites = main.supportFragmentManager.fragments.firstOrNull { it is FavoriteLocationsFragment } as FavoriteLocationsFragment?
            sites?.view != null
        }
        // addButton opens the edit form inside the job-sites fragment's child manager.
        sites!!.requireView().findViewById<View>(R.id.addButton).performClick()
        var edit: View? = null
        waitFor {
            edit = sites!!.childFragmentManager.fragments.firstOrNull { it is EditLocationFragment }?.view
            edit != null
        }
        // The address is searched on the backend; the first result gives the point.
        val address = edit!!.findViewById<EditText>(R.id.firstEditText)
        address.requestFocus()
        // Typing into the focused address field starts a search on the server. Its results fill
        // markerList.
        address.setText("main")
        val results = edit!!.findViewById<RecyclerView>(R.id.markerList)
        waitFor { results.childCount > 0 }
        results.getChildAt(0).performClick()
        // Picking the first result copies its address into the field.
        assertEquals("221 Main Street", address.text.toString())
        edit!!.findViewById<EditText>(R.id.secondEditText).setText("Depot")
        // The action button saves the site under the name typed in the second field.
        edit!!.findViewById<View>(R.id.mapScreenActionButton).performClick()

        val companyId = BackendServer.state.account("dash-sites@example.com")!!.user.currentCompany!!
        waitFor { DashRoutes.jobSites[companyId].orEmpty().isNotEmpty() }
        val saved = DashRoutes.jobSites[companyId]!!.single()
        assertEquals("Depot" to "221 Main Street", saved.name to saved.address)
        // The latitude comes from the picked result and is compared within 1e-6.
        assertEquals(39.7817, saved.lat!!, 1e-6)
        // Back on the list, which reloads from the server 1.7 s after the save's answer and keeps the sites on the device.
        val list = sites!!.requireView().findViewById<RecyclerView>(R.id.detail_list)
        waitFor {
            // idleFor moves the looper's clock forward 100 ms on each poll. The delayed reload
            // after 1.7 s therefore runs after about 17 polls.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            texts(list).contains("Depot") && FavoriteLocationDao().getAll().isNotEmpty()
        }
        assertTrue(texts(list).contains("Depot"))
        assertEquals("Depot", FavoriteLocationDao().getAll().single().name)
    }

    @Test
    fun afterASaveTheServerRefusesTheAddressFieldStillSearches() {
        val user = BackendServer.registerUser("dash-site-again@example.com", "secret-123", "Al Ready")
        // The company already holds a site named "Depot", so saving that name again is refused.
        DashRoutes.jobSites[user.currentCompany!!] = mutableListOf(FavoriteLocation(id = 9404, companyId = user.currentCompany, name = "Depot"))
        val (main, settings) = openSettings("dash-site-again@example.com")
        settings.findViewById<View>(R.id.address_row).performClick()
        val sites = { main.supportFragmentManager.fragments.filterIsInstance<FavoriteLocationsFragment>().firstOrNull() }
        waitFor { sites()?.view != null }
        sites()!!.requireView().findViewById<View>(R.id.addButton).performClick()
        var edit: View? = null
        waitFor {
            edit = sites()!!.childFragmentManager.fragments.firstOrNull { it is EditLocationFragment }?.view
            edit != null
        }
        // A name already taken and no address: the map's centre is looked up, then the save is refused.
        edit!!.findViewById<EditText>(R.id.secondEditText).setText("Depot")
        edit!!.findViewById<View>(R.id.mapScreenActionButton).performClick()
        // The hidden progress indicator means the refused save has finished.
        waitFor { edit!!.findViewById<View>(R.id.mapScreenProgress).visibility == View.GONE }
        val address = edit!!.findViewById<EditText>(R.id.firstEditText)
        address.requestFocus()
        address.setText("main")
        val results = edit!!.findViewById<RecyclerView>(R.id.markerList)
        waitFor { results.childCount > 0 }
        // After the refusal, typing an address must still bring search results.
        assertTrue(results.childCount > 0)
    }

    @Test
    fun theJobSitesScreenListsEachSiteTheServerHoldsWhenItOpens() {
        val user = BackendServer.registerUser("dash-two-sites@example.com", "secret-123", "Tu Sites")
        DashRoutes.jobSites[user.currentCompany!!] = mutableListOf(
            FavoriteLocation(id = 9401, companyId = user.currentCompany, name = "North Yard"),
            FavoriteLocation(id = 9402, companyId = user.currentCompany, name = "South Yard"))
        val (main, settings) = openSettings("dash-two-sites@example.com")
        settings.findViewById<View>(R.id.address_row).performClick()
        var list: RecyclerView? = null
        waitFor {
            list = main.supportFragmentManager.fragments.firstOrNull { it is FavoriteLocationsFragment }?.view?.findViewById(R.id.detail_list)
            // Each poll looks for the list again and ends only when both server sites are shown.
            list != null && texts(list!!).containsAll(listOf("North Yard", "South Yard"))
        }
        assertTrue(texts(list!!).containsAll(listOf("North Yard", "South Yard")))
    }

    @Test
    fun aPicturePickedOnTheSettingsTabIsUploadedServedBackAndShown() {
        val user = BackendServer.registerUser("dash-avatar@example.com", "secret-123", "Ava Tar")
        val (main, settings) = openSettings("dash-avatar@example.com")
        // Writes a 4×4 PNG, black because a new BufferedImage is all zeros, into the app's cache
        // to act as the picked file.
        val picked = java.io.File(main.cacheDir, "picked.png")
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picked)
        settings.findViewById<View>(R.id.avatar_row).performClick()
        // Answers the picker intent started by the avatar row with RESULT_OK and a file Uri, as a
        // picker app would.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val image = settings.findViewById<ImageView>(R.id.avatar_image)
        waitFor { image.drawable != null }
        assertTrue(image.drawable != null && image.isShown)
        // The bytes the server serves at the user's new avatar URL must equal the picked file's
        // bytes.
        assertTrue(picked.readBytes().contentEquals(java.net.URL(user.avatar).readBytes()))
    }

    @Test
    fun deletingTheProfilePictureOnTheSettingsTabDropsItOnTheServer() {
        val user = BackendServer.registerUser("dash-no-avatar@example.com", "secret-123", "Noa Vatar")
        // Gives the user an avatar URL first, so the delete has something to drop.
        user.avatar = "http://127.0.0.1/avatars/old"
        val (_, settings) = openSettings("dash-no-avatar@example.com")
        // button_row removes the picture. The server then sets the user's avatar to null.
        settings.findViewById<View>(R.id.button_row).performClick()
        waitFor { user.avatar == null }
        assertEquals(null, user.avatar)
    }

    @Test
    fun clockInRestrictionOutsideTheCompanysPlanOpensThePaywall() {
        val (main, settings) = openSettings("dash-paywall@example.com")
        settings.findViewById<View>(R.id.address_row).performClick()
        var sites: View? = null
        waitFor {
            sites = main.supportFragmentManager.fragments.firstOrNull { it is FavoriteLocationsFragment }?.view
            sites != null
        }
        // The restriction row holds one switch, the one the screen listens to.
        val restriction = all(sites!!.findViewById(R.id.summary_row)).filterIsInstance<CompoundButton>().single { it.isShown }
        // The new company's plan does not include the restriction, so turning it on is expected to
        // open the paywall.
        restriction.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is PaywallBottomSheet && it.view != null } }
        assertTrue(main.supportFragmentManager.fragments.any { it is PaywallBottomSheet && it.view != null })
        // The switch stays off after the paywall opens.
        assertFalse(restriction.isChecked)
    }

    /**
     * Like find, but for any view class. type.cast returns the match already typed as T.
     */
    private fun <T : View> findOf(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findOf(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun dashboardShowsTodaysShiftAndTheUpcomingShiftsTheServerHolds() {
        val user = BackendServer.state.account("dash-shifts@example.com")!!.user
        // Shift dates are relative to the current day, so the test does not depend on the
        // calendar.
        val today = LocalDate.now()
        // Today's published shift from 09:00 to 17:00 is expected in the shift view with a "Start
        // shift" action.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("dash-s1", user.currentCompany!!, user.uid, today, "09:00", "17:00", null, true))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("dash-s2", user.currentCompany!!, user.uid, today.plusDays(2), "08:00", "12:00", null, true))
        // A draft is not shown to the member yet.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("dash-s3", user.currentCompany!!, user.uid, today.plusDays(3), "13:00", "18:00", null, false))
        login("dash-shifts@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val shiftView = dashboard(main).let { findOf(main.window.decorView, DashboardShiftOrStatusView::class.java)!! }
        val upcomingView = findOf(main.window.decorView, DashboardUpcomingShiftsView::class.java)!!
        // Both widgets fill in from separate loads, so the wait needs both texts.
        waitFor { texts(shiftView).contains("Start shift") && texts(upcomingView).contains("08:00 - 12:00") }
        assertTrue(texts(shiftView).containsAll(listOf("09:00 - 17:00", "Start shift")))
        assertTrue(texts(upcomingView).contains("08:00 - 12:00"))
        assertFalse(texts(upcomingView).contains("13:00 - 18:00"))
        // The count is 1: the shift in two days. Today's shift is shown in the shift view, and the
        // draft is left out.
        assertEquals("Upcoming shifts(1)", upcomingView.binding.footerText.text.toString())
    }

    @Test
    fun pendingTimeOffRequestShowsInTheRequestsWidgetAndOpensTheRequests() {
        val member = BackendServer.state.account("dash-away@example.com")!!.user
        // A pending request from the boss's member for a day five days out, created today, stored
        // under id "dash-r1".
        TimeOffRoutes.requests["dash-r1"] = TimeOffRoutes.Request("dash-r1", member.currentCompany!!, member.uid, "Al Away",
            listOf(LocalDate.now().plusDays(5).toString()), null, null, null, LocalDate.now().toString())
        // The boss's company holds the requesting member, so the boss's dashboard lists the
        // request.
        login("dash-boss@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val requestsView = dashboard(main).let { findOf(main.window.decorView, DashboardRequestsView::class.java)!! }
        waitFor { texts(requestsView).contains("1 pending") }
        assertTrue(texts(requestsView).containsAll(listOf("Time off requests", "1 pending")))
        // Clicking the widget's first row opens the time-off requests screen in the activity's
        // manager.
        requestsView.binding.requestsRecyclerView.getChildAt(0).performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is TimeOffRequestsFragment } }
        assertTrue(main.supportFragmentManager.fragments.any { it is TimeOffRequestsFragment })
    }

    @Test
    fun breakRuleAddedFromTheClocksBreakSheetIsSavedOnTheServerAndListed() {
        val context = RuntimeEnvironment.getApplication()
        // The owner has location tracking on, so location services are enabled for the clock.
        shadowOf(context.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        // The fine, coarse and background location permissions are granted for the same reason.
        shadowOf(context).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        login("dash-breaks@example.com", "secret-123")
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = main.bottomNavigation
        // Picks the tab by its translated title. first throws if no tab has that title.
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("time_clock") }.itemId
        var clock: TimeClockFragment? = null
        waitFor {
            clock = main.supportFragmentManager.fragments.filterIsInstance<TimeClockFragment>().firstOrNull()
            clock?.view != null
        }
        // Clock in, then the breaks action: with no break codes yet the sheet offers "Manage breaks".
        clock!!.requireView().findViewById<View>(R.id.icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // previousButton is the breaks action. With no break codes yet, it shows the break-codes
        // sheet.
        clock!!.requireView().findViewById<View>(R.id.previousButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        // The latest dialog must be the break-codes sheet itself.
        assertTrue(sheet is app.mibetra.BreakCodesBottomSheet)
        // The sheet's add button opens the break preferences inside the clock's child manager.
        sheet.findViewById<View>(R.id.addButton).performClick()
        var breaks: JaltaLorFragment? = null
        waitFor {
            breaks = clock!!.childFragmentManager.fragments.filterIsInstance<JaltaLorFragment>().firstOrNull()
            breaks?.view != null
        }
        // listItem3Image in the filter section opens the form for a new custom break.
        breaks!!.requireView().findViewById<View>(R.id.filterSection).findViewById<View>(R.id.listItem3Image).performClick()
        var form: View? = null
        waitFor {
            form = breaks!!.childFragmentManager.fragments.filterIsInstance<CustomBreakFragment>().firstOrNull()?.view
            form != null
        }
        form!!.findViewById<EditText>(R.id.form_frame_input_field).setText("Lunch")
        form!!.findViewById<View>(R.id.form_frame_action_button).performClick()

        val companyId = BackendServer.state.account("dash-breaks@example.com")!!.user.currentCompany!!
        // Waits for the server to hold the new code and for the form to close, which leaves the
        // preferences' child manager empty.
        waitFor { ClockRoutes.breakCodes[companyId].orEmpty().isNotEmpty() && breaks!!.childFragmentManager.fragments.isEmpty() }
        // The saved code is "Lunch" with type 1.
        assertEquals(listOf("Lunch" to 1), ClockRoutes.breakCodes[companyId]!!.map { it.name to it.type })
        // Back on the break preferences, whose list shows the new break type.
        waitFor { texts(breaks!!.requireView()).contains("Lunch") }
        assertTrue(texts(breaks!!.requireView()).contains("Lunch"))
    }
}
