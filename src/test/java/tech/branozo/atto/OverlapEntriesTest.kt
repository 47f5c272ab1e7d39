/*
 * Runs the overlap-entries sheet on a logged-in main screen against BackendServer. Two entries are
 * stored for the registered user, and the login screen is driven until it starts the main screen.
 * The sheet is then shown with args naming the same two entry ids. The test checks the first
 * visible row and the adapter count. It then taps the first row's icon, confirms in the dialog
 * that opens, and waits until the server no longer holds that entry and the list has shrunk to the
 * one that remains. The companion starts the server and registers the user once for the whole
 * class.
 */
package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.timecard.entry.OverlapEntriesBottomSheetDialog
import app.timecard.entry.OverlapEntriesBottomSheetDialogArgs
import java.time.LocalDate
import java.time.LocalTime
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
import stubs.backend.BackendServer
import stubs.backend.ReportRoutes
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.timeEntryErrorResponse.EntriesItem
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * The overlap sheet (nothing opens it; hosted on the main screen with the entries its args carry):
 * it lists the overlapping entries and removes one from the server after the user confirms.
 */
@RunWith(RobolectricTestRunner::class)
class OverlapEntriesTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        lateinit var user: Users

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            user = BackendServer.registerUser("lea.overlap@example.com", "secret-123", "Lea Overlap")
        }
    }

    /**
     * Polls done for up to 10 seconds. Each round advances the main looper's clock by 50 ms so
     * posted and delayed UI work runs, then sleeps 20 ms so background network threads can answer.
     * On timeout it returns silently, so the assertions after each call report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theOverlapSheetListsTheEntriesAndRemovesOneFromTheServer() {
        val today = LocalDate.now()
        // The entry ids match the EntriesItem ids given to the sheet below, and the end of the
        // test checks the server list by these ids.
        ReportRoutes.entries.add(ReportRoutes.StoredEntry("lea-1", user.uid!!, today, LocalTime.of(9, 0), LocalTime.of(12, 0), null, true))
        ReportRoutes.entries.add(ReportRoutes.StoredEntry("lea-2", user.uid!!, today, LocalTime.of(13, 0), LocalTime.of(17, 0), null, true))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "lea.overlap@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        // The started intent is only checked, not launched; the main screen is built separately on
        // the next line.
        waitFor { shadowOf(login).nextStartedActivity?.component?.className == BottomNavigationActivity::class.java.name }
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()

        val sheet = OverlapEntriesBottomSheetDialog.create(OverlapEntriesBottomSheetDialogArgs(listOf(
            EntriesItem("lea-1", "09:00 - 12:00"), EntriesItem("lea-2", "13:00 - 17:00"))))
        sheet.show(activity.supportFragmentManager, "overlap")
        // These lambdas re-read the views on every call, because the sheet's view and its rows
        // exist only after the show transaction and layout have run.
        val recycler = { sheet.view?.findViewById<RecyclerView>(R.id.recycler) }
        // The sheet's height shows the first row; the adapter holds both entries.
        val first = { recycler()?.getChildAt(0)?.findViewById<TextView>(R.id.item_title)?.text?.toString() }
        val count = { recycler()?.adapter?.itemCount }
        waitFor { first() == "09:00 - 12:00" }
        assertEquals("09:00 - 12:00", first())
        assertEquals(2, count())

        // The first row's icon opens a confirmation dialog. Idling the looper lets that dialog
        // appear before ShadowDialog.getLatestDialog() is read.
        recycler()!!.getChildAt(0).findViewById<View>(R.id.item_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.guidelineSecondaryButton).performClick()
        // Waits for both the server list and the first row to change, so no assertion below runs
        // before either side has caught up. The adapter count is then expected to drop from 2 to
        // 1.
        waitFor { ReportRoutes.entries.none { it.id == "lea-1" } && first() == "13:00 - 17:00" }
        assertTrue(ReportRoutes.entries.none { it.id == "lea-1" })
        assertTrue(ReportRoutes.entries.any { it.id == "lea-2" })
        assertEquals("13:00 - 17:00", first())
        assertEquals(1, count())
    }
}
