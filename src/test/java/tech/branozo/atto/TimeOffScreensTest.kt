/*
 * Logs in as the manager against the stub backend and reaches time-off screens either through the
 * schedule's conflicts flow or by hosting them directly. These are the classic time-off sheet, a
 * request's details, a member's time-off entry screen and an edit screen for a classic entry. Each
 * test adds its shifts, entries or requests to the stub routes before logging in, so the first
 * loads already see them. The helpers find text by walking every view of every fragment, nested
 * child fragments included, and waitFor polls the main looper while advancing its clock.
 */
package tech.branozo.atto

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
import app.timeoff3.TimeOffEntryFragment
import java.time.LocalDate
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.ShiftRoutes
import stubs.backend.TimeOffRoutes
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.ui.reports.presentation.oldimpl.edittimeoff.EditPTOEntryFragment
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.scheduling.classictimeoff.presenter.ClassicRalleLorBottomSheetFragment
import tech.branozo.atto.ui.scheduling.classictimeoff.presenter.ClassicRalleLorBottomSheetFragmentNonGraphArgs
import rallelor.TimeOffRequestDetailsFragment

/**
 * The left-out time-off screens: the classic time-off sheet that the scheduling conflicts screen
 * opens for a day off entered straight into a time card, and a member's time-off entry screen.
 */
