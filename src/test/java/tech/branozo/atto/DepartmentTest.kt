/*
 * Drives the company-department screens end to end under Robolectric against a backend started
 * once for the whole class. Each test logs the owner in and walks dashboard, settings and the
 * departments row through openDepartments. It then acts on the views and checks two things: the
 * rows that are bound, and the backend's department collections, which are read under a lock on
 * BackendServer. waitFor keeps running the main looper until the network results land. Backend
 * data and the ids stored in the companion persist across tests, so a department added or deleted
 * in one test is still there, or gone, in the next.
 */
package tech.branozo.atto

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.paywall2.PaywallBottomSheet
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import tech.branozo.atto.application.App
import app.dao.CompanyDepartmentDao
import app.dao.CompanyRepository
import app.dashboard.DashboardFragment
import androidx.work.impl.WorkManagerImpl
import company.departments2.CompanyDepartmentFragment
import department.DepartmentFragment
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
import stubs.backend.TeamRoutes
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.settings.SettingsFragment

/**
 * The company's departments against the stand-in backend, opened from the settings tab: the
 * department list shows the server's departments, adds one by name and deletes one in edit mode,
 * and a tapped row's department screen shows its managers and members as the server holds them.
 */
@RunWith(RobolectricTestRunner::class)
class DepartmentTest {
    /**
     * Drops any WorkManager instance installed during a test, so the test WorkManager from the
     * switch test is not reused by the next test's app.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Filled once by startBackend and read by every test; the backend it talks to is shared across
     * all tests too.
     */
    companion object {
        private var companyId = 0
        private var memberId = 0
        private var managerId = 0

        // Runs once before any test. It needs a started server, because registration goes through
        // BackendServer.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            // Reports the VM as Dalvik, so libraries that choose their platform code from this
            // property take their Android branch under the JVM.
            System.setProperty("java.vm.name", "Dalvik")
            // Registered without a company argument, the owner gets a company from the server, and
            // the two users below join it.
            val owner = BackendServer.registerUser("dept-owner@example.com", "secret-123", "Dee Owner")
            companyId = owner.currentCompany!!
            // The `!!` makes setup fail at once if registration returns no id, rather than letting
            // the tests run with id 0.
            memberId = BackendServer.registerUser("dept-member@example.com", "secret-456", "Mel Member", 3, companyId).id!!
            managerId = BackendServer.registerUser("dept-manager@example.com", "secret-789", "Max Manager", 2, companyId).id!!
            // The server answers requests on its own threads and touches the same collections, so
            // the seeding writes hold its lock.
            synchronized(BackendServer) {
                // Seeds "Warehouse" with a fresh server id. The member is linked by member id and
                // the manager set is keyed by the department id, which is what the
                // tapped-department test reads back.
                CompanyDepartmentResponse(BackendServer.state.nextId(), "Warehouse", companyId).also {
                    TeamRoutes.departments.add(it)
                    TeamRoutes.memberDepartments[memberId] = it.id!!
                    TeamRoutes.departmentManagers[it.id!!] = mutableSetOf(managerId)
                }
            }
        }
    }

    /**
     * Polls done, and between polls runs the pending main-looper tasks and sleeps 20 ms so network
     * threads can progress. With the default of 10 s the deadline is now plus 10000 ms, roughly
     * 500 rounds. A timeout returns silently and the caller's assertion reports it.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after done turns true, so work posted in that same round has run before
        // the caller looks at views.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Logs the owner in, waits for the main screen to store the company's departments, opens the
     * settings tab from the dashboard and taps its departments row; returns the main screen.
     * [plan]: whether the company's plan has departments (the company has them turned off).
     */
    private fun openDepartments(plan: Boolean = true): BottomNavigationActivity {
        // The plan flag goes into the Remote Config defaults before login, so the app reads it on
        // startup; with plan = false the paywall path is taken.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(FeatureFlags.subscribePlanKey to """{"departments":{"departments":$plan}}""")
        )
        // Resets the server flag each time, so every test starts with the switch unchecked even
        // after the switch-on test stored true.
        synchronized(BackendServer) { BackendServer.state.companySettings[companyId]!!.isEnableDepartments = false }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "dept-owner@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        // Robolectric only records the started activity, so the main screen is built by hand below
        // once login has asked for it.
        waitFor { shadowOf(login).nextStartedActivity != null }
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val cells = ArrayList<View>()
        // The dashboard's view can be null early on, and the safe calls skip that round.
        // findViewsWithText appends on every poll, so cells can hold repeats; only the first one
        // is tapped.
        waitFor {
            main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view
                ?.findViewsWithText(cells, LocalizedLabels.translate("settings"), View.FIND_VIEWS_WITH_TEXT)
            cells.isNotEmpty() && CompanyDepartmentDao().getAll().isNotEmpty()
        }
        cells.first().performClick()
        waitFor { screen<SettingsFragment>(main) != null }
        screen<SettingsFragment>(main)!!.findViewById<View>(R.id.link_row).performClick()
        waitFor { screen<CompanyDepartmentFragment>(main) != null }
        return main
    }

    /**
     * Looks only at the activity's own fragment manager and returns null until a fragment of type
     * T exists and has created its view.
     */
    private inline fun <reified T> screen(main: BottomNavigationActivity): View? =
        main.supportFragmentManager.fragments.firstOrNull { it is T }?.view

    /** The row of [list] that shows [text], if one does. */
    private fun row(list: RecyclerView, text: String) = (0 until (list.adapter?.itemCount ?: 0))
        .mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        .firstOrNull { ArrayList<View>().apply { it.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

    private fun shows(list: RecyclerView, text: String) = row(list, text) != null

    @Test
    fun theSettingsTabsDepartmentsListShowsTheServersAndAddsOne() {
        // Runs through the whole login and navigation sequence; the `!!` fails here if the
        // departments screen never opened.
        val screen = screen<CompanyDepartmentFragment>(openDepartments())!!
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { shows(list, "Warehouse") }
        assertTrue(shows(list, "Warehouse"))
        screen.findViewById<EditText>(R.id.inputField).setText("Bakery")
        screen.findViewById<View>(R.id.addButton).performClick()
        waitFor { shows(list, "Bakery") }
        assertTrue(shows(list, "Bakery"))
        // Requires exactly Warehouse then Bakery for this company, in the server's insertion
        // order.
        assertEquals(listOf("Warehouse", "Bakery"), synchronized(BackendServer) { TeamRoutes.departments.filter { it.companyId == companyId }.map { it.name } })
    }

    @Test
    fun inEditModeARowsDeleteRemovesTheDepartmentOnTheServer() {
        // Seeded before login so the department arrives with the list's first load.
        synchronized(BackendServer) { TeamRoutes.departments.add(CompanyDepartmentResponse(BackendServer.state.nextId(), "Loading dock", companyId)) }
        val screen = screen<CompanyDepartmentFragment>(openDepartments())!!
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { shows(list, "Loading dock") }
        // Edit mode rebinds the rows, so the looper is idled before the row is searched for its
        // edit controls.
        screen.findViewById<View>(R.id.editToggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The row is looked up again before each tap, because the first tap can rebind the item
        // and swap the view.
        row(list, "Loading dock")!!.findViewById<View>(R.id.editIcon).performClick()
        row(list, "Loading dock")!!.findViewById<View>(R.id.deleteBtnDepartmentItem).performClick()
        waitFor { !shows(list, "Loading dock") }
        assertFalse(shows(list, "Loading dock"))
        // Checks the server by name, not only the list, so a row that merely disappears from the
        // UI does not pass.
        assertTrue(synchronized(BackendServer) { TeamRoutes.departments.none { it.name == "Loading dock" } })
    }

    @Test
    fun aTappedDepartmentShowsItsManagersAndMembers() {
        val main = openDepartments()
        val list = screen<CompanyDepartmentFragment>(main)!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { shows(list, "Warehouse") }
        val row = row(list, "Warehouse")!!
        val time = SystemClock.uptimeMillis()
        // Sends a real down/up pair at the row's centre so the list's own touch handling decides
        // the tap. Row coordinates are relative to the list, so a row with top 0 and height 120 is
        // pressed at y = 60; the up event comes 50 ms after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        waitFor { screen<DepartmentFragment>(main) != null }
        val screen = screen<DepartmentFragment>(main)!!
        // The primary list should hold the manager and the secondary the member, matching how
        // startBackend linked them.
        val managers = screen.findViewById<RecyclerView>(R.id.primaryRecyclerView)
        val members = screen.findViewById<RecyclerView>(R.id.secondaryRecyclerView)
        waitFor { shows(members, "Mel Member") && shows(managers, "Max Manager") }
        assertTrue(shows(members, "Mel Member"))
        assertTrue(shows(managers, "Max Manager"))
        assertEquals("Warehouse", screen.findViewById<TextView>(R.id.headerTitle).text.toString())
    }

    @Test
    fun onAPlanWithDepartmentsTheSwitchTurnsThemOnOnTheServer() {
        val main = openDepartments()
        val app = RuntimeEnvironment.getApplication()
        // The delegate is cleared first so the test WorkManager, with the app's worker factory and
        // a synchronous executor, replaces whatever the app set up.
        WorkManagerImpl.setDelegate(null)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        val switch = screen<CompanyDepartmentFragment>(main)!!.findViewById<CompoundButton>(R.id.useDepartmentsSwitch)
        // Unchecked because openDepartments turned the server flag off before login.
        assertFalse(switch.isChecked)
        switch.isChecked = true
        // single fails the test if checking the switch enqueued no "sync-company-settings" work,
        // or more than one item.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync-company-settings").get()
            .single { it.state == WorkInfo.State.ENQUEUED }
        // Marks the delay and constraints as met, so the worker runs at once on the synchronous
        // executor and writes to the server.
        WorkManagerTestInitHelper.getTestDriver(app)!!.run {
            setInitialDelayMet(work.id)
            setAllConstraintsMet(work.id)
        }
        waitFor { synchronized(BackendServer) { BackendServer.state.companySettings[companyId]!!.isEnableDepartments } }
        assertTrue(synchronized(BackendServer) { BackendServer.state.companySettings[companyId]!!.isEnableDepartments })
    }

    @Test
    fun withoutDepartmentsOnThePlanTheSwitchOpensThePaywallAndStaysOff() {
        val main = openDepartments(plan = false)
        val switch = screen<CompanyDepartmentFragment>(main)!!.findViewById<CompoundButton>(R.id.useDepartmentsSwitch)
        // With departments off in the plan, the check should be refused and the paywall opened
        // instead.
        switch.isChecked = true
        waitFor { main.supportFragmentManager.fragments.any { it is PaywallBottomSheet } }
        // Exactly one sheet, so a second paywall added for the same check fails the test.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is PaywallBottomSheet })
        assertFalse(switch.isChecked)
        // Reads the app's local company settings rather than the server's, showing nothing was
        // stored locally either.
        assertFalse(CompanyRepository().getCompanySettings()!!.isEnableDepartments)
    }
}
