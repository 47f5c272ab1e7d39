/*
 * End-to-end Robolectric tests that drive the real login, main-screen and schedule screens against
 * an in-process stub backend, then check both what the screens show and what the backend's lists
 * hold. The companion starts the backend and registers three users once for the whole class. Each
 * test seeds shifts or requests straight into ShiftRoutes or DashRoutes, signs in through
 * LoginActivity, and builds BottomNavigationActivity on the schedule tab or with a request id
 * extra. It then finds views by walking the shown view tree, clicks them, and polls with waitFor
 * until the background work lands. Seeded data is not removed, so tests keep apart by using their
 * own hours, ids or later weeks.
 */
package tech.branozo.atto

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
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
import app.shift2.ScheduleNavHostFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import tech.branozo.atto.ui.scheduling.shiftdetails.presentation.ShiftDetailsFragment
import evtevan.EvteVanBottomSheet
import tech.branozo.atto.ui.scheduling.schedule.presentation.ScheduleFragment
import java.time.LocalDate
import app.jobsite.dialog.JobSiteDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.DashRoutes
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import java.util.Locale

/**
 * A manager signs in and, from the schedule tab, creates a shift for a member (add button ->
 * new-shift screen), opens a shift's details from its row and edits it; an overlapping shift is
 * refused with its conflict shown on the new-shift screen, and an overlapping shift on the schedule
 * links to the conflicts screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShiftsTest {
    /**
     * Runs after every test. Clearing WorkManager's static instance lets the next test's
     * application set up its own, rather than finding the one left by the previous test.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Shared by all tests in the class. The users are registered once, so their uid and
     * currentCompany stay the same across tests and can be used to seed shifts and to check the
     * backend afterwards.
     */
    companion object {
        // Member of Sam's company (roleId 3). She owns most seeded shifts and is the member who
        // asks for cover or trades.
        lateinit var lea: Users
        // Second member of the same company. He is the one picked to cover, the other side of
        // trades, and the owner of the overlapping shifts.
        lateinit var max: Users

        // Runs once, before any test in the class, because the backend and the accounts must exist
        // before the first login.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            // Set before any screen is built, so code that reads the VM name sees this value for
            // the whole run.
            System.setProperty("java.vm.name", "Dalvik")
            // Registered without a role or company; its currentCompany becomes the company both
            // members are added to, and its email is the default login for the helpers.
            val manager = BackendServer.registerUser("sam.shifts@example.com", "secret-123", "Sam Manager")
            lea = BackendServer.registerUser("lea.shifts@example.com", "secret-123", "Lea Shifts", roleId = 3, companyId = manager.currentCompany)
            max = BackendServer.registerUser("max.shifts@example.com", "secret-123", "Max Cover", roleId = 3, companyId = manager.currentCompany)
        }
    }

    /**
     * Polls [done] until it is true or [seconds] run out. It does not fail on timeout, so each
     * caller asserts afterwards. Called as waitFor(n) { false }, it is a fixed pause of n seconds
     * that lets in-flight work finish.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // For example, the default 10 seconds gives a deadline 10,000 ms from now. Each pass takes
        // at least 20 ms of real time, so there are at most about 500 passes.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            // Moves the looper clock on too, so delayed main-thread work (the new-shift screen polls for the team list) runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // The real sleep gives the backend and the app's background threads wall-clock time to
            // answer; idling the looper alone only advances the simulated clock.
            Thread.sleep(20)
        }
    }

    /**
     * Signs in through the real login screen. It only waits for the app to ask for the main screen
     * and never launches it, so callers build BottomNavigationActivity themselves afterwards.
     */
    private fun login(email: String = "sam.shifts@example.com") {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.emailEditText).text = email
        activity.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        activity.findViewById<View>(R.id.submitButton).performClick()
        // Success is seen as the login activity starting BottomNavigationActivity. On a wrong
        // password this simply times out after 10 seconds.
        waitFor { shadowOf(activity).nextStartedActivity?.component?.className == BottomNavigationActivity::class.java.name }
    }

    /**
     * Depth-first, pre-order list of a view and every descendant, so each parent comes before its
     * children and siblings keep layout order. Several tests depend on that order to reach the
     * view right after a row.
     */
    private fun all(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Views of the schedule tab on show (the other tabs hold views with the same ids). */
    private fun shown(activity: BottomNavigationActivity): List<View> {
        // Only the top-level fragment list is searched for the schedule host. If it is not
        // attached yet, the result is empty, which keeps waitFor polling instead of throwing.
        val tab = activity.supportFragmentManager.fragments.firstOrNull { it is ScheduleNavHostFragment }?.view ?: return emptyList()
        // isShown also drops views whose ancestors are hidden, such as a screen left behind in the
        // back stack.
        return all(tab).filter { it.isShown }
    }

    /**
     * The first shown view with that id in pre-order, or null. The null is what the waitFor
     * conditions check for.
     */
    private fun BottomNavigationActivity.view(id: Int): View? = shown(this).firstOrNull { it.id == id }
    /**
     * Exact match on the whole text. Schedule rows read as name, two spaces, then start and end,
     * for example "Lea Shifts  13:00 - 15:00", so the spaces must match.
     */
    private fun BottomNavigationActivity.text(text: String): TextView? =
        shown(this).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

    /**
     * Signs in as [email] and opens the main screen already on the schedule tab. It returns at
     * once, before the tab's data has loaded.
     */
    private fun scheduleTab(email: String = "sam.shifts@example.com"): BottomNavigationActivity {
        login(email)
        // The "path" extra picks the tab, as the app's own links do.
        val intent = Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity::class.java).putExtra("path", "schedule")
        // setup() drives the activity through create, start and resume, so its fragments exist
        // when this returns.
        return Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
    }

    @Test
    fun aManagerCreatesAShiftFromTheScheduleTabAndTheListShowsIt() {
        // Sam is signed in by default, so the add button and team list belong to a manager.
        val activity = scheduleTab()
        waitFor { activity.view(R.id.add_button) != null }
        activity.view(R.id.add_button)!!.performClick()
        // The member list on the new-shift screen comes from the server, so the test waits for
        // Lea's row before filling the form.
        waitFor { activity.text("Lea Shifts") != null }
        (activity.view(R.id.newShiftDateInput) as TextView).text = LocalDate.now().toString()
        (activity.view(R.id.newShiftStartInput) as TextView).text = "13:00"
        (activity.view(R.id.newShiftEndInput) as TextView).text = "15:00"
        // Picking the member comes after the times are typed, and saving comes last.
        activity.text("Lea Shifts")!!.performClick()
        activity.view(R.id.newShiftSaveButton)!!.performClick()
        waitFor { activity.text("Lea Shifts  13:00 - 15:00") != null }
        // Checks the server side too: the stub's list must hold a shift for Lea today with exactly
        // these hours.
        assertTrue(ShiftRoutes.shifts.any { it.uid == lea.uid && it.date == LocalDate.now() && it.start == "13:00" && it.end == "15:00" })
        assertTrue(activity.text("Lea Shifts  13:00 - 15:00") != null)
    }

    @Test
    fun aManagerCreatesAnOpenShiftFromTheNewShiftScreensOpenShiftRow() {
        val activity = scheduleTab()
        waitFor { activity.view(R.id.add_button) != null }
        activity.view(R.id.add_button)!!.performClick()
        // The "Open shift" row is there as soon as the screen shows, with no member list needed.
        // The test skips the date, so the shift is expected on today.
        waitFor { activity.text("Open shift") != null }
        (activity.view(R.id.newShiftStartInput) as TextView).text = "01:00"
        (activity.view(R.id.newShiftEndInput) as TextView).text = "02:00"
        activity.text("Open shift")!!.performClick()
        activity.view(R.id.newShiftSaveButton)!!.performClick()
        waitFor { activity.text("Open shift  01:00 - 02:00") != null }
        // An open shift has a null uid. The count of one shows the save created a single shift for
        // 01:00, and these hours are used by no other test.
        assertEquals(1, ShiftRoutes.shifts.count { it.uid == null && it.start == "01:00" && it.date == LocalDate.now() })
        assertTrue(activity.text("Open shift  01:00 - 02:00") != null)
    }

    @Test
    fun backClosesTheNewShiftScreenOnlyWhileTheScheduleTabIsShown() {
        val activity = scheduleTab()
        waitFor { activity.view(R.id.add_button) != null }
        activity.view(R.id.add_button)!!.performClick()
        waitFor { activity.view(R.id.newShiftSaveButton) != null }
        // First Back press, on the schedule tab: the new-shift screen closes but the activity
        // stays.
        activity.onBackPressed()
        waitFor { activity.view(R.id.add_button) != null }
        // The add button shows the schedule list is back, and isFinishing shows Back did not leave
        // the main screen.
        assertTrue(activity.view(R.id.add_button) != null && !activity.isFinishing)
        // On another tab Back leaves the main screen, and the schedule keeps its list.
        activity.selectTab(0)
        // Lets the tab switch settle before Back is pressed on the other tab.
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressed()
        // Tab index 4 is the schedule tab, as the later tests also use it. After Back has finished
        // the activity, the list must still be there.
        activity.selectTab(4)
        waitFor { activity.view(R.id.add_button) != null }
        assertTrue(activity.isFinishing && activity.view(R.id.add_button) != null)
    }

    @Test
    fun aManagerOpensAShiftFromItsRowAndMovesItToOtherHours() {
        // Seeded with a fixed id and a null job site, and left unpublished by default. The same
        // instance is kept so its fields can be read after the edit.
        val shift = ShiftRoutes.Shift("lea-1", lea.currentCompany!!, lea.uid, LocalDate.now(), "06:00", "07:00", null)
        ShiftRoutes.shifts.add(shift)
        val activity = scheduleTab()
        waitFor { activity.text("Lea Shifts  06:00 - 07:00") != null }
        activity.text("Lea Shifts  06:00 - 07:00")!!.performClick()
        // The details text loads on its own, so the test waits until it holds the original hours.
        waitFor { (activity.view(R.id.shiftDetailsText) as TextView?)?.text?.contains("06:00 - 07:00") == true }
        assertTrue((activity.view(R.id.shiftDetailsText) as TextView).text.startsWith("Lea Shifts"))
        activity.view(R.id.shiftDetailsEditButton)!!.performClick()
        // The edit form is prefilled from the shift. Waiting for "06:00" makes sure typing does
        // not race the prefill.
        waitFor { (activity.view(R.id.editShiftStartInput) as TextView?)?.text?.toString() == "06:00" }
        (activity.view(R.id.editShiftStartInput) as TextView).text = "19:00"
        (activity.view(R.id.editShiftEndInput) as TextView).text = "20:00"
        activity.view(R.id.editShiftPublishButton)!!.performClick()
        waitFor { activity.text("Lea Shifts  19:00 - 20:00") != null }
        // The fields of the seeded instance are read, so the check passes only if the stub changes
        // that same object. Publishing from the edit screen sets published to true.
        assertEquals("${LocalDate.now()} 19:00 20:00 true", "${shift.date} ${shift.start} ${shift.end} ${shift.published}")
        assertTrue(activity.text("Lea Shifts  19:00 - 20:00") != null)
    }

    @Test
    fun theNewShiftsJobSiteRowPicksFromTheCompanysJobSitesAndTheShiftKeepsIt() {
        // The company's job sites are seeded under the company id, which is shared by Lea and Max.
        DashRoutes.jobSites[lea.currentCompany!!] = mutableListOf(FavoriteLocation(id = 9301, companyId = lea.currentCompany, name = "Quay"))
        val activity = scheduleTab()
        waitFor { activity.view(R.id.add_button) != null }
        activity.view(R.id.add_button)!!.performClick()
        // The main screen brings the company's job sites to the device (init-lists).
        waitFor { activity.text("Lea Shifts") != null && app.dao.FavoriteLocationDao().getAll().isNotEmpty() }
        (activity.text("Add job site")!!.parent as View).performClick()
        // The picker opens as a dialog outside the fragment tree, so it is found through the
        // latest shown dialog.
        val dialog = ShadowDialog.getLatestDialog() as JobSiteDialog
        val quay = { all(dialog.window!!.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Quay" } }
        waitFor { quay() != null }
        (quay()!!.parent as View).performClick()
        // The pick is confirmed with the dialog's action button. The new-shift screen then shows
        // "Quay" in its row.
        dialog.findViewById<View>(R.id.searchActionButton)!!.performClick()
        waitFor { activity.text("Quay") != null }
        (activity.view(R.id.newShiftStartInput) as TextView).text = "04:00"
        (activity.view(R.id.newShiftEndInput) as TextView).text = "05:00"
        activity.text("Lea Shifts")!!.performClick()
        activity.view(R.id.newShiftSaveButton)!!.performClick()
        waitFor { ShiftRoutes.shifts.any { it.uid == lea.uid && it.start == "04:00" } }
        // 9301 is the id seeded above, so the saved shift carries the chosen job site.
        assertEquals(9301, ShiftRoutes.shifts.first { it.uid == lea.uid && it.start == "04:00" }.jobSiteId)
    }

    @Test
    fun anOverlappingShiftIsRefusedAndTheScreenShowsTheConflict() {
        // Lea already works 21:00-22:00. The new 21:30-23:00 shift shares 21:30-22:00 with it, so
        // it overlaps.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-2", lea.currentCompany!!, lea.uid, LocalDate.now(), "21:00", "22:00", null))
        val activity = scheduleTab()
        waitFor { activity.view(R.id.add_button) != null }
        activity.view(R.id.add_button)!!.performClick()
        waitFor { activity.text("Lea Shifts") != null }
        (activity.view(R.id.newShiftStartInput) as TextView).text = "21:30"
        (activity.view(R.id.newShiftEndInput) as TextView).text = "23:00"
        activity.text("Lea Shifts")!!.performClick()
        activity.view(R.id.newShiftSaveButton)!!.performClick()
        // Read anew on each call, as the error view may not exist until the save has been
        // answered.
        val error = { (activity.view(R.id.newShiftErrorText) as TextView?)?.text?.toString().orEmpty() }
        waitFor { error().isNotEmpty() }
        val day = LocalDate.now()
        // The conflict line shows the day of month and the short month name in US English.
        val month = day.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)
        // The message has a fixed first line, then the clashing shift as name, two spaces, day and
        // month, two spaces, and its hours.
        assertEquals("The shift overlaps another shift.\nLea Shifts  ${day.dayOfMonth} $month  21:00 - 22:00", error())
        // Still one shift starting at 21 for Lea: the refused shift was never stored.
        assertEquals(1, ShiftRoutes.shifts.count { it.uid == lea.uid && it.start.startsWith("21") })
    }

    @Test
    fun aMembersScheduleShowsHerPublishedShiftButNotHerDraft() {
        // The 11:10 shift is published; the 11:30 one is left as a draft by default.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-5", lea.currentCompany!!, lea.uid, LocalDate.now(), "11:10", "11:20", null, published = true))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-6", lea.currentCompany!!, lea.uid, LocalDate.now(), "11:30", "11:40", null))
        // Signed in as Lea, a member, not as the manager.
        val activity = scheduleTab("lea.shifts@example.com")
        // The wait is on the published row only. Once it is there, the draft's absence is checked
        // in the same loaded list.
        waitFor { activity.text("Lea Shifts  11:10 - 11:20") != null }
        assertTrue(activity.text("Lea Shifts  11:10 - 11:20") != null && activity.text("Lea Shifts  11:30 - 11:40") == null)
    }

    @Test
    fun aMemberAsksAnotherMemberToCoverHerShiftFromItsDetails() {
        // Published, since the member tests seed published shifts for the member's own view.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-3", lea.currentCompany!!, lea.uid, LocalDate.now(), "08:00", "09:00", null, published = true))
        val activity = scheduleTab("lea.shifts@example.com")
        waitFor { activity.text("Lea Shifts  08:00 - 09:00") != null }
        activity.text("Lea Shifts  08:00 - 09:00")!!.performClick()
        waitFor { activity.view(R.id.shiftDetailsCoverButton) != null }
        activity.view(R.id.shiftDetailsCoverButton)!!.performClick()
        // Looks up a sheet by tag among the child fragments of [host]; it does not search deeper.
        fun sheet(tag: String, host: Fragment) = host.childFragmentManager.findFragmentByTag(tag)
        // Flattens a fragment list with all nested child fragments, parents first. The schedule's
        // screens sit inside the nav host's children.
        fun fragments(host: List<Fragment>): List<Fragment> = host + host.flatMap { fragments(it.childFragmentManager.fragments) }
        val details = fragments(activity.supportFragmentManager.fragments).first { it is ShiftDetailsFragment }
        // Searched anew on each call, because the rows are rebuilt as the list scrolls.
        val row = { sheet("RequestCoverFragment", details)?.view?.let { all(it) }.orEmpty().filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Max Cover" } }
        // Two candidates are expected. Everyone but Lea is free at 08:00-09:00.
        waitFor { sheet("RequestCoverFragment", details)?.view?.findViewById<RecyclerView>(R.id.requestListId)?.adapter?.itemCount == 2 }
        // Sam and Max are free at those hours; each row fills the sheet, so Max's row is scrolled to.
        sheet("RequestCoverFragment", details)!!.requireView().findViewById<RecyclerView>(R.id.requestListId).scrollToPosition(1)
        waitFor { row() != null }
        (row()!!.parent as View).performClick()
        val cover = sheet("RequestCoverFragment", details)!!
        cover.requireView().findViewById<View>(R.id.actionButtonId).performClick()
        // The confirmation sheet is a child of the cover sheet, not of the details screen.
        waitFor { sheet("RequestCoverConfirmationBottomSheetFragment", cover)?.view != null }
        val confirm = sheet("RequestCoverConfirmationBottomSheetFragment", cover)!!.requireView()
        confirm.findViewById<TextView>(R.id.commentInput).text = "Doctor's appointment"
        all(confirm).filterIsInstance<TextView>().first { it.text.toString() == "Send request" }.performClick()
        waitFor { ShiftRoutes.coverRequests.any { it.shiftId == "lea-3" } }
        val request = ShiftRoutes.coverRequests.single { it.shiftId == "lea-3" }
        // The stored request must hold Lea as asker, the note, only Max as cover, and status
        // pending, joined into one string for a single comparison.
        assertEquals("${lea.uid} Doctor's appointment [${max.uid}] pending", "${request.uid} ${request.note} ${request.covers} ${request.status}")
        // The details load again: a pending request leaves no second "Request cover".
        waitFor { activity.view(R.id.shiftDetailsCoverButton) == null }
        assertTrue(activity.view(R.id.shiftDetailsCoverButton) == null)
    }

    @Test
    fun withNoOneFreeToCoverTheCoverSheetStillShowsHerShiftOnReturn() {
        // A 30-minute published shift for Lea at 04:00.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-11", lea.currentCompany!!, lea.uid, LocalDate.now(), "04:00", "04:30", null, published = true))
        // Sam and Max work at those hours, so no one is free to cover.
        for (uid in listOf(max.uid, BackendServer.state.account("sam.shifts@example.com")!!.user.uid))
            // Busy shifts for Max and Sam at the same half hour leave the cover list with no one.
            // Sam's uid comes from the backend state, as he is not kept in the companion.
            ShiftRoutes.shifts.add(ShiftRoutes.Shift("busy-$uid", lea.currentCompany!!, uid, LocalDate.now(), "04:00", "04:30", null))
        login("lea.shifts@example.com")
        // The controller is kept, not just the activity, so the test can drive the screen's
        // lifecycle below.
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity::class.java).putExtra("path", "schedule")).setup()
        val activity = screen.get()
        waitFor { activity.text("Lea Shifts  04:00 - 04:30") != null }
        activity.text("Lea Shifts  04:00 - 04:30")!!.performClick()
        waitFor { activity.view(R.id.shiftDetailsCoverButton) != null }
        activity.view(R.id.shiftDetailsCoverButton)!!.performClick()
        // She leaves the app while the sheet loads and comes back once it has loaded.
        screen.pause().stop()
        // A fixed 2-second pause so the load ends while the screen is stopped.
        waitFor(2) { false }
        // Start then resume is the order of returning.
        screen.start().resume()
        fun fragments(host: List<Fragment>): List<Fragment> = host + host.flatMap { fragments(it.childFragmentManager.fragments) }
        // The cover sheet is searched by tag over the whole nested tree, since its host screen may
        // have been rebuilt on return.
        val cover = { fragments(activity.supportFragmentManager.fragments).firstOrNull { it.tag == "RequestCoverFragment" }?.view }
        val times = { cover()?.let { all(it) }.orEmpty().filterIsInstance<TextView>().firstOrNull { it.text.toString() == "04:00 - 04:30" } }
        waitFor { times() != null }
        // The sheet must still show the shift's hours even with no one to pick.
        assertTrue(times() != null)
    }

    /** The main screen as the tap on a request notification opens it, with the request's id under [key]. */
    private fun openRequest(key: String, id: String): BottomNavigationActivity {
        login()
        val intent = Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity::class.java).putExtra(key, id)
        // Returns right after setup; the request details load later.
        return Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().get()
    }

    /**
     * Unlike view and text, this looks up a fragment by tag on the activity's top-level manager
     * and matches only the start of a shown text.
     */
    private fun BottomNavigationActivity.sheetText(tag: String, start: String): TextView? =
        supportFragmentManager.findFragmentByTag(tag)?.view?.let { all(it) }.orEmpty()
            .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().startsWith(start) }

    @Test
    fun aManagerAcceptsACoverRequestFromItsNotificationAndTheShiftGoesToTheCover() {
        // Lea's published 12:00-13:00 shift.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-4", lea.currentCompany!!, lea.uid, LocalDate.now(), "12:00", "13:00", null, published = true))
        // The pending request to cover it, naming only Max as cover, with id cover-4.
        ShiftRoutes.coverRequests.add(ShiftRoutes.CoverRequest("cover-4", "lea-4", lea.uid!!, "Exam", listOf(max.uid!!)))
        val activity = openRequest("shift_cover_request_id", "cover-4")
        val text = { start: String -> activity.sheetText("CoverRequestDetailsFragment", start) }
        // Both the cover's name and the Accept button must load before the details are checked.
        waitFor { text("Max Cover") != null && text("Accept") != null }
        // The shift line starts with the owner's name, two spaces and today's day of month.
        assertTrue(text("Lea Shifts  ${LocalDate.now().dayOfMonth}") != null)
        text("Accept")!!.performClick()
        // The sheet's heading ends with the new status once the accept has been answered.
        waitFor { text("Cover request")?.text?.endsWith("accepted") == true }
        // Accepting sets the request to accepted and moves the shift to Max, checked in one
        // string.
        assertEquals("accepted ${max.uid}", "${ShiftRoutes.coverRequests.single { it.id == "cover-4" }.status} ${ShiftRoutes.shifts.single { it.id == "lea-4" }.uid}")
        // Answered, the request offers no second answer.
        assertTrue(text("Accept") == null && text("Decline") == null)
    }

    @Test
    fun theScheduleTabShowsTheCoverAfterTheManagerAcceptsTheRequestOnTheDashboard() {
        // A late shift for Lea with a pending request for Max to cover it.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-10", lea.currentCompany!!, lea.uid, LocalDate.now(), "23:10", "23:40", null, published = true))
        ShiftRoutes.coverRequests.add(ShiftRoutes.CoverRequest("cover-10", "lea-10", lea.uid!!, "Late bus", listOf(max.uid!!)))
        val activity = scheduleTab()
        waitFor { activity.text("Lea Shifts  23:10 - 23:40") != null }
        // The request is opened while another tab is selected, as from the dashboard.
        activity.selectTab(0)
        // Not the helper above: this calls BottomNavigationActivity's own openRequest with the id
        // in a Bundle, on the screen that is already open.
        activity.openRequest(android.os.Bundle().apply { putString("shift_cover_request_id", "cover-10") })
        val text = { start: String -> activity.sheetText("CoverRequestDetailsFragment", start) }
        waitFor { text("Accept") != null }
        text("Accept")!!.performClick()
        waitFor { text("Cover request")?.text?.endsWith("accepted") == true }
        // Back to the schedule tab, which must now show the shift under Max.
        activity.selectTab(4)
        waitFor { activity.text("Max Cover  23:10 - 23:40") != null }
        // The same hours now show under Max and no longer under Lea.
        assertTrue(activity.text("Max Cover  23:10 - 23:40") != null && activity.text("Lea Shifts  23:10 - 23:40") == null)
    }

    @Test
    fun aManagerAcceptsATradeRequestFromItsNotificationAndTheTwoShiftsChangeOwners() {
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-7", lea.currentCompany!!, lea.uid, LocalDate.now(), "14:00", "15:00", null, published = true))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("max-7", lea.currentCompany!!, max.uid, LocalDate.now(), "20:00", "21:00", null, published = true))
        // Lea offers lea-7 for max-7. Only max-7 is listed as a trade.
        ShiftRoutes.tradeRequests.add(ShiftRoutes.TradeRequest("trade-5", "lea-7", lea.uid!!, "Swap?", listOf("max-7")))
        val activity = openRequest("shift_trade_request_id", "trade-5")
        val text = { start: String -> activity.sheetText("TradeRequestDetailsFragment", start) }
        // The offered shift shows as Max's name, two spaces and today's day of month.
        waitFor { text("Max Cover  ${LocalDate.now().dayOfMonth}") != null && text("Accept") != null }
        text("Accept")!!.performClick()
        waitFor { text("Trade request")?.text?.endsWith("accepted") == true }
        // After the swap the filter keeps the order in which the shifts were added, lea-7 then
        // max-7. So "max-uid lea-uid" means each shift now belongs to the other member.
        assertEquals("${max.uid} ${lea.uid}", ShiftRoutes.shifts.filter { it.id == "lea-7" || it.id == "max-7" }.joinToString(" ") { it.uid!! })
        assertTrue(text("Accept") == null)
    }

    @Test
    fun aMemberOffersHerShiftForAnothersFromItsDetailsAndTheManagersAcceptSwapsThem() {
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-8", lea.currentCompany!!, lea.uid, LocalDate.now(), "07:00", "08:00", null, published = true))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("max-8", lea.currentCompany!!, max.uid, LocalDate.now(), "17:00", "18:00", null, published = true))
        val activity = scheduleTab("lea.shifts@example.com")
        waitFor { activity.text("Lea Shifts  07:00 - 08:00") != null }
        activity.text("Lea Shifts  07:00 - 08:00")!!.performClick()
        // The trade button only shows once the details have loaded.
        waitFor { activity.view(R.id.shiftDetailsTradeButton) != null }
        activity.view(R.id.shiftDetailsTradeButton)!!.performClick()
        fun fragments(host: List<Fragment>): List<Fragment> = host + host.flatMap { fragments(it.childFragmentManager.fragments) }
        val details = fragments(activity.supportFragmentManager.fragments).first { it is ShiftDetailsFragment }
        // The trade sheet is a child of the details screen.
        val trade = { details.childFragmentManager.findFragmentByTag("RequestTradeFragment") }
        val list = { trade()?.view?.findViewById<RecyclerView>(R.id.requestListId) }
        // Max's row reads with his name first and his shift's hours last.
        val row = { trade()?.view?.let { all(it) }.orEmpty().filterIsInstance<TextView>().firstOrNull { it.text.startsWith("Max Cover") && it.text.endsWith("17:00 - 18:00") } }
        // Waits until at least one candidate row has loaded.
        waitFor { (list()?.adapter?.itemCount ?: 0) > 0 }
        // Each row fills the sheet (other tests' shifts may be listed too), so the rows are scrolled through.
        for (i in 0 until list()!!.adapter!!.itemCount) if (row() == null) list()!!.scrollToPosition(i).also { waitFor(1) { row() != null } }
        (row()!!.parent as View).performClick()
        trade()!!.requireView().findViewById<View>(R.id.actionButtonId).performClick()
        // The confirmation sheet is a child of the trade sheet.
        val confirm = { trade()!!.childFragmentManager.findFragmentByTag("RequestTradeConfirmationBottomSheetFragment")?.view }
        waitFor { confirm() != null }
        confirm()!!.findViewById<TextView>(R.id.input_field).text = "Family visit"
        all(confirm()!!).filterIsInstance<TextView>().first { it.text.toString() == "Send request" }.performClick()
        waitFor { ShiftRoutes.tradeRequests.any { it.shiftId == "lea-8" } }
        val request = ShiftRoutes.tradeRequests.single { it.shiftId == "lea-8" }
        // The stored request must hold Lea as asker, the note, max-8 as the only wanted shift, and
        // pending.
        assertEquals("${lea.uid} Family visit [max-8] pending", "${request.uid} ${request.note} ${request.trades} ${request.status}")
        // The details load again: a pending request leaves no second "Request trade".
        waitFor { activity.view(R.id.shiftDetailsTradeButton) == null }
        assertTrue(activity.view(R.id.shiftDetailsTradeButton) == null)
        // The manager opens the request from its notification and accepts it: the two shifts change owners.
        val manager = openRequest("shift_trade_request_id", request.id)
        val text = { start: String -> manager.sheetText("TradeRequestDetailsFragment", start) }
        waitFor { text("Family visit") != null && text("Accept") != null }
        text("Accept")!!.performClick()
        // Polls the request object read above, so the stub must update it in place.
        waitFor { request.status == "accepted" }
        // Each id is looked up on its own. lea-8 must now be Max's and max-8 Lea's.
        assertEquals("${max.uid} ${lea.uid}", listOf("lea-8", "max-8").joinToString(" ") { id -> ShiftRoutes.shifts.single { it.id == id }.uid!! })
    }

    @Test
    fun theScheduleFilterNarrowsTheShiftsToThePickedMember() {
        // Both members get a 10:00-11:00 draft today, so only the filter tells the two rows apart.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-4", lea.currentCompany!!, lea.uid, LocalDate.now(), "10:00", "11:00", null))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("max-4", max.currentCompany!!, max.uid, LocalDate.now(), "10:00", "11:00", null))
        val activity = scheduleTab()
        // Both rows must show first, or their absence later would prove nothing.
        waitFor { activity.text("Max Cover  10:00 - 11:00") != null && activity.text("Lea Shifts  10:00 - 11:00") != null }
        activity.view(R.id.scheduleFilterButton)!!.performClick()
        fun fragments(host: List<Fragment>): List<Fragment> = host + host.flatMap { fragments(it.childFragmentManager.fragments) }
        val schedule = fragments(activity.supportFragmentManager.fragments).first { it is ScheduleFragment }
        // The filter sheet is a child of the schedule screen.
        val sheet = { schedule.childFragmentManager.findFragmentByTag("EvteVanBottomSheet") as EvteVanBottomSheet? }
        val list = { sheet()?.view?.findViewById<RecyclerView>(R.id.recyclerList) }
        // Waits until the member page holds at least three rows.
        waitFor { (list()?.adapter?.itemCount ?: 0) >= 3 }
        // The members page: each row fills the page, so the list is scrolled until Lea's row shows.
        val lea = { all(list()!!).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Lea Shifts" } }
        for (position in 0 until list()!!.adapter!!.itemCount) {
            if (lea() != null) break
            list()!!.scrollToPosition(position)
            waitFor(1) { lea() != null }
        }
        (lea()!!.parent as View).performClick()
        // Applies the filter. Max's row must go while Lea's stays.
        sheet()!!.requireView().findViewById<View>(R.id.action_button).performClick()
        waitFor { activity.text("Max Cover  10:00 - 11:00") == null }
        assertTrue(activity.text("Lea Shifts  10:00 - 11:00") != null)
        assertTrue(activity.text("Max Cover  10:00 - 11:00") == null)
    }

    @Test
    fun theFilterSheetWithItsTabsIsSavedWhenTheAppGoesToTheBackground() {
        val activity = scheduleTab()
        waitFor { activity.view(R.id.scheduleFilterButton) != null }
        // Opens the filter sheet, whose pages hold tab arguments that end up in the saved state.
        activity.view(R.id.scheduleFilterButton)!!.performClick()
        fun fragments(host: List<Fragment>): List<Fragment> = host + host.flatMap { fragments(it.childFragmentManager.fragments) }
        val schedule = fragments(activity.supportFragmentManager.fragments).first { it is ScheduleFragment }
        val list = { schedule.childFragmentManager.findFragmentByTag("EvteVanBottomSheet")?.view?.findViewById<RecyclerView>(R.id.recyclerList) }
        waitFor { (list()?.adapter?.itemCount ?: 0) >= 3 }
        // Leaving the app: the screen's saved state, tab arguments included, is written to a parcel.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        // Has no assertion: the test fails only if saving the state or writing the bundle to a
        // parcel throws. The parcel is recycled at once.
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }

    @Test
    fun theFilterSheetNarrowsTheShiftsToAJobSiteAndItsClearShowsAllAgain() {
        DashRoutes.jobSites[lea.currentCompany!!] = mutableListOf(FavoriteLocation(id = 9302, companyId = lea.currentCompany, name = "Dock"))
        // Lea's shift is at the Dock site (9302); Max's has none, so the job-site filter hides
        // Max's row only.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-9", lea.currentCompany!!, lea.uid, LocalDate.now(), "02:00", "03:00", 9302))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("max-9", max.currentCompany!!, max.uid, LocalDate.now(), "02:00", "03:00", null))
        val activity = scheduleTab()
        // The filter page reads job sites from the device, so the test waits for 9302 to be stored
        // as well as for the list.
        waitFor { activity.text("Max Cover  02:00 - 03:00") != null && app.dao.FavoriteLocationDao().getAll().any { it.id == 9302 } }
        fun fragments(host: List<Fragment>): List<Fragment> = host + host.flatMap { fragments(it.childFragmentManager.fragments) }
        val schedule = fragments(activity.supportFragmentManager.fragments).first { it is ScheduleFragment }
        val sheet = { schedule.childFragmentManager.findFragmentByTag("EvteVanBottomSheet")?.view }
        val label = { text: String -> sheet()?.let { all(it) }.orEmpty().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text } }
        activity.view(R.id.scheduleFilterButton)!!.performClick()
        waitFor { sheet() != null }
        // The job sites page.
        sheet()!!.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager).setCurrentItem(2, false)
        waitFor { label("Dock") != null }
        (label("Dock")!!.parent as View).performClick()
        // Apply sits on the same sheet as the label.
        label("Apply")!!.performClick()
        waitFor { activity.text("Max Cover  02:00 - 03:00") == null }
        // Lea's Dock shift stays while Max's shift with no site is hidden.
        assertTrue(activity.text("Lea Shifts  02:00 - 03:00") != null && activity.text("Max Cover  02:00 - 03:00") == null)
        activity.view(R.id.scheduleFilterButton)!!.performClick()
        waitFor { label("Clear filters") != null }
        // Clearing the filters brings back Max's row, which shows the filter was lifted.
        label("Clear filters")!!.performClick()
        waitFor { activity.text("Max Cover  02:00 - 03:00") != null }
        assertTrue(activity.text("Max Cover  02:00 - 03:00") != null)
    }

    @Test
    fun anOverlappingShiftLinksToTheConflictsScreenThatListsTheOtherShift() {
        // Max's 16:00-18:00 and 17:00-19:00 drafts share 17:00-18:00, so both are overlapping.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("max-5", max.currentCompany!!, max.uid, LocalDate.now(), "16:00", "18:00", null))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("max-6", max.currentCompany!!, max.uid, LocalDate.now(), "17:00", "19:00", null))
        val activity = scheduleTab()
        waitFor { activity.text("Max Cover  16:00 - 18:00") != null }
        // The link under the 16:00 row: the server marks both shifts as overlapping.
        val texts = shown(activity).filterIsInstance<TextView>()
        // In the pre-order list, the view right after the 16:00 row's text is the link under that
        // row.
        val link = texts[texts.indexOf(activity.text("Max Cover  16:00 - 18:00")) + 1]
        assertEquals("Overlaps another shift: see the conflicts", link.text.toString())
        link.performClick()
        // The conflicts screen lists the other shift by its hours alone.
        waitFor { activity.text("17:00 - 19:00") != null }
        assertTrue(activity.text("Max Cover") != null)
        // Only the other shift is listed: the tapped shift's hours do not show.
        assertTrue(activity.text("16:00 - 18:00") == null)
    }

    /** Taps "Next week" [weeks] times, each time until the range label moved. */
    private fun BottomNavigationActivity.toWeek(weeks: Int) {
        // The Monday of the current week, going back when today is later in the week. Week w then
        // runs from Monday + w weeks to six days after that.
        val monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        for (w in 1..weeks) {
            waitFor { text("Next week") != null }
            text("Next week")!!.performClick()
            // The label is built from LocalDate's ISO text. For example, w = 1 waits for the
            // Monday seven days on, then a dash, then the Sunday 13 days on.
            waitFor { text("${monday.plusWeeks(w.toLong())} - ${monday.plusWeeks(w.toLong()).plusDays(6)}") != null }
            // Each week's list lands before the next is asked for: the schedule shows whichever answer comes last.
            waitFor(1) { false }
        }
    }

    @Test
    fun nextWeekShowsNextWeeksShift() {
        // Today + 7 days always falls in next Monday-to-Sunday week, so the row must be absent now
        // and show after one step.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-w1", lea.currentCompany!!, lea.uid, LocalDate.now().plusDays(7), "05:00", "06:00", null))
        val activity = scheduleTab()
        waitFor { activity.view(R.id.add_button) != null }
        assertTrue(activity.text("Lea Shifts  05:00 - 06:00") == null)
        activity.toWeek(1)
        waitFor { activity.text("Lea Shifts  05:00 - 06:00") != null }
        assertTrue(activity.text("Lea Shifts  05:00 - 06:00") != null)
    }

    @Test
    fun publishAllPublishesTheWeeksDraftsAndOverlappingDraftsShowTheirConflicts() {
        // Today + 14 days is always in the week two steps ahead, which no other test uses.
        val day = LocalDate.now().plusDays(14)
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-w2", lea.currentCompany!!, lea.uid, day, "05:00", "06:00", null))
        // A draft for Lea and an open draft at the same hours. They do not overlap, because only
        // one has an owner.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("open-w2", lea.currentCompany!!, null, day, "05:00", "06:00", null))
        val activity = scheduleTab()
        activity.toWeek(2)
        waitFor { activity.text("Lea Shifts  05:00 - 06:00") != null }
        activity.text("Publish all")!!.performClick()
        // Two drafts in that week, so the message counts 2.
        waitFor { activity.text("2 shift(s) published.") != null }
        // The fixed pause lets the reload started by this publish land before the next publish is
        // asked for.
        waitFor(1) { false } // the list reload the publish asks for ends before the next publish's answer shows
        // Every shift with an id ending in "-w2" must now be published.
        assertTrue(ShiftRoutes.shifts.filter { it.id.endsWith("-w2") }.all { it.published })
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("max-w3", max.currentCompany!!, max.uid, day, "07:00", "09:00", null))
        // Two new drafts for Max, 07:00-09:00 and 08:00-10:00, sharing 08:00-09:00.
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("max-w4", max.currentCompany!!, max.uid, day, "08:00", "10:00", null))
        activity.text("Publish all")!!.performClick()
        // This time the publish is refused and both drafts are counted as overlapping.
        waitFor { activity.text("2 shift(s) overlap other shifts.") != null }
        val texts = shown(activity).filterIsInstance<TextView>()
        // The view right after the 07:00 row is its conflicts link, as in the schedule's overlap
        // test.
        texts[texts.indexOf(activity.text("Max Cover  07:00 - 09:00")) + 1].performClick()
        waitFor { activity.text("08:00 - 10:00") != null }
        assertTrue(activity.text("Max Cover") != null)
        // Neither overlapping draft was published.
        assertTrue(ShiftRoutes.shifts.none { it.id.startsWith("max-w") && it.published })
    }

    @Test
    fun theOpenShiftsTypeLeavesOnlyOpenShifts() {
        // Today + 21 days puts these shifts in the third week ahead.
        val day = LocalDate.now().plusDays(21)
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-w5", lea.currentCompany!!, lea.uid, day, "03:00", "04:00", null))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("open-w5", lea.currentCompany!!, null, day, "03:00", "04:00", null))
        val activity = scheduleTab()
        activity.toWeek(3)
        waitFor { activity.text("Lea Shifts  03:00 - 04:00") != null }
        // The "Open shifts" type keeps shifts with no owner.
        activity.text("Open shifts")!!.performClick()
        waitFor { activity.text("Lea Shifts  03:00 - 04:00") == null }
        assertTrue(activity.text("Lea Shifts  03:00 - 04:00") == null)
        assertTrue(activity.text("Open shift  03:00 - 04:00") != null)
    }

    @Test
    fun clearUnpublishedAndTheScheduleReportReachTheServer() {
        // Today + 28 days, the fourth week ahead: one draft and one published shift for Lea.
        val day = LocalDate.now().plusDays(28)
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-w6", lea.currentCompany!!, lea.uid, day, "03:00", "04:00", null))
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-w7", lea.currentCompany!!, lea.uid, day, "05:00", "06:00", null, published = true))
        val activity = scheduleTab()
        activity.toWeek(4)
        waitFor { activity.text("Lea Shifts  03:00 - 04:00") != null }
        activity.text("Clear unpublished")!!.performClick()
        // Waits both for the message and for the draft row to drop from the reloaded list.
        waitFor { activity.text("Unpublished shifts cleared.") != null && activity.text("Lea Shifts  03:00 - 04:00") == null }
        // Only the draft was deleted on the server; the published shift is still stored.
        assertTrue(ShiftRoutes.shifts.none { it.id == "lea-w6" } && ShiftRoutes.shifts.any { it.id == "lea-w7" })
        assertTrue(activity.text("Lea Shifts  05:00 - 06:00") != null)
        activity.text("Schedule report")!!.performClick()
        // Waits for the stub to record a report and for the message starting "Schedule report
        // sent" to show.
        waitFor { ShiftRoutes.scheduleReports.isNotEmpty() && shown(activity).any { (it as? TextView)?.text?.startsWith("Schedule report sent") == true } }
        val report = ShiftRoutes.scheduleReports.last()
        assertEquals(listOf("sam.shifts@example.com", "all"), listOf(report.email, report.type))
        // The report starts at the Monday of the week on show, four weeks after the current
        // Monday.
        assertEquals(LocalDate.now().with(java.time.DayOfWeek.MONDAY).plusWeeks(4), report.from)
    }

    @Test
    fun markShiftsOpenAndClearScheduleReachTheServer() {
        // Today + 35 days, the fifth week ahead, with one published shift for Lea.
        val day = LocalDate.now().plusDays(35)
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("lea-w8", lea.currentCompany!!, lea.uid, day, "07:00", "08:00", null, published = true))
        val activity = scheduleTab()
        activity.toWeek(5)
        waitFor { activity.text("Lea Shifts  07:00 - 08:00") != null }
        activity.text("Mark shifts open")!!.performClick()
        waitFor { activity.text("Shifts marked open.") != null }
        // Marking the week's shifts open clears their owner, so the uid is null.
        assertEquals(null, ShiftRoutes.shifts.first { it.id == "lea-w8" }.uid)
        activity.text("Clear schedule")!!.performClick()
        waitFor { activity.text("Schedule cleared.") != null }
        // Clearing the schedule removes the shift from the server's list altogether.
        assertTrue(ShiftRoutes.shifts.none { it.id == "lea-w8" })
    }
}