@RunWith(RobolectricTestRunner::class)
class TimeOffScreensTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        // Both are lateinit because the users exist only once startBackend has started the server
        // and registered them.
        lateinit var manager: Users
        lateinit var ina: Users

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            manager = BackendServer.registerUser("kai.timeoffscreens@example.com", "secret-123", "Kai Manager")
            // Registered with role id 3 into the manager's company, so the manager's screens list
            // this member's shifts and time off.
            ina = BackendServer.registerUser("ina.timeoffscreens@example.com", "secret-123", "Ina Member", roleId = 3, companyId = manager.currentCompany)
        }
    }

    /**
     * Checks done before idling, so a condition that is already true returns at once; each try
     * advances the looper clock by 50 ms. It returns nothing, so a timeout shows up as the failure
     * of the assertion that follows.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Waits until the main screen specifically has been started, so the tests build their own main
     * screen only after the login has gone through.
     */
    private fun login() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailEditText).text = "kai.timeoffscreens@example.com"
        activity.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        activity.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == BottomNavigationActivity::class.java.name }
    }

    /**
     * Pre-order walk: the view comes first, then each child's subtree in child order. The
     * conflicts test relies on this order.
     */
    private fun all(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Recurses into each fragment's child fragment manager, so sheets and screens hosted inside
     * other fragments are searched too.
     */
    private fun fragments(host: List<Fragment>): List<Fragment> = host + host.flatMap { fragments(it.childFragmentManager.fragments) }

    /**
     * Returns the first shown TextView whose whole text matches exactly. isShown skips views that
     * are hidden themselves or sit under a hidden parent.
     */
    private fun BottomNavigationActivity.text(text: String): TextView? = fragments(supportFragmentManager.fragments)
        .mapNotNull { it.view }.flatMap { all(it) }.filterIsInstance<TextView>()
        .firstOrNull { it.isShown && it.text.toString() == text }

    @Test
    fun theConflictsScreenOpensTheClassicTimeOffSheetOfADayOff() {
        // The shift and the time-off entry fall on the same day, which is what puts the shift in
        // conflict.
        val today = LocalDate.now()
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("ina-1", ina.currentCompany!!, ina.uid, today, "09:00", "17:00", null))
        TimeOffRoutes.entries.add(TimeOffRoutes.Entry("ina-off-1", ina.currentCompany!!, ina.uid, today.toString(), null, "8:00", "Dentist"))
        login()
        // The path extra opens the main screen on the schedule, where the wait below looks for the
        // shift's row.
        val intent = Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity::class.java).putExtra("path", "schedule")
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
        waitFor { activity.text("Ina Member  09:00 - 17:00") != null }
        // The shift falls on Ina's day off: the server marks it and the link opens the conflicts screen.
        activity.text("Overlaps another shift: see the conflicts")!!.performClick()
        waitFor { activity.text("Ina Member") != null && activity.text("8:00") != null }
        var row: View = activity.text("8:00")!!
        // Climbs from the label to the nearest ancestor that has a click listener, because the
        // row, not its text, handles the tap; the cast fails if a parent that is not a View is
        // reached first.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val sheet = { fragments(activity.supportFragmentManager.fragments).firstOrNull { it is ClassicRalleLorBottomSheetFragment } }
        val shows = { id: Int -> (sheet()?.view?.findViewById<TextView>(id))?.text?.toString() }
        // The sheet's ids do not match their contents: entryAmountText holds the member's name,
        // entryDateText the day and entryProjectText the hours.
        waitFor { shows(R.id.entryAmountText) == "Ina Member" }
        assertEquals("Ina Member", shows(R.id.entryAmountText))
        assertEquals(today.toString(), shows(R.id.entryDateText))
        assertEquals("8:00", shows(R.id.entryProjectText))
    }

    @Test
    fun theClassicTimeOffSheetKeepsTheAppRunningWhenAGatewayAnswersWithAnHtmlPage() {
        // Only an entry is seeded: the sheet is opened by the entry's id, with no shift involved.
        TimeOffRoutes.entries.add(TimeOffRoutes.Entry("ina-off-3", ina.currentCompany!!, ina.uid, LocalDate.now().toString(), null, "8:00", "Dentist"))
        login()
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // A gateway in front of the server answers the entry's details with its own error page.
        val crashes = crashesWhileTheServerAnswers({ request, routes ->
            if (request.path!!.contains("timesheets/entries/")) MockResponse().setResponseCode(502).setBody("<html><body>Bad Gateway</body></html>")
            else routes.dispatch(request)
        }) { crashes ->
            ClassicRalleLorBottomSheetFragment.newInstance(ClassicRalleLorBottomSheetFragmentNonGraphArgs("ina-off-3"))
                .show(activity.supportFragmentManager, "ClassicRalleLorBottomSheetFragment")
            // Waits at most 3 seconds and returns early as soon as a crash has been recorded.
            waitFor(3) { crashes.isNotEmpty() }
        }
        // The collected crashes are used as the assertion message, so a failure shows what was
        // thrown.
        assertTrue(crashes.toString(), crashes.isEmpty())
    }

    @Test
    fun theConflictsScreenOpensTheDetailsOfAnApprovedTimeOffRequestOnTheShiftsDay() {
        val day = LocalDate.now()
        // A shift on the day of an approved request, which is what the conflicts screen lists.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("ina-2", ina.currentCompany!!, ina.uid, day, "10:00", "12:00", null))
        TimeOffRoutes.requests["ina-req-2"] = TimeOffRoutes.Request("ina-req-2", ina.currentCompany!!, ina.uid!!, "Ina Member",
            listOf(day.toString()), null, "6:00", "Wedding", day.toString(), status = "approved")
        login()
        val intent = Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity::class.java).putExtra("path", "schedule")
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
        waitFor { activity.text("Ina Member  10:00 - 12:00") != null }
        val texts = fragments(activity.supportFragmentManager.fragments).mapNotNull { it.view }.flatMap { all(it) }.filterIsInstance<TextView>().filter { it.isShown }
        // The conflict link is taken by position: it is the shown TextView right after the shift's
        // row text in the order all() walks the views.
        texts[texts.indexOf(activity.text("Ina Member  10:00 - 12:00")) + 1].performClick()
        waitFor { activity.text("6:00") != null }
        var row: View = activity.text("6:00")!!
        // Same climb as before: the tap goes to the clickable row that holds the hours text.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val details = { fragments(activity.supportFragmentManager.fragments).firstOrNull { it is TimeOffRequestDetailsFragment }?.view }
        // In the details' profile line, firstTextId holds the requester's name.
        val requester = { details()?.findViewById<View>(R.id.profileLineId)?.findViewById<TextView>(R.id.firstTextId)?.text?.toString() }
        waitFor { requester() == "Ina Member" }
        assertEquals("Ina Member", requester())
    }

    @Test
    fun theTimeOffEntryScreenShowsAMembersApprovedDayOff() {
        TimeOffRoutes.requests["ina-req-1"] = TimeOffRoutes.Request(
            "ina-req-1", ina.currentCompany!!, ina.uid, "Ina Member", listOf(LocalDate.now().toString()), null, "7:30", "Family", "2026-12-01",
            status = "approved"
        )
        login()
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // The arguments are filled after newInstance but before the fragment is added, so the
        // screen reads uid and memberName when it is created. requireArguments throws if no bundle
        // was set.
        val screen = TimeOffEntryFragment.newInstance().apply {
            requireArguments().putString("uid", ina.uid)
            requireArguments().putString("memberName", "Ina Member")
        }
        // commitNow attaches the screen synchronously, so screen.view already exists for the first
        // check.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val footer = { id: Int -> screen.view?.findViewById<TextView>(id)?.text?.toString() }
        // The footer shows the hours in valueText1, the day in valueText2, the type label in
        // valueText3 and the note at the start of valueText4.
        waitFor { footer(R.id.valueText1) == "7:30" }
        assertEquals("7:30", footer(R.id.valueText1))
        assertEquals(LocalDate.now().toString(), footer(R.id.valueText2))
        assertEquals("Time off", footer(R.id.valueText3))
        assertEquals("Ina Member", footer(R.id.appBarTitle))
        // Only the start of the fourth value is checked against the request's note.
        assertTrue(footer(R.id.valueText4)!!.startsWith("Family"))
    }

    @Test
    fun theOldTimeOffEditScreenSavesTheNoteOfAClassicEntry() {
        // The code's id 9101 is the key the entry below refers to, which is how the screen finds
        // the code's name.
        TimeOffRoutes.codes.getOrPut(ina.currentCompany!!) { mutableListOf() }.add(RallaVelResponse(9101, ina.currentCompany, "Vacation", 1, "Paid"))
        // The hours are stored as hours, minutes and seconds, while the screen is expected to show
        // only hours and minutes.
        val entry = TimeOffRoutes.Entry("ina-off-2", ina.currentCompany!!, ina.uid, "2026-12-28", 9101, "08:00:00", null)
        TimeOffRoutes.entries.add(entry)
        login()
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // Nothing in the app opens this screen: it is hosted with the entry id its arguments name.
        val screen = EditPTOEntryFragment().apply { arguments = bundleOf("id" to "ina-off-2") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val shown = { text: String -> screen.view?.let { all(it) }.orEmpty().filterIsInstance<TextView>().any { it.text.toString() == text } }
        waitFor { shown("Vacation") && shown("08:00") }
        assertTrue(shown("Vacation") && shown("08:00"))
        screen.requireView().findViewById<EditText>(R.id.inputField).setText("Back on the 29th")
        screen.requireView().findViewById<View>(R.id.submitButton).performClick()
        // Saving writes the note onto the same Entry object the test added, so the test reads it
        // straight from that instance.
        waitFor { entry.memberNote == "Back on the 29th" }
        assertEquals("Back on the 29th", entry.memberNote)
        // Saving the note leaves the stored hours exactly as they were.
        assertEquals("08:00:00", entry.hours)
    }
}
