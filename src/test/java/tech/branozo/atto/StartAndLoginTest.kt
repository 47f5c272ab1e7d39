/*
 * Starts the app through LauncherActivity and LoginActivity in Robolectric against the local
 * BackendServer. It follows each Activity the app starts next and checks launcher routing, login
 * errors, the account set-up steps, the location-permission path and on-screen layout. The server
 * and its accounts live for the whole class in one process, so users registered by one test stay
 * for later ones, and each test registers its own address. nextStarted reads the Intent the
 * current screen started, and the test then builds the named Activity from it in the order the app
 * would. The layout test walks each screen's view tree with all, showsSomething and layoutFaults,
 * collecting every fault before a single assertion.
 */
package tech.branozo.atto

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import app.config.LocalizedLabels
import app.dashboard.DashboardFragment
import app.injection2.NewTimeEntryFragment
import app.timeclock2.TimeClockFragment
import org.robolectric.annotation.Config
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTopBarView
import app.config.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.launcher.LauncherActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.walkthrough.WalkthroughActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.workweek.WorkweekFragment
import tech.branozo.atto.ui.accountSetup.congrats.CongratsActivity
import tech.branozo.atto.ui.accountSetup.getStarted.GetStartedActivity
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity
import tech.branozo.atto.ui.permissions.AllowPermissionsActivity

/**
 * The app starts from its manifest, the launcher routes by the stored token, and the login screen
 * signs a registered user in against the stand-in backend or shows the errors the code gives.
 */
