/*
 * Robolectric tests that drive the team day view against an in-process backend server. The server
 * is started and one manager account is registered once for the whole class, so server state
 * carries over between tests; each test therefore registers its own member under a fresh email. A
 * test logs the manager in, seeds data either through the API's manual clock-in or by writing
 * straight into ClockRoutes and TimeOffRoutes, then hosts the fragment over the main screen. It
 * then polls with waitFor, which idles the main looper, until the rows or server state it asserts
 * on have appeared.
 */
package tech.branozo.atto

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import app.config.LocalizedLabels
import note.NoteDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.di.AttoApiProvider
import app.injection2.EditTimeEntryFragment
import dayview.DayViewFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.osmdroid.views.MapView
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import stubs.backend.TimeOffRoutes
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.request.ManualClockInRequest
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.movement.MovementActivity
import androidx.viewpager.widget.ViewPager

/**
 * The team's day view (DayViewFragment, which the team activity screen opens; see ActivityTest): hosted on the main screen
 * with a member's uid and name as its arguments, it shows that member's day as the stand-in
 * backend holds it.
 */
@RunWith(RobolectricTestRunner::class)
class DayViewTest {
    /**
     * Clears the WorkManager singleton after each test, so the next test's activities start
     * without the instance the previous one set up.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once for the class, so the manager account registered next exists for every
            // test and is shared by all of them.
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("dora.dayview@example.com", "secret-123", "Dora Day")
        }
    }

    /**
     * Polls [done] until it holds or the time runs out, and returns quietly either way; callers
     * assert afterwards so that a timeout still fails with a message.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        // With the default of 10 seconds, the deadline is 10,000 ms ahead; at about 20 ms a pass,
        // that allows roughly 500 polls.
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs posted UI work, such as network callbacks that fill the
            // adapter, before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Signs in through the real login screen and succeeds only once that screen starts its next
     * activity. Tests call this before using the API or opening the day view.
     */
    private fun login(email: String) {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var started = false
        // Robolectric hands out a started intent only once, so the first non-null result is kept
        // in a flag instead of calling nextStartedActivity again.
        waitFor { shadowOf(login).nextStartedActivity?.let { started = true }; started }
        assertTrue(started)
    }

    /** Hosts the day view for [uid] over the main screen, as its arguments ask. */
    private fun openDayView(uid: String, name: String): DayViewFragment {
        // The main screen is built fresh each time and hosts the fragment in its content view.
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val fragment = DayViewFragment.newInstance().apply {
            // Relies on newInstance having already set an arguments bundle; uid and memberName are
            // added to it.
            arguments!!.putAll(Bundle().apply { putString("uid", uid); putString("memberName", name) })
        }
        // commitNow creates the fragment's view synchronously, so rows() can read fragment.view
        // straight after this returns.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "day").commitNow()
        return fragment
    }

    /** Clocks [member] in on the server now, as a manager's manual clock-in does; returns the start. */
    private fun clockIn(member: Users): String {
        // The start is local time in the form yyyy-MM-dd HH:mm:ss. For a start ending in 09:41:07,
        // substring(11, 16) gives 09:41, which is the form the rows display.
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        // blockingGet waits for the server's reply, so the open sheet already exists before the
        // day view loads. A fresh random UUID keeps every clock-in distinct.
        AttoApiProvider.attoApi.manualClockIn(ManualClockInRequest(member.id!!, UUID.randomUUID().toString(), start)).blockingGet()
        return start
    }

    /**
     * Valid only once the fragment's view exists, that is, after openDayView.
     */
    private fun rows(fragment: DayViewFragment): RecyclerView = fragment.view!!.findViewById(R.id.recycler_list)

    @Test
    fun aMembersClockInShowsOnTheDayView() {
        login("dora.dayview@example.com")
        val dora = BackendServer.state.account("dora.dayview@example.com")!!.user
        // The member is registered into the logged-in manager's current company; the returned
        // Users supplies the id and uid used below.
        val mo = BackendServer.registerUser("mo.dayview@example.com", "secret-123", "Mo Member", 3, dora.currentCompany)
        val start = clockIn(mo)

        val day = openDayView(mo.uid, "Mo Member")
        val list = rows(day)
        // At least two rows are needed: the status header and the open time sheet.
        waitFor { list.childCount >= 2 }
        assertTrue("rows: ${list.adapter?.itemCount}, shown: ${list.childCount}, height: ${list.height}", list.childCount >= 2)
        assertEquals("Mo Member", day.view!!.findViewById<TextView>(R.id.toolbarTitle).text.toString())
        // The header row tells the member's status and since when; the entry row is the open time sheet.
        val header = list.getChildAt(0)
        assertEquals("Clocked in", header.findViewById<TextView>(R.id.time_title).text.toString())
        assertEquals(start.substring(11, 16), header.findViewById<TextView>(R.id.time_text).text.toString())
        // An open sheet has no end yet, so its time reads as the start followed by a bare dash.
        assertEquals("${start.substring(11, 16)} -", list.getChildAt(1).findViewById<TextView>(R.id.timeText).text.toString())
    }

