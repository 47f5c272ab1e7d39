/*
 * Runs the team activity screen end to end against the local BackendServer: users are registered
 * and clocked in directly in its state, a manager logs in through LoginActivity, the main screen
 * is built, and the dashboard's team activity title opens TeamActivityMapFragment. Helpers poll
 * the main looper until views appear and keep the main activity and map screen in fields that
 * later steps and assertions read. One test checks a member's row, marker, address and day view;
 * the other deletes her only entry and expects the not-active view.
 */
package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import activities.TeamActivityMapFragment
import app.map2.AttoMarker
import dayview.DayViewFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.osmdroid.views.MapView
import app.ui.view.UserNotActiveFragment
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTeamActivityView
import tech.branozo.atto.ui.main.BottomNavigationActivity

/** The team activity map: opened from the dashboard's team activity title, a member opens her day view. */
@RunWith(RobolectricTestRunner::class)
class ActivityTest {
    /**
     * Each test's App sets WorkManager up again, so its delegate is cleared after every test.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The backend starts once for the whole class and its registered users stay across
            // tests, so each test uses its own email addresses.
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // Polls for up to the given seconds, running main-looper tasks and sleeping 20 ms between
        // checks; a timeout returns silently, so the assertion that follows reports the failure.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        // Depth-first: a matching view is returned itself, otherwise the first match among its
        // children in order.
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private lateinit var main: BottomNavigationActivity
    private var screen: TeamActivityMapFragment? = null

    /** Logs in, taps the dashboard's team activity title and returns the team activity's row of [name]. */
    private fun openTeamActivity(email: String, name: String): View? {
        // The login's started activity is only waited for, not launched; the main screen is built
        // separately once login has finished.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        var widget: DashboardTeamActivityView? = null
        // The widget is searched for anew on each pass, and it counts as ready only when its grid
        // is shown.
        waitFor { widget = find(main.window.decorView, DashboardTeamActivityView::class.java); widget?.binding?.gridView?.isShown == true }
        widget!!.binding.titleText.performClick()
        // Re-evaluated on each call, since the map screen and its list rows appear later; it
        // returns the first row whose name matches.
        val row = { screen?.view?.findViewById<RecyclerView>(R.id.mapPrimaryList)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.txtName)?.text?.toString() == name }
        } }
        waitFor { screen = main.supportFragmentManager.fragments.filterIsInstance<TeamActivityMapFragment>().firstOrNull(); row() != null }
        return row()
    }

    /** Taps [row] and returns the day view's list once it shows the header and an entry. */
    private fun openDayView(row: View): RecyclerView {
        row.performClick()
        var day: DayViewFragment? = null
        // The day view is a child of the map screen, not of the activity.
        waitFor { day = screen!!.childFragmentManager.fragments.filterIsInstance<DayViewFragment>().firstOrNull(); day?.view != null }
        val entries = day!!.view!!.findViewById<RecyclerView>(R.id.recycler_list)
        // At least two rows means the header and one entry are bound.
        waitFor { entries.childCount >= 2 }
        return entries
    }

    /** The member clocked in now, as the stand-in's time clock holds it. */
    private fun clockIn(user: Users): TimeSheetResponse = TimeSheetResponse(
        id = BackendServer.state.nextId(), userId = user.id, companyId = user.currentCompany, status = 0,
        start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    ).also { ClockRoutes.timeSheets.getOrPut(user.currentCompany!!) { mutableListOf() }.add(it) }

    @Test
    fun aManagerOpensTheTeamActivityAndAMembersDayView() {
        val owner = BackendServer.registerUser("ona.activity@example.com", "secret-123", "Ona Owner")
        BackendServer.registerUser("max.activity@example.com", "secret-123", "Max Manager", 2, owner.currentCompany)
        val mia = BackendServer.registerUser("mia.activity@example.com", "secret-123", "Mia Member", 3, owner.currentCompany)
        // The sheet is already in the backend list, so setting coordinates on it afterwards
        // changes what the server returns.
        clockIn(mia).apply { startLatitude = "39.7817"; startLongitude = "-89.6501" }

        val row = openTeamActivity("max.activity@example.com", "Mia Member")
        assertEquals("Clocked in", row!!.findViewById<TextView>(R.id.txtDescription).text.toString())
        // One marker, for the one clocked-in member.
        assertEquals(1, screen!!.view!!.findViewById<MapView>(R.id.mapView).overlays.filterIsInstance<AttoMarker>().size)
        // Her place in the strip selects her marker, whose address the geocoder tells.
        val strip = screen!!.view!!.findViewById<RecyclerView>(R.id.mapSecondaryList)
        (0 until strip.childCount).map { strip.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtMemberName).text == "Mia Member" }.performClick()
        val status = screen!!.view!!.findViewById<TextView>(R.id.mapStatusText)
        // The address comes back asynchronously, so the status text is waited for before the
        // assertion.
        waitFor { status.text.toString() == "Mia Member: 221 Main Street, Springfield" }
        assertEquals("Mia Member: 221 Main Street, Springfield", status.text.toString())

        val entries = openDayView(row)
        assertEquals("Mia Member", screen!!.view!!.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        assertEquals("Clocked in", entries.getChildAt(0).findViewById<TextView>(R.id.time_title).text.toString())
        // Back closes the day view and leaves the team activity open.
        main.onBackPressed()
        // Back pops the day view from the map screen's child fragments, while the map screen
        // itself stays resumed.
        waitFor { screen!!.childFragmentManager.fragments.isEmpty() }
        assertEquals(listOf<Any>(), screen!!.childFragmentManager.fragments)
        assertTrue(screen!!.isResumed)
    }

    @Test
    fun deletingAMembersLastEntryInHerDayViewShowsHerNotActive() {
        val owner = BackendServer.registerUser("oli.activity@example.com", "secret-123", "Oli Owner")
        BackendServer.state.companies.getValue(owner.currentCompany!!).isSubscribed = true
        val nia = BackendServer.registerUser("nia.activity@example.com", "secret-123", "Nia Member", 3, owner.currentCompany)
        clockIn(nia)

        val entries = openDayView(openTeamActivity("oli.activity@example.com", "Nia Member")!!)
        // Child 0 is the header, so child 1 is the entry; the confirmation dialog's second button
        // confirms.
        entries.getChildAt(1).findViewById<View>(R.id.deleteButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        waitFor { screen!!.childFragmentManager.fragments.any { it is UserNotActiveFragment } }
        // The deletion reached the backend: no sheet of hers remains in the company's list.
        assertTrue(ClockRoutes.timeSheets.getValue(owner.currentCompany!!).none { it.userId == nia.id })
        assertEquals("Not active", (screen!!.childFragmentManager.fragments.single().view as TextView).text.toString())
    }
}