@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {
    // Robolectric creates App for every test in one process; WorkManager allows one initialize.
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once, before any test. The property and the accounts below must be in place
            // before the first screen sends a request.
            BackendServer.start()
            // As on a device, Retrofit then hands callbacks to the main thread (it detects Android by this name).
            System.setProperty("java.vm.name", "Dalvik")
            // The account that most tests log in with.
            BackendServer.registerUser("bo@example.com", "secret-123", "Bo Berg")
            // The token the launcher test stores is one the server knows, so requests it sends get no 401 (which resets the app).
            synchronized(BackendServer) { BackendServer.state.tokens["stored-token"] = BackendServer.state.accounts.first { it.user.email == "bo@example.com" } }
        }
    }

    /**
     * Idles the main looper each round and returns the first Intent started from the given
     * Activity. That Intent is taken off the shadow's queue, so each start can be read only once.
     * Returns null if nothing starts within the given seconds.
     */
    private fun nextStarted(from: Activity, seconds: Int = 10): Intent? {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(from).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * Fills both fields and taps submit, then returns without waiting. Callers decide whether to
     * wait for a started Activity or for an error.
     */
    private fun login(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailEditText).text = email
        activity.findViewById<TextView>(R.id.passwordEditPassword).text = password
        activity.findViewById<View>(R.id.submitButton).performClick()
        return activity
    }

    @Test
    fun launcherSendsANewUserToTheWalkthrough() {
        // setToken() is called with no argument, which puts the launcher in the state of a new
        // user before it is built.
        FeatureFlags.setToken()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Confirms that Robolectric created the application class named in the manifest, so
        // routing runs with the app's own App.
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertEquals(WalkthroughActivity::class.java.name, nextStarted(launcher)!!.component!!.className)
        val walkthrough = Robolectric.buildActivity(WalkthroughActivity::class.java).setup().get()
        // One page indicator a page, each drawn.
        val indicators = walkthrough.findViewById<android.view.ViewGroup>(R.id.pagerBottom)
        assertEquals(3, indicators.childCount)
        assertTrue((0 until 3).all { (indicators.getChildAt(it) as android.widget.ImageView).drawable != null })
    }

    @Test
    fun launcherSendsASignedInUserToTheMainScreen() {
        // This token is mapped to the registered account in startBackend, so the launcher sees a
        // signed-in user.
        FeatureFlags.setToken("stored-token")
        // As a push tapped in the system tray starts it: its data reach the main screen.
        val push = Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java).putExtra("time_off_request_id", "7")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, push).setup().get()
        val next = nextStarted(launcher)!!
        assertEquals(BottomNavigationActivity::class.java.name, next.component!!.className)
        assertEquals("7", next.getStringExtra("time_off_request_id"))
    }

    /**
     * Lists the view and all its descendants depth-first, each parent before its children. For a
     * content root this covers every view on the screen.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Text, a control or art a person sees (an empty container or image shows nothing). */
    private fun showsSomething(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && when (view) {
        is ViewGroup -> (0 until view.childCount).any { showsSomething(view.getChildAt(it)) }
        is TextView -> view.text.isNotEmpty() || !view.hint.isNullOrEmpty() || view is CompoundButton
        is ImageView -> view.drawable != null
        else -> view is ProgressBar
    }

    /** What [name]'s screen shows wrongly: a shown view of its layouts without a size, two shown siblings on one another. */
    private fun layoutFaults(name: String, root: View): List<String> {
        // Names a view in fault messages by its resource entry name, or by its class name when it
        // has no id.
        val id = { v: View -> if (v.id == View.NO_ID) v.javaClass.simpleName else v.resources.getResourceEntryName(v.id) }
        // Each view gives at most one sizeless fault plus its overlapping child pairs. The
        // sizeless check covers only shown views with an id that draw text, progress or a
        // drawable. For example, a shown TextView whose height is 0 is reported.
        return all(root).flatMap { v ->
            val sizeless = v.isShown && v.id != View.NO_ID && (v is TextView || v is ProgressBar || v is ImageView && v.drawable != null) &&
                (v.width == 0 || v.height == 0)
            // Only children that show something are compared, so empty containers or images
            // without a drawable that lie under content do not count as overlaps.
            val kids = if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) }.filter { showsSomething(it) } else emptyList()
            // Child bounds are in the parent's coordinates, so all siblings share one frame.
            val bounds = kids.map { Rect(it.left, it.top, it.right, it.bottom) }
            // Each pair i < j is tested once: three children give pairs (0,1), (0,2) and (1,2).
            // Rect.intersects is strict, so a sibling whose bottom is 100 and one whose top is 100
            // only touch and are not reported.
            val overlaps = kids.indices.flatMap { i -> (i + 1 until kids.size).filter { Rect.intersects(bounds[i], bounds[it]) }
                .map { "$name: ${id(kids[i])} and ${id(kids[it])} on one another" } }
            (if (sizeless) listOf("$name: ${id(v)} has no size") else emptyList()) + overlaps
        }
    }

    /**
     * A fixed 400 by 800 dp screen at xhdpi (800 by 1600 px) gives every screen the same definite
     * size on each run, so size and overlap faults are reproducible.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun theLoginScreenTheDashboardTheTimeClockTabAndTheTimeCardFormShowEachViewApart() {
        val faults = mutableListOf<String>()
        val login = login("bo@example.com", "secret-123")
        // The login screen is measured right after submit, while it is still the shown screen.
        faults += layoutFaults("login", login.findViewById(android.R.id.content))
        assertEquals(BottomNavigationActivity::class.java.name, nextStarted(login)!!.component!!.className)
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val dash = main.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        // Searched again on each call, so the loop below can wait for the top bar to appear.
        val bar = { all(dash.requireView()).filterIsInstance<DashboardTopBarView>().firstOrNull() }
        val deadline = System.currentTimeMillis() + 10_000
        // The dashboard is checked once its top bar is shown, or after 10 s if it never is. Unlike
        // nextStarted, this loop does not sleep between rounds.
        while (bar()?.isShown != true && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        faults += layoutFaults("dashboard", dash.requireView())
        // The time clock tab, tapped in the bottom bar.
        main.bottomNavigation.selectedItemId = (0 until main.bottomNavigation.menu.size()).map { main.bottomNavigation.menu.getItem(it) }
            .first { it.title == LocalizedLabels.translate("time_clock") }.itemId
        // Idling lets the tab change take effect before TimeClockFragment is looked up with
        // single(). The tab was chosen by its translated title, not by a fixed index.
        shadowOf(Looper.getMainLooper()).idle()
        faults += layoutFaults("time clock", main.supportFragmentManager.fragments.filterIsInstance<TimeClockFragment>().single().requireView())
        // The dashboard's plus -> time card: the new time entry form.
        main.bottomNavigation.selectedItemId = 0
        bar()!!.binding.secondButton.performClick()
        // Idling lets the AddListDialog attach to the dashboard's child fragment manager before
        // its list is read.
        shadowOf(Looper.getMainLooper()).idle()
        (dash.childFragmentManager.findFragmentByTag("AddListDialog") as DialogFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The new time entry form is looked up in the activity's fragment manager, not in the
        // dialog's or the dashboard's.
        faults += layoutFaults("time card form", main.supportFragmentManager.fragments.filterIsInstance<NewTimeEntryFragment>().single().requireView())
        // All faults go into the failure message, one per line, so one run names every sizeless
        // view and every overlap on all four screens.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    @Test
    fun loginWithARegisteredUserReachesTheMainScreen() {
        val activity = login("bo@example.com", "secret-123")
        assertEquals(BottomNavigationActivity::class.java.name, nextStarted(activity)!!.component!!.className)
        // Login must also set FeatureFlags.currentUser to the server's name for the account.
        // Building the main screen afterwards checks that it opens with that session.
        assertEquals("Bo Berg", FeatureFlags.currentUser!!.name)
        Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val activity = login("bo@example.com", "wrong-password")
        val error = activity.findViewById<TextView>(R.id.errorText)
        val deadline = System.currentTimeMillis() + 10_000
        // Waits on the error text rather than on a started Activity, because a failed login is
        // seen only through errorText. The loop ends as soon as any text appears.
        while (error.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("These credentials do not match our records.", error.text.toString())
        // Read once without waiting, since by then the response has been handled.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun emptyEmailMarksTheFieldAndSendsNothing() {
        // With an empty address, the field is marked by leftIcon being shown and rightIcon hidden,
        // and no screen starts within one second.
        val activity = login("", "secret-123")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.leftIcon).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rightIcon).visibility)
        assertNull(nextStarted(activity, 1))
    }

    @Test
    fun aUserWithAnUnfinishedSetupIsLedThroughItsStepsToTheCongratsScreen() {
        // registerUser returns the server's own record, so the test changes it before login. The
        // set-up flag and three unfinished steps make login lead to GetStartedActivity.
        val user = BackendServer.registerUser("sue.setup@example.com", "secret-123", "Sue Setup")
        user.isShowAccountSetup = true
        user.accountSetupSteps.apply { workweekStart = false; overtime = false; invite = false }
        val intent = nextStarted(login("sue.setup@example.com", "secret-123"))!!
        assertEquals(GetStartedActivity::class.java.name, intent.component!!.className)
        val getStarted = Robolectric.buildActivity(GetStartedActivity::class.java, intent).setup().get()
        getStarted.findViewById<View>(R.id.submitButton).performClick()
        // Built from the Intent that GetStartedActivity started. The idle then attaches the first
        // set-up page before the test looks for it.
        val setup = Robolectric.buildActivity(AccountSetupActivity::class.java, nextStarted(getStarted)).setup().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        // The workweek page: Tuesday (id 2), then the overtime page, then the invite page with no e-mails.
        val days = setup.supportFragmentManager.fragments.filterIsInstance<WorkweekFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerList)
        days.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Each tap of secondButton moves one page on, and idling lets the page change finish
        // before the next tap.
        repeat(3) {
            setup.findViewById<View>(R.id.secondButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(CongratsActivity::class.java.name, nextStarted(setup)!!.component!!.className)
        val steps = user.accountSetupSteps
        // The server's record must show all three steps done and the set-up flag cleared. The
        // company settings must hold the start day that the tapped row gave.
        assertTrue(steps.workweekStart && steps.overtime && steps.invite && !user.isShowAccountSetup)
        assertEquals(2, BackendServer.state.companySettings.getValue(user.currentCompany!!).startDay)
    }

    @Test
    fun theBiWeeklyPayrollPickedInSetupIsShownPickedAndReachesTheServer() {
        val user = BackendServer.registerUser("pia.payroll@example.com", "secret-123", "Pia Payroll")
        user.isShowAccountSetup = true
        // Only payrollSchedule is left unfinished. The test expects set-up to open on the payroll
        // page and to finish after one tap of secondButton.
        user.accountSetupSteps.payrollSchedule = false
        val getStarted = Robolectric.buildActivity(GetStartedActivity::class.java, nextStarted(login("pia.payroll@example.com", "secret-123"))).setup().get()
        getStarted.findViewById<View>(R.id.submitButton).performClick()
        val setup = Robolectric.buildActivity(AccountSetupActivity::class.java, nextStarted(getStarted)).setup().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        val biWeekly = setup.findViewById<TextView>(R.id.bi_weeklyRadioButton)
        biWeekly.performClick()
        // A picked option's text must turn white. The color is read through the activity, so it
        // resolves against the same theme.
        assertEquals(setup.getColor(R.color.white), biWeekly.currentTextColor)
        setup.findViewById<View>(R.id.secondButton).performClick()
        assertEquals(CongratsActivity::class.java.name, nextStarted(setup)!!.component!!.className)
        // The server's company settings must hold 2 as the payroll schedule after that single tap.
        assertEquals(2, BackendServer.state.companySettings.getValue(user.currentCompany!!).payrollSchedule)
    }

    @Test
    fun aTrackedUserIsAskedForLocationAndLaterReachesTheMainScreen() {
        val user = BackendServer.registerUser("tom.tracked@example.com", "secret-123", "Tom Tracked")
        // Location tracking is turned on in the server's settings for this user before login,
        // which must lead to AllowPermissionsActivity first. Tapping first_button then leads to
        // BottomNavigationActivity.
        BackendServer.state.userSettings.getValue(user.id!!).isLocationTrackingEnabled = true
        val intent = nextStarted(login("tom.tracked@example.com", "secret-123"))!!
        assertEquals(AllowPermissionsActivity::class.java.name, intent.component!!.className)
        val permissions = Robolectric.buildActivity(AllowPermissionsActivity::class.java, intent).setup().get()
        permissions.findViewById<View>(R.id.first_button).performClick()
        assertEquals(BottomNavigationActivity::class.java.name, nextStarted(permissions)!!.component!!.className)
    }
}
