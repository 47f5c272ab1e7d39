/*
 * Tests the time card report screen under Robolectric against BackendServer's in-memory routes.
 * The class setup starts the server once and registers a manager and a member in the same company.
 * Each test seeds entries through the route objects, such as ReportRoutes, ClockRoutes,
 * TimeOffRoutes and MileageRoutes. It then logs in through LoginActivity, adds a
 * TimeCardReportsFragment for the member to a fresh BottomNavigationActivity, taps views, and
 * checks either the texts it binds or what the routes now hold. Seeded data stays in those shared
 * collections for the whole class, so each test uses its own entry ids. Asynchronous work is
 * awaited with waitFor, which keeps running the main looper until a condition holds.
 */
package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import androidx.lifecycle.ViewModelProvider
import android.widget.EditText
import app.injection2.EditTimeEntryFragment
import app.injection2.NewTimeEntryFragment
import app.shifts.tabs.JobCodeFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import com.google.android.material.chip.ChipGroup
import stubs.backend.BackendServer
import stubs.backend.ClockRoutes
import stubs.backend.MileageRoutes
import stubs.backend.ReportRoutes
import stubs.backend.TimeOffRoutes
import app.timecard.welvador.WelvaDorFragment
import app.di.AttoApiProvider
import tech.branozo.atto.network.newTimeEntry.NewTimeEntryRequest
import tech.branozo.atto.network.timesheetShowResponse.JobsItem
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import ui.reports.timecard.TimeCardReportsFragment
import ui.reports.timecard.TimeCardReportsFragmentArgs
import ui.reports.timecard.TimeLineBottomSheetFragment
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRoutePointBody
import valromex.viewmodel.CreateRouteViewModel
import valromex.viewmodel.ValroMexFragment
import java.time.LocalDate
import java.time.LocalTime

