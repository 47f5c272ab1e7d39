/*
 * Robolectric tests of the member report screen that log in through the real login form as a
 * manager, then host a MemberReportFragment for the current Monday-to-Sunday week in the main
 * activity. A single BackendServer is started once per class with a manager and one employee of
 * the same company, and it is seeded with one time entry and one manual drive on this week's
 * Monday. Because the server and its lists live for the whole class, tests that add data either
 * use a fresh account or remove what they added in a finally block. Data loads asynchronously, so
 * each check first polls the main looper through waitFor and only then reads texts from the view
 * tree.
 */
package tech.branozo.atto

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.member.report.MemberReportFragment
import app.member.report.MemberReportFragmentArgs
import app.shifts.tabs.FullTabChips
import app.shifts.tabs.JobCodeFilter
import app.lanladex.LanlaDexDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.CreateRouteViewEntity
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.ManualRoutePointViewEntity
import valromex.viewmodel.CreateRouteViewModel
import com.google.android.material.chip.ChipGroup
import com.squareup.timessquare.CalendarCellView
import daterange.DateRangeDialog
import org.junit.After
import ui.reports.timecard.TimeCardReportsFragment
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
import stubs.backend.MileageRoutes
import stubs.backend.ReportRoutes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRoutePointBody
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** A member's report through its view model: the timesheet tab's working hours and the miles tab's drives, as the stand-in server holds them. */
@RunWith(RobolectricTestRunner::class)
class MemberReportTest {
    /**
     * Clears the process-wide WorkManager instance after every test, so the next test's app start
     * does not keep one that an earlier test installed.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Holds the setup shared by all tests in the class; it runs once and is not reset between
     * tests.
     */
    companion object {
        // Moves to the Monday of the current ISO week, so on a Sunday it goes back six days. The
        // seeded entry, the seeded drive and every report range below are built from this one
        // value, which keeps them in the same week whatever day the tests run.
        private val monday = LocalDate.now().with(DayOfWeek.MONDAY)

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The server is started before any account is registered, because the registrations
            // below store their users in its state.
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            // The manager is registered first so that its currentCompany can be passed on, making
            // the employee (role 3) a member of the same company whose report the manager opens.
            val boss = BackendServer.registerUser("bo.memberreport@example.com", "secret-123", "Bo Boss")
            BackendServer.registerUser("max.memberreport@example.com", "secret-123", "Max Member", 3, boss.currentCompany)
            // Reads the employee back from the server state rather than from the registration
            // result, to get the stored user whose uid and id key the seeded rows.
            val max = BackendServer.state.account("max.memberreport@example.com")!!.user
            // A single entry on Monday from 09:00 to 11:30, which is 2:30 of work. The timesheet
            // tests expect 2:30 on row 0 (Monday) and on no other day.
            ReportRoutes.entries.add(ReportRoutes.StoredEntry("member-report-1", max.uid, monday, LocalTime.of(9, 0), LocalTime.of(11, 30), null, true))
            val body = ManualRouteBody("drive-1", max.uid, "08:00", "08:30", "Depot", "Site A", 0.0, 0.0, monday.toString(), "",
                listOf(ManualRoutePointBody(0.0, 0.0), ManualRoutePointBody(0.1, 0.1)))
            MileageRoutes.manualDrives.add(MileageRoutes.ManualDrive(900, max.id!!, body, 12.5))
        }
    }

    /**
     * Polls for up to ten seconds. Each round idles the main looper so that posted callbacks run,
     * then sleeps 20 ms so background threads can progress. On timeout it returns silently, so the
     * caller's own assertion reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search that returns this view itself if it is of the given type, otherwise the
     * first match among its children in child order, or null when nothing matches.
     */
    private fun <T : View> View.first(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).first(type)?.let { return it }
        return null
    }

    /**
     * Collects the text of every TextView in tree order. Views that are neither TextViews nor
     * groups add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** The texts of each row of the list in [section], once it holds [count] rows. */
    @Suppress("UNCHECKED_CAST")
    private fun rows(view: View, section: Int, count: Int): List<List<String>> {
        // The section id names a container rather than the list, so the first RecyclerView inside
        // it is used. The !! makes the test fail at once if the container holds none.
        val list = view.findViewById<View>(section).first(RecyclerView::class.java)!!
        // Waits for the exact row count. After a timeout it goes on with whatever rows are
        // present, and the caller's indexing or assertion then fails.
        waitFor { list.adapter?.itemCount == count }
        // The unchecked cast lets createViewHolder and bindViewHolder accept the adapter's own
        // holder type.
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Binds every position into a fresh holder instead of reading attached children, so rows
        // scrolled off screen are read too. For the timesheet tab this yields seven rows, Monday
        // through Sunday.
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.let(::texts)
        }
    }

    /** Logs in as the manager and opens Max's report for this week, as the team report does on a tap. */
    private fun openReport(uid: String = BackendServer.state.account("max.memberreport@example.com")!!.user.uid!!, name: String = "Max Member"): View {
        // Logs in through the real form. The main activity is then built on its own rather than
        // from the intent the login screen started; the wait at 109 only makes sure the login has
        // finished first.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "bo.memberreport@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(login).nextStartedActivity != null }
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // The range runs from Monday to Monday plus six days (seven days), and the report opens on
        // the timesheet tab.
        val fragment = MemberReportFragment.create(MemberReportFragmentArgs(uid, name, monday.toString(),
            monday.plusDays(6).toString(), JobCodeFilter.TIMESHEET))
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "member").commitNow()
        return fragment.requireView()
    }

    @Test
    fun timesheetTabShowsTheMembersHoursDayByDay() {
        // The default arguments open the seeded member's report.
        val view = openReport()
        // Row 0 is Monday, which holds the seeded 09:00 to 11:30 entry and its 2:30 total. Row 1
        // is Tuesday, which has no entry here because the custom-range test removes its Tuesday
        // entries when it ends.
        val days = rows(view, R.id.workingHours, 7)
        assertTrue(days[0].toString(), "09:00 - 11:30" in days[0] && "2:30" in days[0])
        assertTrue(days[1].toString(), "2:30" !in days[1])
        // The details section is expected to show exactly one row, and "2:30" is expected to
        // appear in it exactly once.
        assertEquals(listOf("2:30"), rows(view, R.id.timesheetDetails, 1)[0].filter { it == "2:30" })
    }

    @Test
    fun aTappedDayOpensItsTimeCardReport() {
        // A tapped day row is expected to open the time card report for that day.
        val view = openReport()
        val list = view.findViewById<View>(R.id.workingHours).first(RecyclerView::class.java)!!
        // The click needs a holder that is attached and laid out. The detached holders that rows()
        // builds would not do.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val main = view.context as BottomNavigationActivity
        // The time card report is looked up again on each poll, because it is added to the
        // activity's fragment manager only after the tap is handled.
        val report = { main.supportFragmentManager.fragments.filterIsInstance<TimeCardReportsFragment>().firstOrNull()?.view }
        // Waits until the report's texts contain the seeded entry's start time, which means its
        // data has loaded.
        waitFor { report()?.let { "09:00" in texts(it).joinToString() } == true }
        assertTrue(texts(report()!!).toString(), texts(report()!!).any { "09:00" in it })
    }

    @Test
    fun milesTabListsTheMembersDrives() {
        val view = openReport()
        // The tabs are a ChipGroup found inside the groupChips container.
        val tabs = view.findViewById<View>(R.id.groupChips).first(ChipGroup::class.java)!!
        // The chip index is the position of the MILES value in the list that
        // FullTabChips.buildChips returns. This relies on the ChipGroup's children being in that
        // list's order.
        tabs.getChildAt(FullTabChips.buildChips(JobCodeFilter.MILES).indexOfFirst { it.value == JobCodeFilter.MILES }).performClick()
        // Two rows are expected: a day row with the 12.5 mi total, and the drive row with its
        // start and end places.
        val drives = rows(view, R.id.memberDrives, 2)
        assertTrue(drives.toString(), "12.5 mi" in drives[0] && "Depot" in drives[1] && "Site A" in drives[1])
        // Switching to the miles tab hides the timesheet section.
        assertEquals(View.GONE, view.findViewById<View>(R.id.workingHours).visibility)
    }

    @Test
    fun aCustomRangePickedInAGroupedDaysTimeCardReloadsTheReportForIt() {
        // Reads the member's uid so the extra entries below belong to the report being opened.
        val max = BackendServer.state.account("max.memberreport@example.com")!!.user.uid
        // Two entries on Tuesday make it a grouped day, whose time card report picks custom ranges.
        val tuesday = listOf(8, 13).map { ReportRoutes.StoredEntry("member-range-$it", max, monday.plusDays(1), LocalTime.of(it, 0), LocalTime.of(it + 1, 0), null, true) }
        // These entries are added for this test only; the finally block at 179 removes them so
        // that row 1 (Tuesday) stays empty for the other tests.
        ReportRoutes.entries.addAll(tuesday)
        try {
            val view = openReport()
            val list = view.findViewById<View>(R.id.workingHours).first(RecyclerView::class.java)!!
            // Waits for all seven day rows before scrolling, so that position 1 exists.
            waitFor { list.adapter?.itemCount == 7 }
            // Scrolls so that Tuesday gets an attached holder that can be clicked.
            list.scrollToPosition(1)
            // Waits until Tuesday's row shows the 08:00 entry, so the tap opens the grouped day's
            // time card.
            waitFor { list.findViewHolderForAdapterPosition(1)?.itemView?.let { "08:00" in texts(it).joinToString() } == true }
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val main = view.context as BottomNavigationActivity
            val report = { main.supportFragmentManager.fragments.filterIsInstance<TimeCardReportsFragment>().firstOrNull()?.view }
            waitFor { report()?.let { "08:00" in texts(it).joinToString() } == true }
            // Tapping the title in the time card's date header opens the date range dialog.
            report()!!.findViewById<View>(R.id.dateHeader).findViewById<View>(R.id.toolbar_title).performClick()
            waitFor { ShadowDialog.getLatestDialog() is DateRangeDialog }
            // The dialog's "last week" filter row, tapped, then show results.
            val dialog = ShadowDialog.getLatestDialog() as DateRangeDialog
            // The filters are rows of a RecyclerView inside the dialog, not separate buttons.
            val filters = dialog.findViewById<RecyclerView>(R.id.filters_recycler_view)
            // Waits until all six filter rows are laid out, because the tap below needs row 3's
            // position.
            waitFor { filters.childCount == 6 }
            // A y coordinate one pixel below row 3's top edge, which lands inside that row. The x
            // coordinate at 171 is 1.
            val y = filters.getChildAt(3).top + 1f
            // Dispatches a DOWN and then an UP at the same point, so the list sees a tap at that
            // position rather than a performClick on a view.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { filters.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, y, 0)) }
            dialog.findViewById<View>(R.id.btn_show_results).performClick()
            // The previous week, from Monday minus 7 to Monday minus 1. If this week's Monday is
            // the 15th, that is the 8th to the 14th.
            val (from, to) = monday.minusDays(7) to monday.minusDays(1)
            // The expected label is the two dates as English month abbreviations and day numbers
            // joined by " - ", for example "MMM 8 - MMM 14" with the month filled in.
            val label = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH).let { "${from.format(it)} - ${to.format(it)}" }
            // Reads the header of the fragment tagged "member", not the time card's header. The
            // assertion therefore checks that the member report itself reloaded for the picked
            // range.
            val header = { main.supportFragmentManager.findFragmentByTag("member")?.view?.findViewById<View>(R.id.dateHeader)?.findViewById<TextView>(R.id.toolbar_title)?.text?.toString() }
            waitFor { header() == label }
            assertEquals(label, header())
        } finally {
            // Removes the Tuesday entries from the shared server list, even when an assertion
            // above has failed.
            ReportRoutes.entries.removeAll(tuesday)
        }
    }

    @Test
    fun afterClearTheNextTwoCalendarTapsAreTheNewStartAndEnd() {
        // A plain Activity is enough here, because the dialog is built directly and not through
        // the report screen.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One timestamp serves as the selected date and as the centre of the allowed range.
        val now = Date()
        // Filled by the dialog's callback with the picked start and end. It stays empty if the
        // callback never runs, and then the indexing at 198 fails.
        var picked: List<Date?> = emptyList()
        // The minimum and maximum dates lie the same span before and after now, and now is the
        // selected date. The callback records the pair it receives.
        val dialog = DateRangeDialog(activity, 1, null, Date(now.time - 7_776_000_000), Date(now.time + 7_776_000_000), now) { a, b -> picked = listOf(a, b) }
        dialog.show()
        // Idles the looper so the calendar finishes laying out its cells before they are
        // collected.
        shadowOf(Looper.getMainLooper()).idle()
        // Collects every CalendarCellView in tree order, so days[0], days[1] and days[2] are the
        // first three cells the calendar shows.
        fun cells(v: View): List<View> = if (v is CalendarCellView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { cells(v.getChildAt(it)) } else emptyList()
        val days = cells(dialog.window!!.decorView)
        // This first tap makes a selection that Clear then discards. After that, the next two taps
        // must become the new start and end.
        days[0].performClick()
        dialog.findViewById<View>(R.id.txt_clear).performClick()
        days[1].performClick()
        days[2].performClick()
        dialog.findViewById<View>(R.id.btn_show_results).performClick()
        // The start must be set, and it must come before the end.
        assertTrue(picked.toString(), picked[0] != null && picked[0]!!.before(picked[1]))
    }

    /**
     * The same chip lookup as in the miles tab test, kept for the tests that only need to switch
     * to the miles tab.
     */
    private fun openMiles(view: View) = view.findViewById<View>(R.id.groupChips).first(ChipGroup::class.java)!!
        .getChildAt(FullTabChips.buildChips(JobCodeFilter.MILES).indexOfFirst { it.value == JobCodeFilter.MILES }).performClick()

    @Test
    fun aDriveTappedInTheMilesTabOpensItsDetails() {
        // Opens the seeded member's report, whose miles tab holds the drive from "Depot" to "Site
        // A".
        val view = openReport()
        openMiles(view)
        // Called only to wait until the miles list has its two rows; the texts it returns are not
        // used.
        rows(view, R.id.memberDrives, 2)
        val list = view.findViewById<View>(R.id.memberDrives).first(RecyclerView::class.java)!!
        // Position 1 is the drive row (row 0 is the day row), and it needs an attached holder
        // before it can be clicked.
        list.scrollToPosition(1)
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The report fragment is found by the tag it was added with in openReport.
        val report = (view.context as BottomNavigationActivity).supportFragmentManager.findFragmentByTag("member")!!
        // The drive dialog is added to the report's child fragment manager, not to the activity's.
        val dialog = { report.childFragmentManager.fragments.firstOrNull { it is LanlaDexDialog } as DialogFragment? }
        // Waits until the dialog shows the drive's end place, which means the drive has loaded.
        waitFor { dialog()?.view?.let { "Site A" in texts(it) } == true }
        assertTrue(dialog()?.view?.let(::texts).toString(), texts(dialog()!!.requireView()).containsAll(listOf("Depot", "Site A")))
        // Dismisses the dialog so it does not stay open in the activity this test built.
        dialog()!!.dismiss()
    }

    @Test
    fun aDriveTheManagerAddsForAMemberShowsInThatMembersMiles() {
        // The manager's company is reused so the new account is an employee of it.
        val boss = BackendServer.state.account("bo.memberreport@example.com")!!.user
        // A new account is registered each time this test runs, so the member's miles start empty
        // except for the drive added here.
        val nia = BackendServer.registerUser("nia.memberreport@example.com", "secret-123", "Nia Miles", 3, boss.currentCompany)
        val view = openReport(nia.uid!!, "Nia Miles")
        val main = view.context as BottomNavigationActivity
        // The view model is built with the report fragment's own factory and scoped to the
        // activity, so it gets the same dependencies the screen uses.
        val factory = (main.supportFragmentManager.findFragmentByTag("member") as MemberReportFragment).viewModelFactory
        ViewModelProvider(main, factory)[CreateRouteViewModel::class.java].createRoute(CreateRouteViewEntity(localId = "nia-drive",
            uid = nia.uid, start = "08:00", end = "08:30", startLocation = "Depot", endLocation = "Yard", date = java.sql.Date.valueOf(monday),
            points = listOf(ManualRoutePointViewEntity(0.0, 0.0), ManualRoutePointViewEntity(0.1, 0.1))))
        // Waits until the server holds the new drive under its localId, so the miles tab has it to
        // load.
        waitFor { MileageRoutes.manualDrives.any { it.body.localId == "nia-drive" } }
        openMiles(view)
        // The second row, the drive row, is expected to show the new end place "Yard". Each call
        // to rows() binds the list again.
        assertTrue(rows(view, R.id.memberDrives, 2).toString(), "Yard" in rows(view, R.id.memberDrives, 2)[1])
    }
}
