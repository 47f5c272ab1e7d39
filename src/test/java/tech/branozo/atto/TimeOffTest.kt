/*
 * Tests time off end to end under Robolectric against BackendServer. The class setup registers a
 * manager and a member in a company that has time-off requests turned on, and an owner of a second
 * company where they stay off. Tests seed requests, codes and shifts straight into TimeOffRoutes
 * and ShiftRoutes, and sign in through LoginActivity. They reach screens through
 * BottomNavigationActivity, either from the dashboard grid or from a push's request id, and then
 * check the routes' stored state or the views as bound. Two tests skip the UI and drive
 * ReviewRequestViewModel with an API built the way AppNetworkModule builds it, after logging in as
 * the account to act for. Here waitFor returns whether its condition held, so most waits sit
 * inside assertTrue.
 */
package tech.branozo.atto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.WorkManagerImpl
import api.TimeOffApiFactory
import api.TimeOffApiRaw
import app.api2.ApiFactory
import app.di.AppNetworkModule
import adapters.RequestsAdapter
import androidx.recyclerview.widget.RecyclerView
import app.timecard.welvador.WelvaDorFragment
import app.timeoff4.TimeOffRequestsFragment
import app.config.LocalizedLabels
import app.dashboard.DashboardFragment
import app.config.FeatureFlags
import app.dao.RallaVelDao
import app.timeoff5.PtoFormFragment
import timeoff.ui.TimeOffCodeFragment
import app.timesheets.adapter.PtoCodeAdapter
import app.timesheet.adapter.ShiftOverlapsAdapter
import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.shawnlin.numberpicker.NumberPicker
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.ui.timeoffrequest.presentation.timeoffrequestslist.view.DisabledOverlayView
import org.junit.After
import androidx.core.widget.NestedScrollView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import rallelor.ReviewRequestState
import rallelor.TimeOffRequestDetailsFragment
import rallelor.ReviewRequestViewModel
import stubs.backend.BackendServer
import stubs.backend.ShiftRoutes
import stubs.backend.TimeOffRoutes
import timeoff.conflicts.WelvaDorConflictsFragment
import java.time.LocalDate
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import timeoff.model.TimeOffStatus

/**
 * Time off: a member asks for days off on the time-off form and sees them listed; a manager
 * approves or rejects a request; the form's and the server's rules.
 */