    @Test
    fun theHeadersClockOutButtonClocksTheMemberOutOnTheServer() {
        val dora = BackendServer.state.account("dora.dayview@example.com")!!.user
        // The company is marked subscribed before login; the tests that press buttons on rows all
        // do this.
        BackendServer.state.companies.getValue(dora.currentCompany!!).isSubscribed = true
        login("dora.dayview@example.com")
        val lee = BackendServer.registerUser("lee.dayview@example.com", "secret-123", "Lee Late", 3, dora.currentCompany)
        clockIn(lee)

        val list = rows(openDayView(lee.uid, "Lee Late"))
        waitFor { list.childCount >= 2 }
        // Row 0 is the header, and its clock-out button must be visible while the member is
        // clocked in.
        val button = list.getChildAt(0).findViewById<View>(R.id.clock_out_btn)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // The header button only opens a dialog; the dialog's own clock_out_button sends the
        // clock-out.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.clock_out_button).performClick()

        // This is the server's own sheet object, so changes the server makes to it are visible
        // here without fetching it again. first throws if the member has no sheet.
        val sheet = ClockRoutes.timeSheets.getValue(dora.currentCompany!!).first { it.userId == lee.id }
        // Waits for both sides, the server-side status and the re-rendered header, since the
        // header updates only after the reply arrives.
        waitFor { sheet.status == 1 && list.getChildAt(0)?.findViewById<TextView>(R.id.time_title)?.text?.toString() == "Clocked out" }
        assertEquals(1, sheet.status)
        assertEquals("Clocked out", list.getChildAt(0).findViewById<TextView>(R.id.time_title).text.toString())
    }

    @Test
    fun anEntrysTimelineListsItsClockIn() {
        login("dora.dayview@example.com")
        val dora = BackendServer.state.account("dora.dayview@example.com")!!.user
        val tim = BackendServer.registerUser("tim.dayview@example.com", "secret-123", "Tim Timeline", 3, dora.currentCompany)
        clockIn(tim)
        val list = rows(openDayView(tim.uid, "Tim Timeline"))
        // The timeline is a list nested inside the entry row at position 1; the ?: 0 covers polls
        // made before that row is laid out.
        waitFor { (list.getChildAt(1)?.findViewById<RecyclerView>(R.id.timelineList)?.childCount ?: 0) > 0 }
        assertEquals(1, list.getChildAt(1).findViewById<RecyclerView>(R.id.timelineList).childCount)
    }

    /** Opens the day view of a member with three finished time sheets today; returns it, its rows and the sheets' ids. */
    private fun threeSheetsDay(email: String, name: String, more: (Users) -> Unit = {}): Triple<DayViewFragment, RecyclerView, List<Int>> {
        // Sets up a manager session and a member, then writes three finished sheets for today
        // directly into the server's sheet store.
        val dora = BackendServer.state.account("dora.dayview@example.com")!!.user
        BackendServer.state.companies.getValue(dora.currentCompany!!).isSubscribed = true
        login("dora.dayview@example.com")
        val member = BackendServer.registerUser(email, "secret-123", name, 3, dora.currentCompany)
        val today = java.time.LocalDate.now()
        // Hours 7 to 9 give the sheets 07:00–07:30, 08:00–08:30 and 09:00–09:30. The "0$hour"
        // padding fits only single-digit hours. ids come back in start order, so ids[1] is the
        // 08:00 sheet.
        val ids = (7..9).map { hour ->
            val id = BackendServer.state.nextId()
            // getOrPut creates the company's sheet list when the company has none yet.
            ClockRoutes.timeSheets.getOrPut(dora.currentCompany!!) { mutableListOf() }.add(TimeSheetResponse(id = id, timesheetId = id,
                localId = UUID.randomUUID().toString(), userId = member.id, companyId = dora.currentCompany, start = "$today 0$hour:00:00",
                end = "$today 0$hour:30:00", status = 1, isSynchronized = true))
            id
        }
        // [more] runs after the sheets exist but before the view opens, so whatever it adds is
        // part of the first load.
        more(member)
        val day = openDayView(member.uid, name)
        val list = rows(day)
        // Counts adapter items instead of shown children, since not every row has to be laid out
        // at once.
        waitFor { (list.adapter?.itemCount ?: 0) >= 3 }
        return Triple(day, list, ids)
    }