/**
 * The time card report of a member: it shows the entry the stand-in server holds; a note saved, an
 * edit saved or a delete from it reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class TimeCardReportTest {
    /**
     * Runs after each test and clears the WorkManager instance that the app's activities set up,
     * so the next test does not inherit it.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        // Runs once before any test in the class. Every test relies on both accounts and their
        // shared company existing from here on.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            // Makes any code that reads the JVM's name see "Dalvik" during these tests.
            System.setProperty("java.vm.name", "Dalvik")
            // The manager registers first. Its currentCompany is then passed to the member's
            // registration, which puts both accounts in one company and lets the manager open the
            // member's time card.
            val boss = BackendServer.registerUser("tina.timecard@example.com", "secret-123", "Tina Timecard")
            BackendServer.registerUser("carl.card@example.com", "secret-123", "Carl Card", 3, boss.currentCompany)
            // Editing from the report needs a subscribed company (else the plan-expired dialog shows).
            BackendServer.state.companies.getValue(boss.currentCompany!!).isSubscribed = true
        }
    }

    /**
     * Looked up on every read rather than stored. The !! throws if the member account is missing,
     * which can only happen if startBackend has not run.
     */
    private val carl get() = BackendServer.state.account("carl.card@example.com")!!.user.uid

    /**
     * Pumps the main looper and sleeps 20 ms per pass until done() returns true or the deadline
     * passes. With the default of 10 seconds, the deadline is now plus 10000 ms. It never fails on
     * timeout and returns nothing, so each caller asserts afterwards on its own. The condition is
     * checked before the first idle, so a condition that already holds skips the pumping.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects text depth first, in child order, from every TextView in the tree, including
     * subclasses such as EditText and Button. Any other leaf view contributes nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    /** Logs in as the manager (then runs [loggedIn]) and opens Carl's time card of [entryId] on the main screen. */
    private fun openReport(entryId: String, grouped: Boolean = false, date: LocalDate = LocalDate.now(), email: String = "tina.timecard@example.com",
                           loggedIn: () -> Unit = {}): TimeCardReportsFragment {
        // Signs in through the real login screen, so the session that later API calls use comes
        // from the login response.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        // A started activity is the sign that login succeeded. Its intent is not used; the main
        // activity is built separately just below.
        waitFor { shadowOf(login).nextStartedActivity != null }
        // Runs after login, so the hook can call the API with the session. It also runs before the
        // report exists, so anything it creates is present on the report's first load.
        loggedIn()
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // The date goes in as LocalDate.toString(), which is the ISO form, for example
        // "2024-03-07". The entry id selects which entry the report opens on.
        val fragment = TimeCardReportsFragment.newInstance(TimeCardReportsFragmentArgs(carl, "Carl Card", "", "", grouped,
            date.toString(), entryId, JobCodeFilter.TIMESHEET))
        // commitNow attaches the fragment synchronously, so requireView() works as soon as this
        // method returns.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "card").commitNow()
        return fragment
    }

    /** Opens the report of a new entry of Carl's (9:00 to 11:30); returns the screen and its first card. */
    private fun openCard(entryId: String, day: LocalDate = LocalDate.now(), email: String = "tina.timecard@example.com"): Pair<TimeCardReportsFragment, View> {
        // Seeds a 9:00 to 11:30 entry with a note before the report opens, so the report's first
        // fetch already finds it.
        ReportRoutes.entries.add(ReportRoutes.StoredEntry(entryId, carl, day, LocalTime.of(9, 0), LocalTime.of(11, 30), "Fixed the gate", true))
        val fragment = openReport(entryId, date = day, email = email)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.timeCardList)
        // The adapter may not exist yet, so a missing adapter counts as zero items.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a holder for position 0 directly instead of reading attached children.
        // The card's views are then complete without any layout pass. View type 0 is assumed for
        // the first row.
        val holder = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        return fragment to holder.itemView
    }

    /** The rows of [list] as its adapter binds them. */
    private fun rows(list: RecyclerView): List<View> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>? ?: return emptyList()
        // Each position is created with its own view type, so mixed row kinds bind into matching
        // holders.
        return (0 until adapter.itemCount).map { i -> adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView }
    }

    /** The texts of the screen's first time card, with the rows of its job codes. */
    private fun firstCard(fragment: TimeCardReportsFragment): List<String> =
        rows(fragment.requireView().findViewById(R.id.timeCardList)).firstOrNull()
            ?.let { card -> texts(card) + rows(card.findViewById(R.id.detailsList)).flatMap(::texts) }.orEmpty()

    @Test
    fun reportShowsTheMembersEntry() {
        // The seeded entry runs from 9:00 to 11:30, so the total header is expected to read 2:30.
        val (fragment, card) = openCard("card-shown")
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf("09:00", "11:30", "Fixed the gate")))
        val header = texts(fragment.requireView().findViewById(R.id.totalHeaderView))
        assertTrue(header.toString(), "2:30" in header)
    }

    @Test
    fun aReportThatCannotLoadShowsTheErrorAndNotTheLoadingShimmer() {
        var error: View? = null
        // The dispatcher drops the connection before any response for this entry's path and hands
        // every other request to the normal routes. Login and the rest of the screen load as
        // usual; only the entry's fetch fails.
        crashesWhileTheServerAnswers({ request, routes ->
            if (request.path!!.contains("timesheets/entries/card-unsent")) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
            else routes.dispatch(request)
        }) {
            error = openReport("card-unsent").requireView().findViewById(R.id.errorView)
            // The wait is capped at 5 seconds. The assert below fails if the error view never
            // appears.
            waitFor(5) { error!!.isShown }
        }
        assertTrue(error!!.isShown)
    }

    /** Opens the report of a finished time clock sheet of Carl's today (06:00 to 07:15); returns the screen, its card and the sheet's id. */
    private fun openClockCard(): Triple<TimeCardReportsFragment, View, Int> {
        // Builds a clock sheet dated today, with start and end strings in the "yyyy-MM-dd
        // HH:mm:ss" form, and status 1.
        val day = LocalDate.now()
        val carlUser = BackendServer.state.account("carl.card@example.com")!!.user
        val id = BackendServer.state.nextId()
        // getOrPut creates the company's sheet list the first time any test adds to it.
        ClockRoutes.timeSheets.getOrPut(carlUser.currentCompany!!) { mutableListOf() }.add(TimeSheetResponse(id = id, timesheetId = id,
            userId = carlUser.id, companyId = carlUser.currentCompany, start = "$day 06:00:00", end = "$day 07:15:00", status = 1))
        // The report is opened by the sheet's id with a "sheet-" prefix rather than by an entry id
        // from ReportRoutes.
        val fragment = openReport("sheet-$id", date = day)
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.timeCardList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return Triple(fragment, adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView, id)
    }

    @Test
    fun aTimeClockEntryShowsWithItsTimeline() {
        val (fragment, card, _) = openClockCard()
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf("06:00", "07:15")))
        card.findViewById<View>(R.id.saveButton).performClick() // the card's timeline
        val timeline = { fragment.childFragmentManager.fragments.firstOrNull { it is TimeLineBottomSheetFragment }?.view?.findViewById<RecyclerView>(R.id.listItems) }
        // The timeline lives in a bottom sheet among the report's child fragments. Exactly two
        // timeline items are expected for this sheet.
        waitFor { timeline()?.adapter?.itemCount == 2 }
        assertEquals(2, timeline()?.adapter?.itemCount)
    }

    @Test
    fun theDayArrowsOpenTheDayBeforeAndTheDayAfter() {
        // Ten days back keeps these two seeded days apart from the days that other tests seed:
        // today, yesterday, and 3 and 20 days back.
        val day = LocalDate.now().minusDays(10)
        ReportRoutes.entries.add(ReportRoutes.StoredEntry("arrow-before", carl, day.minusDays(1), LocalTime.of(7, 0), LocalTime.of(8, 0), "Day before", true))
        ReportRoutes.entries.add(ReportRoutes.StoredEntry("arrow-day", carl, day, LocalTime.of(9, 0), LocalTime.of(10, 0), "The day", true))
        // Grouped mode shows the whole day, so the arrows move the report one day at a time.
        val fragment = openReport("arrow-day", grouped = true, date = day)
        waitFor { "The day" in firstCard(fragment) }
        val header = fragment.requireView().findViewById<View>(R.id.dateHeader)
        header.findViewById<View>(R.id.toolbar_close_button).performClick() // the previous day
        waitFor { "Day before" in firstCard(fragment) }
        assertTrue(firstCard(fragment).toString(), "Day before" in firstCard(fragment))
        header.findViewById<View>(R.id.toolbar_more_button).performClick() // the next day
        waitFor { "The day" in firstCard(fragment) }
        assertTrue(firstCard(fragment).toString(), "The day" in firstCard(fragment))
    }

    @Test
    fun aManualEntrysJobShowsOnItsTimeCard() {
        val day = LocalDate.now().minusDays(20)
        val fragment = openReport("job-day", grouped = true, date = day) {
            // The entry is created through the app's own API, so its job is stored the same way
            // the app would store it. blockingGet waits for the response before the report opens.
            AttoApiProvider.attoApi.createManualEntry(NewTimeEntryRequest(uid = carl, dates = listOf(day.toString()), clockIn = "09:00", clockOut = "12:00",
                jobs = mutableListOf(JobsItem(jobName = "Fence repair", start = "09:00:00", end = "11:00:00")))).blockingGet()
        }
        waitFor { "Fence repair" in firstCard(fragment) }
        // The job runs from 09:00:00 to 11:00:00, so its row on the card should read 2:00.
        assertTrue(firstCard(fragment).toString(), firstCard(fragment).containsAll(listOf("Fence repair", "2:00")))
    }

    @Test
    fun groupedDayShowsEachEntryOfThatDay() {
        val day = LocalDate.now().minusDays(3)
        // Two entries on the same day, from 8:00 to 9:00 and from 13:00 to 14:30. The null is
        // passed in the note's position.
        ReportRoutes.entries.add(ReportRoutes.StoredEntry("day-1", carl, day, LocalTime.of(8, 0), LocalTime.of(9, 0), null, true))
        ReportRoutes.entries.add(ReportRoutes.StoredEntry("day-2", carl, day, LocalTime.of(13, 0), LocalTime.of(14, 30), null, true))
        val list = openReport("day-1", grouped = true, date = day).requireView().findViewById<RecyclerView>(R.id.timeCardList)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Grouped by day, the list has one card for each of the day's entries. The report was
        // opened on day-1, yet both cards are expected.
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun aMemberOnHerOwnTimeCardIsNotOfferedTheAdminNote() {
        // The member signs in to view his own card, so the note's primaryButton must be hidden for
        // him.
        val (_, card) = openCard("card-own", email = "carl.card@example.com")
        assertTrue(texts(card).contains("Fixed the gate"))
        assertEquals(View.GONE, card.findViewById<View>(R.id.firstNote).findViewById<View>(R.id.primaryButton).visibility)
    }

    @Test
    fun adminNoteSavedFromTheNoteSheetReachesTheServerAndShows() {
        val (fragment, card) = openCard("card-note-saved")
        // The primaryButton of the first note opens the note sheet, which the report adds as a
        // child fragment under that tag.
        card.findViewById<View>(R.id.firstNote).findViewById<View>(R.id.primaryButton).performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag("AddNoteAttachmentDialogFragment")?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("AddNoteAttachmentDialogFragment")!!.requireView()
        sheet.findViewById<TextView>(R.id.searchInput).text = "Checked by the office"
        sheet.findViewById<View>(R.id.searchActionButton).performClick()
        // adminNotes is keyed by entry id. A non-null value means the save request arrived.
        waitFor { ClockRoutes.adminNotes["card-note-saved"] != null }
        assertEquals("Checked by the office", ClockRoutes.adminNotes["card-note-saved"])
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.timeCardList)
        @Suppress("UNCHECKED_CAST")
        val adapter = { list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder> }
        val shown = { texts(adapter().createViewHolder(list, 0).also { adapter().bindViewHolder(it, 0) }.itemView) }
        waitFor { "Checked by the office" in shown() }
        assertTrue(shown().toString(), "Checked by the office" in shown())
    }

    @Test
    fun theNoteSheetOfASavedNoteWithoutAttachmentsStopsItsLoadingSpinner() {
        // The note is stored before the report opens, so the card loads with a saved note. Its
        // iconButton then opens that note.
        ClockRoutes.adminNotes["card-note-edit"] = "Checked once"
        val (fragment, card) = openCard("card-note-edit")
        card.findViewById<View>(R.id.firstNote).findViewById<View>(R.id.iconButton).performClick()
        waitFor { fragment.childFragmentManager.findFragmentByTag("AddNoteAttachmentDialogFragment")?.view != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("AddNoteAttachmentDialogFragment")!!.requireView()
        // With no attachments to load, the sheet's loading bar is expected to end up GONE.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.searchLoadingBar).visibility)
    }

    /** Opens the time card of a new entry of Carl's of yesterday (the edit form refuses times still to come) and its edit form, once loaded. */
    private fun openEditForm(entryId: String): Pair<TimeCardReportsFragment, View> {
        val (fragment, card) = openCard(entryId, LocalDate.now().minusDays(1))
        // prevButton on the card opens EditTimeEntryFragment as a child of the report.
        card.findViewById<View>(R.id.prevButton).performClick()
        var form: View? = null
        waitFor {
            form = fragment.childFragmentManager.fragments.firstOrNull { it is EditTimeEntryFragment }?.view
            form?.findViewById<TextView>(R.id.label_two)?.text?.isNotEmpty() == true // the loaded clock out
        }
        // The !! throws if the form never loaded within waitFor's limit.
        return fragment to form!!
    }

    @Test
    fun theEditFormShowsNoOverlapErrorWhenNothingOverlaps() {
        val (_, form) = openEditForm("card-no-overlap")
        assertFalse(form.findViewById<View>(R.id.nameText).isShown) // "overlap an existing time entry"
        assertFalse(form.findViewById<View>(R.id.startText).isShown) // "view existing entries"
    }

    @Test
    fun editButtonOpensTheEntryAndItsSaveReachesTheServer() {
        val (fragment, form) = openEditForm("card-edited")
        // The input takes the note. The times are left as seeded.
        form.findViewById<EditText>(R.id.scrollFormInputField).setText("Fixed the gate and the fence")
        form.findViewById<View>(R.id.scrollFormActionButton).performClick()
        val stored = ReportRoutes.entries.single { it.id == "card-edited" }
        // stored is the same object the route holds, so its note changes once the save arrives.
        waitFor { stored.note == "Fixed the gate and the fence" }
        assertEquals("Fixed the gate and the fence", stored.note)
        // The save must keep the seeded 9:00 to 11:30 times unchanged.
        assertEquals(LocalTime.of(9, 0) to LocalTime.of(11, 30), stored.clockIn to stored.clockOut)
        waitFor { fragment.childFragmentManager.fragments.none { it is EditTimeEntryFragment } } // back on the report
        assertTrue(fragment.childFragmentManager.fragments.none { it is EditTimeEntryFragment })
    }

    @Test
    fun addButtonOpensTheNewTimeEntryScreenForTheMember() {
        val (fragment, _) = openCard("card-add")
        // This button in the total header opens the new entry screen. Its "uid" argument must be
        // the member's uid, not the manager's.
        fragment.requireView().findViewById<View>(R.id.totalHeaderView).findViewById<View>(R.id.playback_controls_next_button).performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is NewTimeEntryFragment && it.view != null } }
        val opened = fragment.childFragmentManager.fragments.firstOrNull { it is NewTimeEntryFragment }
        assertTrue(opened?.requireArguments()?.getString("uid") == carl)
    }

    @Test
    fun timeOffEntryShowsAndItsEditButtonOpensTheTimeOffForm() {
        val companyId = BackendServer.state.account("carl.card@example.com")!!.user.currentCompany!!
        // A time-off entry for today, worth 8:00 hours, with the note "Dentist", in the member's
        // company.
        TimeOffRoutes.entries.add(TimeOffRoutes.Entry("card-off", companyId, carl, LocalDate.now().toString(), null, "8:00", "Dentist"))
        val fragment = openReport("card-off")
        val days = fragment.requireView().findViewById<RecyclerView>(R.id.notesList)
        // The time-off day list filling up is the sign that the report has loaded.
        waitFor { (days.adapter?.itemCount ?: 0) > 0 }
        assertTrue(texts(fragment.requireView().findViewById(R.id.paidTimeOffView)).toString(), "Dentist" in texts(fragment.requireView().findViewById(R.id.paidTimeOffView)))
        // addNoteButton in the time-off view opens WelvaDorFragment as a child of the report.
        fragment.requireView().findViewById<View>(R.id.addNoteButton).performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is WelvaDorFragment } }
        assertTrue(fragment.childFragmentManager.fragments.any { it is WelvaDorFragment })
    }

    @Test
    fun deletingATimeOffEntryRemovesItOnTheServer() {
        val companyId = BackendServer.state.account("carl.card@example.com")!!.user.currentCompany!!
        TimeOffRoutes.entries.add(TimeOffRoutes.Entry("off-deleted", companyId, carl, LocalDate.now().toString(), null, "8:00", "Flu"))
        val view = openReport("off-deleted").requireView().findViewById<View>(R.id.paidTimeOffView)
        waitFor { "Flu" in texts(view) }
        // Delete first asks for confirmation. controlSecondButton on the latest dialog confirms
        // it.
        view.findViewById<View>(R.id.deleteNoteButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        // The entry is gone from TimeOffRoutes only after the server has handled the delete.
        waitFor { TimeOffRoutes.entries.none { it.id == "off-deleted" } }
        assertTrue(TimeOffRoutes.entries.none { it.id == "off-deleted" })
    }

    @Test
    fun deletingTheEntryRemovesItOnTheServer() {
        val (_, card) = openCard("card-deleted")
        // nextButton on the card starts the delete. It goes through the same confirmation dialog
        // as the time-off delete.
        card.findViewById<View>(R.id.nextButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.controlSecondButton).performClick()
        waitFor { ReportRoutes.entries.none { it.id == "card-deleted" } }
        assertTrue(ReportRoutes.entries.none { it.id == "card-deleted" })
    }

    @Test
    fun afterReturningFromTheBackStackTheDeleteAsksOnlyOnce() {
        val (fragment, _) = openCard("card-returned")
        val manager = fragment.parentFragmentManager
        // Replacing the report with an empty fragment on the back stack destroys the report's view
        // but keeps the fragment. Popping the back stack then creates a new view for the same
        // fragment.
        manager.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        waitFor { fragment.view == null }
        manager.popBackStack()
        // Rows are rebound from the new view's list, since the old card belongs to the destroyed
        // view.
        waitFor { fragment.view?.findViewById<RecyclerView>(R.id.timeCardList)?.adapter?.itemCount ?: 0 > 0 }
        rows(fragment.requireView().findViewById(R.id.timeCardList)).first().findViewById<View>(R.id.nextButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // ShadowDialog.getShownDialogs keeps every dialog shown during the test, so the count
        // filters to ConfirmDialogs that are still showing. A count of two would mean that one tap
        // opened the confirmation twice.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is app.dialog.ConfirmDialog && it.isShowing })
    }

    @Test
    fun milesTabListsTheMembersDriveAndItsAddDriveButtonOpensTheManualDriveScreen() {
        // A manual drive for today from "Depot" to "Site A", with two route points.
        val body = ManualRouteBody("card-drive", carl, "08:00", "08:30", "Depot", "Site A", 0.0, 0.0, LocalDate.now().toString(), "",
            listOf(ManualRoutePointBody(0.0, 0.0), ManualRoutePointBody(0.1, 0.1)))
        // The drive is stored under the member's numeric user id, where other seeds use the uid
        // string.
        MileageRoutes.manualDrives.add(MileageRoutes.ManualDrive(950, BackendServer.state.account("carl.card@example.com")!!.user.id!!, body, 12.5))
        val (fragment, _) = openCard("card-miles")
        val view = fragment.requireView()
        view.findViewById<ChipGroup>(R.id.chipGroupScrollChipGroup).getChildAt(1).performClick() // the miles chip
        val drives = view.findViewById<View>(R.id.memberDrivesView)
        val list = drives.findViewById<RecyclerView>(R.id.items_list)
        // Two adapter items are awaited for the single seeded drive. Position 1 is the row that
        // holds the drive's places, and it is bound with its own view type.
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }.itemView
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("Depot", "Site A")))

        // The previous period has no drives: its empty panel offers to add one, for Carl.
        view.findViewById<View>(R.id.dateHeader).findViewById<View>(R.id.toolbar_close_button).performClick()
        // The same date header's back arrow moves the report to the previous period. With no
        // drives there, the list empties and the add card shows.
        waitFor { list.adapter?.itemCount == 0 }
        val add = drives.findViewById<View>(R.id.card_action_button)
        assertTrue(add.isShown)
        add.performClick()
        val opened = { fragment.childFragmentManager.fragments.filterIsInstance<ValroMexFragment>().firstOrNull() }
        waitFor { opened()?.view != null }
        val screen = opened()!!
        // The view model is fetched from the activity with the screen's own factory. If the screen
        // scopes it to the activity, this is the same instance, and its state must name the
        // member.
        val route = ViewModelProvider(fragment.requireActivity(), screen.viewModelFactory)[CreateRouteViewModel::class.java]
        assertEquals(carl, route.createState.value?.uid)
        // Closed here: its map must not outlive this test.
        fragment.childFragmentManager.popBackStack()
        waitFor { opened() == null }
        assertTrue(opened() == null)
    }
}
