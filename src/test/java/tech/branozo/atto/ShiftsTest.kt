package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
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
import stubs.backend.ShiftRoutes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.network.dbModels.Users
import android.view.ViewGroup
import java.time.LocalDate
import java.util.Locale

/**
 * A manager signs in and, from the schedule tab, creates a shift for a member (add button ->
 * new-shift screen), opens a shift's details from its row and edits it; an overlapping shift is
 * refused with its conflict shown on the new-shift screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShiftsTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        lateinit var lea: Users

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            val manager = BackendServer.registerUser("sam.shifts@example.com", "secret-123", "Sam Manager")
            lea = BackendServer.registerUser("lea.shifts@example.com", "secret-123", "Lea Shifts", roleId = 3, companyId = manager.currentCompany)
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun login() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailEditText).text = "sam.shifts@example.com"
        activity.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        activity.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == BottomNavigationActivity::class.java.name }
    }

    /** Views of the screen on show (the hidden tabs hold views with the same ids). */
    private fun shown(activity: BottomNavigationActivity): List<View> {
        fun all(view: View): List<View> = listOf(view) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
        return all(activity.window.decorView).filter { it.isShown }
    }

    private fun BottomNavigationActivity.view(id: Int): View? = shown(this).firstOrNull { it.id == id }
    private fun BottomNavigationActivity.text(text: String): TextView? =
        shown(this).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    private fun scheduleTab(): BottomNavigationActivity {
        login()
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        activity.bottomNavigation.selectedItemId = activity.bottomNavigation.menu.size() - 1
        return activity
    }

    @Test
    fun aManagerCreatesAShiftFromTheScheduleTabAndTheListShowsIt() {
        val activity = scheduleTab()
        waitFor { activity.view(R.id.add_button) != null }
        activity.view(R.id.add_button)!!.performClick()
        waitFor { activity.text("Lea Shifts") != null }
        (activity.view(R.id.newShiftDateInput) as TextView).text = LocalDate.now().toString()
        (activity.view(R.id.newShiftStartInput) as TextView).text = "13:00"
        (activity.view(R.id.newShiftEndInput) as TextView).text = "15:00"
        activity.text("Lea Shifts")!!.performClick()
        activity.view(R.id.newShiftSaveButton)!!.performClick()
        waitFor { activity.text("Lea Shifts  13:00 - 15:00") != null }
        assertTrue(ShiftRoutes.shifts.any { it.uid == lea.uid && it.date == LocalDate.now() && it.start == "13:00" && it.end == "15:00" })
        assertTrue(activity.text("Lea Shifts  13:00 - 15:00") != null)
    }

    @Test
    fun aManagerOpensAShiftFromItsRowAndMovesItToOtherHours() {
        val shift = ShiftRoutes.Shift("lea-1", lea.currentCompany!!, lea.uid, LocalDate.now(), "06:00", "07:00", null)
        ShiftRoutes.shifts.add(shift)
        val activity = scheduleTab()
        waitFor { activity.text("Lea Shifts  06:00 - 07:00") != null }
        activity.text("Lea Shifts  06:00 - 07:00")!!.performClick()
        waitFor { (activity.view(R.id.shiftDetailsText) as TextView?)?.text?.contains("06:00 - 07:00") == true }
        assertTrue((activity.view(R.id.shiftDetailsText) as TextView).text.startsWith("Lea Shifts"))
        activity.view(R.id.shiftDetailsEditButton)!!.performClick()
        waitFor { (activity.view(R.id.editShiftStartInput) as TextView?)?.text?.toString() == "06:00" }
        (activity.view(R.id.editShiftStartInput) as TextView).text = "19:00"
        (activity.view(R.id.editShiftEndInput) as TextView).text = "20:00"
        activity.view(R.id.editShiftPublishButton)!!.performClick()
        waitFor { activity.text("Lea Shifts  19:00 - 20:00") != null }
        assertEquals("${LocalDate.now()} 19:00 20:00 true", "${shift.date} ${shift.start} ${shift.end} ${shift.published}")
        assertTrue(activity.text("Lea Shifts  19:00 - 20:00") != null)
    }

    @Test
    fun anOverlappingShiftIsRefusedAndTheScreenShowsTheConflict() {
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-2", lea.currentCompany!!, lea.uid, LocalDate.now(), "21:00", "22:00", null))
        val activity = scheduleTab()
        waitFor { activity.view(R.id.add_button) != null }
        activity.view(R.id.add_button)!!.performClick()
        waitFor { activity.text("Lea Shifts") != null }
        (activity.view(R.id.newShiftStartInput) as TextView).text = "21:30"
        (activity.view(R.id.newShiftEndInput) as TextView).text = "23:00"
        activity.text("Lea Shifts")!!.performClick()
        activity.view(R.id.newShiftSaveButton)!!.performClick()
        val error = { (activity.view(R.id.newShiftErrorText) as TextView?)?.text?.toString().orEmpty() }
        waitFor { error().isNotEmpty() }
        val day = LocalDate.now()
        val month = day.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)
        assertEquals("The shift overlaps another shift.\nLea Shifts  ${day.dayOfMonth} $month  21:00 - 22:00", error())
        assertEquals(1, ShiftRoutes.shifts.count { it.uid == lea.uid && it.start.startsWith("21") })
    }
}