    /**
     * Collects the text of every TextView under [v], depth first, in child order.
     */
    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** The shown row at [position] of [list], scrolled to. */
    private fun shownRow(list: RecyclerView, position: Int): View {
        // Scrolling makes the row bound; findViewHolderForAdapterPosition returns null until then.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun anEntrysEditButtonOpensThatEntry() {
        val (day, list, ids) = threeSheetsDay("eda.dayview@example.com", "Eda Edit")
        // The day's sheets are its last rows, by their start.
        shownRow(list, list.adapter!!.itemCount - 2).findViewById<View>(R.id.editButton).performClick()
        // The edit screen is added as a child fragment of the day view, and the lambda searches
        // again on every poll.
        val edit = { day.childFragmentManager.fragments.filterIsInstance<EditTimeEntryFragment>().firstOrNull() }
        waitFor { edit() != null }
        // With four rows (header plus three sheets), itemCount - 2 is position 2, the 08:00 sheet,
        // so its id is ids[1].
        assertEquals(ids[1].toString(), edit()!!.arguments!!.getString("id"))
    }

    @Test
    fun deletingOneOfSeveralEntriesRemovesOnlyItsRow() {
        val (_, list, ids) = threeSheetsDay("del.dayview@example.com", "Del Delete")
        // The count is kept so that a shrink of exactly one row can be checked after the delete.
        val rows = list.adapter!!.itemCount
        shownRow(list, rows - 2).findViewById<View>(R.id.deleteButton).performClick()
        // The delete button asks for confirmation first; controlSecondButton confirms.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        // Waits until the server has dropped the 08:00 sheet and the adapter has shrunk.
        waitFor { ClockRoutes.timeSheets.values.flatten().none { it.id == ids[1] } && list.adapter!!.itemCount < rows }
        assertEquals(rows - 1, list.adapter!!.itemCount)
    }