@RunWith(RobolectricTestRunner::class)
class TimeOffTest {
    /**
     * Runs after each test and clears the WorkManager instance the activities set up, so the next
     * test starts without it.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        // Shared by every account registered in this class, including the one created later inside
        // the paging test.
        private const val PASSWORD = "secret-123"
        // Assigned once in startBackend. Reading these accounts before the class setup runs throws
        // UninitializedPropertyAccessException.
        lateinit var manager: Users
        lateinit var member: Users
        lateinit var owner: Users

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            manager = BackendServer.registerUser("mia.timeoff@example.com", PASSWORD, "Mia Manager")
            member = BackendServer.registerUser("tom.timeoff@example.com", PASSWORD, "Tom Member", 3, manager.currentCompany)
            // Only the manager's company gets time-off requests. The owner's company keeps the
            // default, which the settings tests depend on.
            BackendServer.state.companySettings.getValue(manager.currentCompany!!).isTimeOffRequests = true
            // A company that has not turned time-off requests on yet: its owner gets the time-off settings.
            owner = BackendServer.registerUser("olga.timeoff@example.com", PASSWORD, "Olga Owner")
        }
    }

    /**
     * Idles the looper before each check, so work posted by the last tap has run before done() is
     * read. After the deadline it checks once more and returns that result. For example,
     * waitFor(1) { false } just pumps for one second and returns false.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Logs in on the login screen and opens the main screen it leads to (with a push's request id, if given). */
    private fun loginToMainScreen(email: String, requestId: String? = null): AppCompatActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = PASSWORD
        login.findViewById<View>(R.id.submitButton).performClick()
        // Login counts as done once it starts the next activity. If that takes longer than 10
        // seconds, the test fails here.
        assertTrue(waitFor { shadowOf(login as Activity).nextStartedActivity != null })
        // With a request id, the main screen is built from an intent that carries it as
        // "time_off_request_id", the same way a push opens it. Without one, the intent is null and
        // the activity starts plainly.
        val push = requestId?.let { Intent(login, BottomNavigationActivity::class.java).putExtra("time_off_request_id", it) }
        return Robolectric.buildActivity(BottomNavigationActivity::class.java, push).setup().get()
    }

    /** The request's details sheet that the main screen shows for a push's request id. */
    private fun pushedDetails(activity: AppCompatActivity): TimeOffRequestDetailsFragment {
        // The cast expects the details sheet to be present right after the main screen's setup. If
        // it is missing, the cast throws and fails the test.
        val details = activity.supportFragmentManager.findFragmentByTag("TimeOffRequestDetailsFragment") as TimeOffRequestDetailsFragment
        val requester = { details.view?.findViewById<View>(R.id.profileLineId)?.findViewById<TextView>(R.id.firstTextId)?.text?.toString() }
        // The requester's name showing proves that the request's details have arrived and been
        // bound, not only that the sheet exists.
        assertTrue(waitFor { requester() == "Tom Member" })
        return details
    }

    /** The time-off requests list, opened from the dashboard's feature grid. */
    private fun openList(activity: AppCompatActivity): TimeOffRequestsFragment {
        val cells = ArrayList<View>()
        // findViewsWithText appends its matches to cells. The wait stops on the first pass that
        // finds any, so cells holds one pass's matches. FIND_VIEWS_WITH_TEXT matches any view
        // whose text contains the label, ignoring case.
        assertTrue(waitFor {
            activity.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view
                ?.findViewsWithText(cells, LocalizedLabels.translate("time_off"), View.FIND_VIEWS_WITH_TEXT)
            cells.isNotEmpty()
        })
        // The grid's cell is the last match: the week widget above it shows a time-off figure too.
        cells.last().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // first() throws if the tap did not put a requests list in the activity's fragment
        // manager.
        return activity.supportFragmentManager.fragments.filterIsInstance<TimeOffRequestsFragment>().first()
    }

    /** The list's plus button opens the time-off form inside the list. */
    private fun openForm(list: TimeOffRequestsFragment): View {
        // The form opens as a child of the list, not of the activity, so it is looked up in the
        // list's childFragmentManager.
        list.requireView().findViewById<View>(R.id.timeOffMenuButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return list.childFragmentManager.fragments.filterIsInstance<WelvaDorFragment>().first().requireView()
    }

    /** The rows of the list's upcoming section, bound the way its adapter binds them. */
    private fun upcomingRows(list: TimeOffRequestsFragment): List<View> {
        // Returns an empty list while the list's view or its nested recycler is missing, so
        // callers can keep polling.
        val recycler = list.view?.findViewById<View>(R.id.timeOffRequestsList)
            ?.findViewById<RecyclerView>(R.id.requestsListSecondRecycler) ?: return emptyList()
        val adapter = recycler.adapter as RequestsAdapter
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, i) }.itemView
        }
    }

    /**
     * Reads the given view's text as a String. It throws if no view with that id exists under the
     * receiver.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun fillAndSave(form: View, start: String, end: String, note: String) {
        // Dates go in as ISO strings written straight into the fields, skipping any picker. The
        // save then runs the form's own validation on them.
        form.findViewById<TextView>(R.id.welvaDorStartDate).text = start
        form.findViewById<TextView>(R.id.welvaDorEndDate).text = end
        form.findViewById<TextView>(R.id.welvaDorNote).text = note
        form.findViewById<View>(R.id.welvaDorSave).performClick()
    }

    /** The time-off API as the app's Dagger module builds it. */
    private fun api(): TimeOffApiRaw = AppNetworkModule.let {
        // Builds a new OkHttp client, Gson and Retrofit on each call. Requests still carry the
        // account that logged in last.
        TimeOffApiFactory.provide(ApiFactory.createService(it.createRetrofit(it.createOkHttpClient(), it.createGson())))
    }

    private fun seedRequest(date: String): String {
        val id = BackendServer.state.nextId().toString()
        // A request by the member in the manager's company for one day, with the note "Dentist".
        // Tests read its status as "pending" until someone acts on it.
        TimeOffRoutes.requests[id] = TimeOffRoutes.Request(
            id, manager.currentCompany!!, member.uid, member.name!!, listOf(date), null, null, "Dentist", "2030-01-01"
        )
        // The id is returned as a string, and it is also the request's key in
        // TimeOffRoutes.requests.
        return id
    }

    /**
     * Olga's list is disabled (time-off requests are off), so it offers the time-off settings:
     * PtoFormFragment, with the company's codes that the main screen stored.
     */
    private fun openTimeOffSettings(): PtoFormFragment {
        val activity = loginToMainScreen("olga.timeoff@example.com")
        // Her company's plan (named at login) includes time-off entries, so she may add codes.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(FeatureFlags.subscribePlanKey to """{"time_off":{"time_off_entries":true}}""")
        )
        val codes = TimeOffRoutes.codes[owner.currentCompany!!].orEmpty().map { it.name }
        // The main screen copies the company's codes into the local RallaVelDao. This wait
        // compares names sorted by name, so the settings open only after that copy is complete.
        // With no codes, the DAO must hold none either.
        assertTrue(waitFor { RallaVelDao().getAllSortedByName().map { it.name } == codes.sortedBy { it } })
        val list = openList(activity)
        // The disabled overlay is found by walking the list's whole view tree. Its enable button
        // opens PtoFormFragment inside the list.
        val overlay = list.requireView().descendants().filterIsInstance<DisabledOverlayView>().first()
        overlay.binding.enableButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return list.childFragmentManager.fragments.filterIsInstance<PtoFormFragment>().first()
    }

    /**
     * Returns the receiver first, then each child's subtree in child order. Views that are not
     * ViewGroups return only themselves.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).descendants() } } ?: emptyList())

    /**
     * The code screen opens as a child of the PTO form, so it is looked up in the form's
     * childFragmentManager.
     */
    private fun codeScreen(form: PtoFormFragment) =
        form.childFragmentManager.fragments.filterIsInstance<TimeOffCodeFragment>().first().requireView()

    private fun saveCode(screen: View, name: String) {
        // The code's name goes into the screen's text field before save is pressed.
        screen.findViewById<TextView>(R.id.expandableFormEditText).text = name
        screen.findViewById<View>(R.id.btnSave).performClick()
    }

    @Test
    fun ownerOpensATimeOffCodeAndRenamesIt() {
        // The code is added before the owner logs in, so the main screen's copy into the DAO
        // already includes it.
        val code = RallaVelResponse(BackendServer.state.nextId(), owner.currentCompany, "Vacation", 1, "Paid")
        TimeOffRoutes.codes.getOrPut(owner.currentCompany!!) { mutableListOf() }.add(code)
        val form = openTimeOffSettings()

        val recycler = form.requireView().findViewById<RecyclerView>(R.id.itemList)
        val adapter = recycler.adapter as PtoCodeAdapter
        val rows = (0 until adapter.itemCount).map { i -> adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, i) }.itemView }
        // Rows are bound by hand and the one showing "Vacation" is tapped, which opens the code
        // screen for that code.
        rows.first { it.findViewById<TextView>(R.id.Xv).text == "Vacation" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        saveCode(codeScreen(form), "Holiday")

        // code is the same object that TimeOffRoutes holds. Its name changing shows that the
        // rename reached the route.
        assertTrue(waitFor { code.name == "Holiday" })
        assertTrue(waitFor { RallaVelDao().getAllSortedByName().any { it.id == code.id && it.name == "Holiday" } })
        // Back from the code screen lands on the PTO form again.
        assertTrue(waitFor { form.isVisible && form.childFragmentManager.fragments.none { it is TimeOffCodeFragment } })
    }

    @Test
    fun ownerAddsATimeOffCode() {
        val form = openTimeOffSettings()
        // Tapping the list's header opens an empty code screen for a new code.
        form.requireView().findViewById<View>(R.id.headerLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = codeScreen(form)
        screen.findViewById<NumberPicker>(R.id.typePicker).value = 1
        saveCode(screen, "Sick leave")

        assertTrue(waitFor { TimeOffRoutes.codes[owner.currentCompany!!].orEmpty().any { it.name == "Sick leave" } })
        // Picker value 1, set above, is stored as type 2.
        assertEquals(2, TimeOffRoutes.codes.getValue(owner.currentCompany!!).first { it.name == "Sick leave" }.type)
    }

    @Test
    fun memberRequestsTimeOffFromTheListAndTheListShowsIt() {
        val list = openList(loginToMainScreen("tom.timeoff@example.com"))
        // Asks for 2030-05-04 through 2030-05-06.
        fillAndSave(openForm(list), "2030-05-04", "2030-05-06", "Family trip")

        assertTrue(waitFor { TimeOffRoutes.requests.values.any { it.memberNote == "Family trip" } })
        val held = TimeOffRoutes.requests.values.first { it.memberNote == "Family trip" }
        assertEquals(member.uid, held.memberUid)
        // The range is sent as single days: three dates for a three-day span, both ends included.
        assertEquals(listOf("2030-05-04", "2030-05-05", "2030-05-06"), held.dates)
        assertEquals("pending", held.status)

        // The form closes and the list reloads with the new request.
        assertTrue(waitFor { upcomingRows(list).any { it.text(R.id.detailTextId).startsWith("2030-05-04") } })
        // The row's first text shows the requester's name.
        assertEquals("Tom Member", upcomingRows(list).first { it.text(R.id.detailTextId).startsWith("2030-05-04") }.text(R.id.firstTextId))
    }

    @Test
    fun lastDayBeforeFirstDayShowsTheFormsErrorAndSendsNothing() {
        val form = openForm(openList(loginToMainScreen("tom.timeoff@example.com")))
        val before = TimeOffRoutes.requests.size
        // The last day is two days before the first, which the form has to refuse before anything
        // is sent.
        fillAndSave(form, "2030-06-10", "2030-06-08", "Backwards")

        val error = form.findViewById<TextView>(R.id.welvaDorError)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("The last day can't be before the first day.", error.text.toString())
        // Pumps for one full second so that any request the form might have sent has time to
        // arrive before the count is compared.
        waitFor(1) { false }
        assertEquals(before, TimeOffRoutes.requests.size)
    }

    @Test
    fun managerOpensARequestFromTheListAndApprovesIt() {
        val id = seedRequest("2030-07-01")
        val list = openList(loginToMainScreen("mia.timeoff@example.com"))
        // The seeded request has to show in the manager's upcoming rows before it can be tapped.
        assertTrue(waitFor { upcomingRows(list).any { it.text(R.id.detailTextId).startsWith("2030-07-01") } })
        upcomingRows(list).first { it.text(R.id.detailTextId).startsWith("2030-07-01") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val details = list.childFragmentManager.findFragmentByTag("TimeOffRequestDetailsFragment") as TimeOffRequestDetailsFragment
        val requester = { details.view?.findViewById<View>(R.id.profileLineId)?.findViewById<TextView>(R.id.firstTextId)?.text?.toString() }
        assertTrue(waitFor { requester() == "Tom Member" })
        // rightButton in the approve bar opens the review sheet. The sheet's approve button sends
        // the decision together with the typed note.
        details.requireView().findViewById<View>(R.id.approvedButtonsId).findViewById<View>(R.id.rightButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val review = details.childFragmentManager.findFragmentByTag("ReviewTimeOffRequestBottomSheetFragment") as DialogFragment
        review.requireView().findViewById<TextView>(R.id.review_edit_text).text = "Enjoy"
        review.requireView().findViewById<View>(R.id.approveButton).performClick()

        assertTrue(waitFor { TimeOffRoutes.requests.getValue(id).status == "approved" })
        // The typed review note is stored on the request as its adminNote.
        assertEquals("Enjoy", TimeOffRoutes.requests.getValue(id).adminNote)
    }

    @Test
    fun memberCancelsHisPendingRequestFromItsDetails() {
        val id = seedRequest("2030-10-01")
        val list = openList(loginToMainScreen("tom.timeoff@example.com"))
        assertTrue(waitFor { upcomingRows(list).any { it.text(R.id.detailTextId).startsWith("2030-10-01") } })
        upcomingRows(list).first { it.text(R.id.detailTextId).startsWith("2030-10-01") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val details = list.childFragmentManager.findFragmentByTag("TimeOffRequestDetailsFragment") as TimeOffRequestDetailsFragment
        val cancel = { details.view?.findViewById<View>(R.id.editButtonsId)?.findViewById<View>(R.id.twoButtonBarNegativeButton) }
        // Waiting for the bar to show only proves that the layout is bound, not that its actions
        // are; the loop below covers that.
        assertTrue(waitFor { cancel()?.isShown == true })
        // The bar shows before the request's details arrive and bind its actions: tap until the sheet opens.
        val shown = { details.childFragmentManager.findFragmentByTag("CancelMineTimeOffRequestBottomSheetFragment") as DialogFragment? }
        // performClick runs on every pass, and "&& false" keeps the condition false. The tap
        // therefore repeats on each pass until the sheet's view exists, which then ends the wait.
        assertTrue(waitFor { shown()?.view != null || cancel()!!.performClick() && false })
        val sheet = shown()!!
        // In the cancel sheet, rejectButton confirms the cancel. The request is then removed from
        // the routes entirely, not marked.
        sheet.requireView().findViewById<View>(R.id.rejectButton).performClick()

        assertTrue(waitFor { id !in TimeOffRoutes.requests })
    }

    @Test
    fun managerScrollsToTheEndOfTheListAndTheNextPageLoads() {
        // A fresh company, so the list holds only the 21 requests below.
        val boss = BackendServer.registerUser("pia.pages@example.com", PASSWORD, "Pia Pages")
        BackendServer.state.companySettings.getValue(boss.currentCompany!!).isTimeOffRequests = true
        for (day in 1..21) {
            val id = BackendServer.state.nextId().toString()
            // One request per day, from 2031-02-01 to 2031-02-21. The %02d pads the day to two
            // digits.
            TimeOffRoutes.requests[id] = TimeOffRoutes.Request(id, boss.currentCompany!!, boss.uid, boss.name!!, listOf("2031-02-%02d".format(day)), null, null, null, "2030-01-01")
        }
        val list = openList(loginToMainScreen("pia.pages@example.com"))
        // The first page shows 20 of the 21 requests.
        assertTrue(waitFor { upcomingRows(list).size == 20 })
        // Scrolling to the bottom of the NestedScrollView asks for the next page, which holds the
        // 21st request.
        list.requireView().findViewById<NestedScrollView>(R.id.scrollView).fullScroll(View.FOCUS_DOWN)
        assertTrue(waitFor { upcomingRows(list).size == 21 })
        // take(10) cuts the row's text down to its date.
        assertEquals("2031-02-21", upcomingRows(list).last().text(R.id.detailTextId).take(10))
    }

    @Test
    fun memberEditsHisPendingRequestFromItsDetails() {
        val code = RallaVelResponse(BackendServer.state.nextId(), manager.currentCompany, "Holiday", 1, "Paid")
        TimeOffRoutes.codes.getOrPut(manager.currentCompany!!) { mutableListOf() }.add(code)
        val id = seedRequest("2030-11-02")
        // The request is linked to the code by id, and the code is also stored for the company
        // before login.
        TimeOffRoutes.requests.getValue(id).timeOffId = code.id
        val list = openList(loginToMainScreen("tom.timeoff@example.com"))
        // The code has to be in the local DAO before the form opens, or the form has no code to
        // show for the request.
        assertTrue(waitFor { RallaVelDao().getAllSortedByName().any { it.id == code.id } })
        assertTrue(waitFor { upcomingRows(list).any { it.text(R.id.detailTextId).startsWith("2030-11-02") } })
        upcomingRows(list).first { it.text(R.id.detailTextId).startsWith("2030-11-02") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = list.childFragmentManager.findFragmentByTag("TimeOffRequestDetailsFragment") as TimeOffRequestDetailsFragment
        val edit = { details.view?.findViewById<View>(R.id.editButtonsId)?.findViewById<View>(R.id.twoButtonBarPositiveButton) }
        assertTrue(waitFor { edit()?.isShown == true })
        // As with cancel: tap until the request's details have bound the bar's actions.
        val form = { list.childFragmentManager.fragments.filterIsInstance<WelvaDorFragment>().firstOrNull()?.view }
        // The same repeated-tap loop as in the cancel test, this time waiting for the edit form's
        // view.
        assertTrue(waitFor { form() != null || edit()!!.performClick() && false })
        // The form is filled from the request's details, so its note must first show the seeded
        // "Dentist".
        assertTrue(waitFor { form()!!.text(R.id.welvaDorNote) == "Dentist" })
        form()!!.findViewById<TextView>(R.id.welvaDorNote).text = "Dentist, then home"
        form()!!.findViewById<View>(R.id.welvaDorSave).performClick()

        assertTrue(waitFor { TimeOffRoutes.requests.getValue(id).memberNote == "Dentist, then home" })
        // The form shows the request's code, so the save keeps it.
        assertEquals(code.id, TimeOffRoutes.requests.getValue(id).timeOffId)
    }

    @Test
    fun memberEditsARequestOpenedFromAPushOnTheMainScreen() {
        val id = seedRequest("2031-03-02")
        // Opens the main screen as a push for this request, so the details sheet shows without
        // going through the list.
        val main = loginToMainScreen("tom.timeoff@example.com", id)
        val edit = { pushedDetails(main).view?.findViewById<View>(R.id.editButtonsId)?.findViewById<View>(R.id.twoButtonBarPositiveButton) }
        // Tap until the request's details have bound the bar's actions.
        val form = { main.supportFragmentManager.fragments.filterIsInstance<WelvaDorFragment>().firstOrNull()?.view }
        assertTrue(waitFor { form() != null || edit()!!.performClick() && false })
        // From a push, the edit form goes into the main activity's fragmentContainer rather than
        // inside a list.
        assertEquals(R.id.fragmentContainer, (form()!!.parent as View).id)
        assertTrue(waitFor { form()!!.text(R.id.welvaDorNote) == "Dentist" })
        // Opening the edit form removes the details sheet from the activity.
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("TimeOffRequestDetailsFragment") == null })
    }

    @Test
    fun approvingOverTheMembersShiftListsItAndCheckingAgainOnceItIsGoneCloses() {
        val id = seedRequest("2031-04-05")
        // A 09:00 to 17:00 shift for the member on the requested day.
        val shift = ShiftRoutes.Shift("shift-$id", manager.currentCompany!!, member.uid, LocalDate.parse("2031-04-05"), "09:00", "17:00", null, true)
        ShiftRoutes.shifts.add(shift)
        // The shift list is shared by the whole class, so finally removes the shift even if an
        // assert fails. Removing a shift that is already gone changes nothing.
        try {
            val main = loginToMainScreen("mia.timeoff@example.com", id)
            val details = pushedDetails(main)
            details.requireView().findViewById<View>(R.id.approvedButtonsId).findViewById<View>(R.id.rightButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val review = details.childFragmentManager.findFragmentByTag("ReviewTimeOffRequestBottomSheetFragment") as DialogFragment
            review.requireView().findViewById<View>(R.id.approveButton).performClick()

            // The conflicts screen lists the member's shift on that day.
            val conflicts = { main.supportFragmentManager.fragments.filterIsInstance<WelvaDorConflictsFragment>().firstOrNull()?.view }
            val rows = {
                conflicts()?.findViewById<RecyclerView>(R.id.welvaDorConflictsList)?.let { list ->
                    val adapter = list.adapter as ShiftOverlapsAdapter
                    (0 until adapter.itemCount).flatMap { i ->
                        adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView.descendants().filterIsInstance<TextView>().map { it.text.toString() }
                    }
                }.orEmpty()
            }
            // Each conflict row is read from all of its TextViews. The member's name and the
            // shift's hours must both appear.
            assertTrue(waitFor { rows().containsAll(listOf("Tom Member", "09:00 - 17:00")) })
            // While conflicts are listed, the approval has not gone through.
            assertEquals("pending", TimeOffRoutes.requests.getValue(id).status)
            // Once the shift is off the schedule, checking again finds nothing left and the screen closes.
            ShiftRoutes.shifts.remove(shift)
            // welvaDorConflictsCheck checks again. With the shift removed, nothing overlaps any
            // more.
            conflicts()!!.findViewById<View>(R.id.welvaDorConflictsCheck).performClick()
            assertTrue(waitFor { conflicts() == null })
        } finally {
            ShiftRoutes.shifts.remove(shift)
        }
    }

    @Test
    fun aRequestsDetailsShowItsTimeOffCodeAndType() {
        // A code of type 1 with "Paid" as its last field.
        val code = RallaVelResponse(BackendServer.state.nextId(), manager.currentCompany, "Vacation", 1, "Paid")
        TimeOffRoutes.codes.getOrPut(manager.currentCompany!!) { mutableListOf() }.add(code)
        val id = seedRequest("2031-05-02")
        TimeOffRoutes.requests.getValue(id).timeOffId = code.id
        val details = pushedDetails(loginToMainScreen("mia.timeoff@example.com", id))
        val shown = { details.view?.findViewById<View>(R.id.lineThreeId)?.findViewById<TextView>(R.id.first_text)?.text?.toString() }
        // The details show the code's name followed by the "Paid" field in parentheses.
        waitFor { shown() == "Vacation (Paid)" }
        assertEquals("Vacation (Paid)", shown())
    }

    @Test
    fun aRequestOfAMemberWithAOneLetterNameShowsThatLetterAsInitials() {
        val id = seedRequest("2031-06-03")
        // memberName is changed on the stored request before the main screen fetches it.
        TimeOffRoutes.requests.getValue(id).memberName = "J"
        val main = loginToMainScreen("mia.timeoff@example.com", id)
        val details = main.supportFragmentManager.findFragmentByTag("TimeOffRequestDetailsFragment") as TimeOffRequestDetailsFragment
        val initials = { details.view?.findViewById<View>(R.id.profileLineId)?.findViewById<TextView>(R.id.detailTextId)?.text?.toString() }
        // A one-letter name gives that single letter as the initials.
        assertTrue(waitFor { initials() == "J" })
    }

    @Test
    fun managerCancelsAnApprovedRequestFromItsDetails() {
        val id = seedRequest("2030-12-01")
        // The request is already approved, so the manager is offered a cancel action instead of
        // approve and reject.
        TimeOffRoutes.requests.getValue(id).status = "approved"
        val list = openList(loginToMainScreen("mia.timeoff@example.com"))
        assertTrue(waitFor { upcomingRows(list).any { it.text(R.id.detailTextId).startsWith("2030-12-01") } })
        upcomingRows(list).first { it.text(R.id.detailTextId).startsWith("2030-12-01") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val details = list.childFragmentManager.findFragmentByTag("TimeOffRequestDetailsFragment") as TimeOffRequestDetailsFragment
        val cancel = { details.view?.findViewById<View>(R.id.editButtonId) }
        // Waits for a click listener as well as visibility, so the tap below is not lost on a
        // button with no action yet.
        assertTrue(waitFor { cancel()?.isShown == true && cancel()!!.hasOnClickListeners() })
        cancel()!!.performClick()
        val sheet = { details.childFragmentManager.findFragmentByTag("ReviewTimeOffRequestBottomSheetFragment") as DialogFragment? }
        assertTrue(waitFor { sheet()?.view != null })
        val review = sheet()!!
        review.requireView().findViewById<TextView>(R.id.review_edit_text).text = "Needed after all"
        // Cancelling an approved request goes through the review sheet's rejectButton, with the
        // typed note.
        review.requireView().findViewById<View>(R.id.rejectButton).performClick()

        // The cancel is stored as a rejection, and the note becomes the adminNote.
        assertTrue(waitFor { TimeOffRoutes.requests.getValue(id).status == "rejected" })
        assertEquals("Needed after all", TimeOffRoutes.requests.getValue(id).adminNote)
    }

    @Test
    fun managerRejectsARequest() {
        val id = seedRequest("2030-08-01")
        loginToMainScreen("mia.timeoff@example.com")
        // The view model is built without a screen. Its requests carry the manager's session from
        // the login just above.
        val review = ReviewRequestViewModel(api())

        review.reject(id, "Busy week")
        assertTrue(waitFor { review.state.value is ReviewRequestState.Loaded })
        assertEquals("rejected", TimeOffRoutes.requests.getValue(id).status)
        // Both sides must agree: the route's stored status and the Loaded state the view model
        // builds from the server's answer.
        assertEquals(TimeOffStatus.REJECTED, (review.state.value as ReviewRequestState.Loaded).details.status)
    }

    @Test
    fun aMemberCannotApproveAndSeesTheServersMessage() {
        val id = seedRequest("2030-09-01")
        loginToMainScreen("tom.timeoff@example.com")
        val review = ReviewRequestViewModel(api())

        // The member tries to approve with an empty note. The server refuses, and its message must
        // reach the view model's Error state unchanged.
        review.approve(id, "")
        assertTrue(waitFor { review.state.value is ReviewRequestState.Error })
        assertEquals("Only managers can approve time off.", (review.state.value as ReviewRequestState.Error).message)
        assertEquals("pending", TimeOffRoutes.requests.getValue(id).status)
    }

    @Test
    fun theFilterSheetWithItsTabsIsSavedWhenTheAppGoesToTheBackground() {
        val main = loginToMainScreen("mia.timeoff@example.com")
        val list = openList(main)
        list.requireView().findViewById<View>(R.id.timeOffFilterButton).performClick()
        // Waits until the filter sheet has added its tab fragments, so the saved state includes
        // their arguments.
        assertTrue(waitFor { list.childFragmentManager.findFragmentByTag("TimeOffFilterBottomSheet")?.childFragmentManager?.fragments?.isNotEmpty() == true })
        // Leaving the app: the screen's saved state, tab arguments included, is written to a parcel.
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
        // Writing the bundle to a Parcel throws if any saved value cannot be written to a Parcel.
        // The test has no assert: it passes if nothing throws, and the parcel is recycled
        // afterwards.
        Parcel.obtain().apply { writeBundle(state) }.recycle()
    }
}
