/*
 * Runs a login-to-notifications flow under Robolectric against a stub backend that is started and
 * seeded once for the whole class. Before any test runs, the companion registers a manager and two
 * members of her company, adds a published shift, and adds a cover request from one member that
 * names the other. The test then logs in as the manager, taps the dashboard top bar's first
 * button, and polls the view tree with waitFor and all until the notifications row appears. It
 * checks the row's texts and that tapping it opens the details fragment and records a read on
 * NotifRoutes.
 */
package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import java.time.LocalDate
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
import stubs.backend.NotifRoutes
import stubs.backend.ShiftRoutes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.coverrequest.presentation.details.CoverRequestDetailsFragment
import tech.branozo.atto.ui.dashboard.presentation.views.DashboardTopBarView
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.notifications.presentation.view.NotificationsListView

/** The dashboard's notifications button opens the notifications list, whose rows open their requests. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Clearing the delegate after each test keeps one test's WorkManager instance out of the next.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            val boss = BackendServer.registerUser("nora.notif@example.com", "secret-123", "Nora Boss")
            val ida = BackendServer.registerUser("ida.notif@example.com", "secret-123", "Ida Member", 3, boss.currentCompany)
            val ole = BackendServer.registerUser("ole.notif@example.com", "secret-123", "Ole Cover", 3, boss.currentCompany)
            ShiftRoutes.shifts.add(ShiftRoutes.Shift("ida-1", boss.currentCompany!!, ida.uid, LocalDate.now(), "09:00", "17:00", null, published = true))
            // The request points at shift id "ida-1" and Ida's uid, so it must match the shift
            // added just above.
            ShiftRoutes.coverRequests.add(ShiftRoutes.CoverRequest("notif-cover-1", "ida-1", ida.uid, "Dentist", listOf(ole.uid)))
        }
    }

    private fun waitFor(done: () -> Boolean) {
        // Polls for at most ten seconds; on timeout it returns quietly and leaves the following
        // assertion to fail.
        val deadline = System.currentTimeMillis() + 10_000L
        while (!done() && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs posted UI work, and the sleep gives other threads time
            // to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Walks depth-first, parent before children, so texts come out in layout order, as the row
     * assertion expects.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    @Test
    fun aManagerSeesAMembersCoverRequestUnderNewAndItsRowOpensTheRequest() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "nora.notif@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        // Robolectric only records the started activity, so the test builds
        // BottomNavigationActivity itself.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        var topBar: DashboardTopBarView? = null
        waitFor { topBar = all(main.window.decorView).filterIsInstance<DashboardTopBarView>().firstOrNull(); topBar != null }
        topBar!!.binding.firstButton.performClick()
        var list: NotificationsListView? = null
        // Both conditions are needed because the list view can attach before its data has been
        // laid out as rows.
        waitFor { list = all(main.window.decorView).filterIsInstance<NotificationsListView>().firstOrNull { it.binding.newTextView.isShown && it.binding.newNotificationsRecyclerView.childCount > 0 }; list != null }
        val rows = list!!.binding.newNotificationsRecyclerView
        assertEquals("New", list!!.binding.newTextView.text.toString())
        val row = rows.getChildAt(0)
        assertEquals(listOf("Cover request", "Ida Member asks for a cover"), all(row).filterIsInstance<TextView>().map { it.text.toString() })
        // One item and no Earlier section mean the seeded request is the only notification.
        assertTrue(!list!!.binding.earlierTextView.isShown && (rows.adapter as RecyclerView.Adapter<*>).itemCount == 1)

        row.performClick()
        // Navigation and the read call may finish at different times, so the wait covers both.
        waitFor { main.supportFragmentManager.findFragmentByTag("CoverRequestDetailsFragment") is CoverRequestDetailsFragment && NotifRoutes.read.isNotEmpty() }
        assertTrue(main.supportFragmentManager.findFragmentByTag("CoverRequestDetailsFragment") is CoverRequestDetailsFragment)
        // Only the suffix of the read key is checked, not its prefix.
        assertTrue(NotifRoutes.read.any { it.endsWith(":shift_cover_request-notif-cover-1") })
    }
}