    /** Types [note] into the note dialog just opened and saves it. */
    private fun saveNote(note: String) {
        // Runs pending UI work so the dialog has been shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as NoteDialog
        // Finds the save button by its translated label; single fails on none or several. The note
        // field is taken as the first child of that button's grandparent.
        val save = ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, LocalizedLabels.translate("save"), View.FIND_VIEWS_WITH_TEXT) }.single()
        ((save.parent.parent as ViewGroup).getChildAt(0) as EditText).setText(note)
        save.performClick()
    }

    @Test
    fun anAdminNoteSavedOnAnEntryReachesTheServer() {
        val (_, list, ids) = threeSheetsDay("nat.dayview@example.com", "Nat Note")
        // The last row is the 09:00 sheet, so the note belongs to ids[2].
        shownRow(list, list.adapter!!.itemCount - 1).findViewById<View>(R.id.adminNote).performClick()
        saveNote("Came in early")
        // The server stores admin notes keyed by the sheet id as a string.
        waitFor { ClockRoutes.adminNotes[ids[2].toString()] == "Came in early" }
        assertEquals("Came in early", ClockRoutes.adminNotes[ids[2].toString()])
    }

    @Test
    fun aDayWithTimeOffAndATimeSheetShowsBoth() {
        val (_, list, _) = threeSheetsDay("tia.dayview@example.com", "Tia Timeoff") { member ->
            TimeOffRoutes.entries.add(TimeOffRoutes.Entry("tia-off", member.currentCompany!!, member.uid, java.time.LocalDate.now().toString(), null, "2:00", "Doctor"))
        }
        // The header row, the three sheets, then the time off.
        assertEquals(5, list.adapter!!.itemCount)
        // Row 4 comes after the header and the three sheets; on failure the message lists every
        // text in that row.
        assertTrue(texts(shownRow(list, 4)).toString(), "Doctor" in texts(shownRow(list, 4)))
    }

    @Test
    fun aDayWithOnlyARequestsDayShowsItAndTakesAnAdminNote() {
        val dora = BackendServer.state.account("dora.dayview@example.com")!!.user
        BackendServer.state.companies.getValue(dora.currentCompany!!).isSubscribed = true
        login("dora.dayview@example.com")
        val ona = BackendServer.registerUser("ona.dayview@example.com", "secret-123", "Ona Offday", 3, dora.currentCompany)
        val today = java.time.LocalDate.now().toString()
        // An approved request covering only today, and the member has no sheets, so the request's
        // day is the only row, at position 0.
        TimeOffRoutes.requests["ona-req"] = TimeOffRoutes.Request("ona-req", ona.currentCompany!!, ona.uid, "Ona Offday",
            listOf(today), null, "8:00", "Trip", today, status = "approved")
        val list = rows(openDayView(ona.uid, "Ona Offday"))
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The note button on a request's day row uses adminNoteView, while entry rows use
        // adminNote.
        shownRow(list, 0).findViewById<View>(R.id.adminNoteView).performClick()
        saveNote("Enjoy")
        waitFor { TimeOffRoutes.requests.getValue("ona-req").adminNote == "Enjoy" }
        assertEquals("Enjoy", TimeOffRoutes.requests.getValue("ona-req").adminNote)
    }

    @Test
    fun deletingTodaysDayOfAnApprovedRequestTakesItOffTheRequest() {
        val today = java.time.LocalDate.now()
        val (_, list, _) = threeSheetsDay("rae.dayview@example.com", "Rae Request") { member ->
            TimeOffRoutes.requests["rae-req"] = TimeOffRoutes.Request("rae-req", member.currentCompany!!, member.uid, "Rae Request",
                listOf(today.toString(), today.plusDays(1).toString()), null, "8:00", "Trip", today.toString(), status = "approved")
        }
        // Position 4, after the header and three sheets, is today's day of the request.
        shownRow(list, 4).findViewById<View>(R.id.deleteButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        // The request starts with two dates; deleting today's row should leave only tomorrow's.
        waitFor { TimeOffRoutes.requests.getValue("rae-req").dates.size == 1 }
        assertEquals(listOf(today.plusDays(1).toString()), TimeOffRoutes.requests.getValue("rae-req").dates)
    }

    @Test
    fun anEntrysMapCardOpensItsMovementMap() {
        val (day, list, ids) = threeSheetsDay("mia.dayview@example.com", "Mia Map") { member ->
            // The server holds where the day's last sheet was clocked in and out.
            ClockRoutes.timeSheets.getValue(member.currentCompany!!).last { it.userId == member.id }.apply {
                // The coordinates are set on the server's last sheet in place, before the view
                // loads them.
                startLatitude = "59.3293"; startLongitude = "18.0686"; endLatitude = "59.3326"; endLongitude = "18.0649"
            }
        }
        val card = shownRow(list, list.adapter!!.itemCount - 1).findViewById<View>(R.id.cardImage)
        assertEquals(View.VISIBLE, card.visibility)
        card.performClick()
        // The map card starts the movement screen from the hosting activity, passing the sheet's
        // id as the "id" extra.
        val opened = shadowOf(day.requireActivity()).nextStartedActivity
        assertEquals(ids[2].toString(), opened.getStringExtra("id"))
        // The movement screen is built from that same intent, so it loads the sheet whose card was
        // clicked.
        val movement = Robolectric.buildActivity(MovementActivity::class.java, opened).setup().get()
        val pages = { movement.findViewById<ViewPager>(R.id.viewPager)?.adapter?.count }
        // The pager's adapter appears only after the movement data has loaded.
        waitFor { pages() != null }
        // Its clock-in and clock-out, with the progress bar gone.
        assertEquals(2, pages())
        assertEquals(View.GONE, movement.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun theDayViewOfAMemberWhoClockedInWithALocationShowsItOnAMapThatARefreshMoves() {
        login("dora.dayview@example.com")
        val dora = BackendServer.state.account("dora.dayview@example.com")!!.user
        val mo = BackendServer.registerUser("mo.map.dayview@example.com", "secret-123", "Mo Map", 3, dora.currentCompany)
        clockIn(mo)
        // Only a start location is set; the sheet object is kept so the refresh below can move it.
        val sheet = ClockRoutes.timeSheets.getValue(mo.currentCompany!!).last { it.userId == mo.id }.apply { startLatitude = "59.3293"; startLongitude = "18.0686" }

        val day = openDayView(mo.uid, "Mo Map")
        waitFor { day.view?.findViewById<MapView>(R.id.mapView) != null }
        assertEquals(59.3293, day.view!!.findViewById<MapView>(R.id.mapView).mapCenter.latitude, 0.001)
        // The refresh button loads the day again, with the map already shown: it moves to the new place.
        sheet.startLatitude = "59.3326"
        // A reload installs a new adapter, so an identity check on the adapter shows that the
        // refresh has finished.
        val shown = rows(day).adapter
        day.view!!.findViewById<View>(R.id.add_button).performClick()
        waitFor { rows(day).adapter !== shown }
        assertTrue(rows(day).adapter !== shown)
        // The tighter tolerance tells the new latitude apart from the old one, which is about
        // 0.0033 away.
        assertEquals(59.3326, day.view!!.findViewById<MapView>(R.id.mapView).mapCenter.latitude, 0.0001)
    }
}
