/*
 * Drives dialogs, sheets and settings screens under Robolectric against a backend started once per
 * class. Every test logs in through mainScreen. It then either builds a dialog or fragment itself
 * on the main activity, or walks dashboard and settings rows with settingsRow, and checks
 * callbacks, view state, toasts or the backend's state. waitFor runs the main looper while
 * background calls finish. ann and her company are shared by most tests, so server changes persist
 * between them. The transfer test gives ownership back at its end, and some tests register their
 * own user to keep their company settings apart.
 */
package tech.branozo.atto

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.work.impl.WorkManagerImpl
import app.adapter.MemberFilterItems
import app.dialog.DeleteConfirmDialog
import app.dialog.FilterDialog
import app.dialog.WeekdayPickerDialog
import app.jobsite.dialog.JobSiteDialog
import app.res.LayoutRes
import app.timeclock.TimeClockHelper
import app.trade.MessageBottomSheetDialog
import app.whatsnew.ui.WhatsNewDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.config.LocalizedLabels
import app.dashboard.DashboardFragment
import companysettings.CompanySettingsFragment
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import ownership.TransferOwnershipFragment
import publicholidays.PublicHolidaysFragment
import selectcountry.SelectHolidaysCountryFragment
import tech.branozo.atto.ui.settings.SettingsFragment
import tech.branozo.atto.ui.settings.timeOptions.timeZone.TimeZoneActivity
import timeoptions.TimeOptionsFragment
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
import org.robolectric.shadows.ShadowToast
import overtime.settings2.OvertimeSettingsFragment
import tech.branozo.atto.ui.settings.jobs.view.JobsFragment
import jaltalor.JaltaLorFragment
import app.payroll.PayrollSettingsFragment
import stubs.backend.BackendServer
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.init.Weekday
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.main.BottomNavigationViewModel

/**
 * The left-out dialogs and sheets, each hosted on the main screen after login the way its
 * arguments imply: what's new (the main screen shows it; activate marks it seen at the server), the job-site sheet (the
 * picked site is returned), the weekday picker, the team filter, the message sheet and the
 * company overtime settings (saved to the server); from the settings screen, the time zone picker
 * of the time options, the transfer of ownership and the company rows (a new company's holiday country among them).
 */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * Drops any WorkManager instance set during a test so the next test's app starts without it.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        // The test writes whatsNew on this object and then waits for it to be cleared, so it
        // relies on this being the record the backend itself changes.
        lateinit var ann: Users

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            ann = BackendServer.registerUser("ann.dialogs@example.com", "secret-123", "Ann Dialogs")
        }
    }

    /**
     * Unlike a wait that idles once more at the end, this returns straight after done turns true.
     * waitFor(n) { false } is used as a fixed pause of n seconds of looper runs.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Waits until login specifically starts the main screen, then builds a fresh main activity;
     * every user here shares the same password.
     */
    private fun mainScreen(email: String = "ann.dialogs@example.com"): BottomNavigationActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(login).nextStartedActivity?.component?.className == BottomNavigationActivity::class.java.name }
        return Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
    }

    /**
     * Lists the view and all its descendants depth-first, parent before children; a layout holding
     * two TextViews gives [layout, first, second].
     */
    private fun all(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Idles first so show and bind work has run, then needs an exact match of the whole text,
     * unlike the contains match of findViewsWithText.
     */
    private fun Dialog.text(text: String): TextView? {
        shadowOf(Looper.getMainLooper()).idle()
        return all(window!!.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
    }

    @Test
    fun theMainScreenShowsWhatsNewAndActivatingMarksItSeenAtTheServer() {
        // Set before login so the main screen finds it when it loads.
        ann.whatsNew = "scheduling"
        mainScreen()
        // The cast fails if some other dialog was shown after the what's-new dialog.
        val dialog = ShadowDialog.getLatestDialog() as WhatsNewDialog
        dialog.text("Activate")!!.performClick()
        // Waits for the server to clear the field, then also requires the dialog to have closed.
        waitFor { ann.whatsNew.isEmpty() }
        assertEquals("", ann.whatsNew)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theJobSitePickedInTheSheetIsReturnedWhenItCloses() {
        val activity = mainScreen()
        var picked: FavoriteLocation? = null
        val dialog = JobSiteDialog(activity)
        val sites = listOf(FavoriteLocation(id = 1, name = "North yard"), FavoriteLocation(id = 2, name = "Harbour depot"))
        dialog.bind(JobSiteDialog.ViewEntity(sites, 1, { picked = it }, {}))
        dialog.show()
        (dialog.text("Harbour depot")!!.parent as View).performClick()
        dialog.findViewById<View>(R.id.searchActionButton)!!.performClick()
        // The dismiss listener runs from the dialog's message queue.
        shadowOf(Looper.getMainLooper()).idle()
        // Harbour depot has id 2, so this checks the tapped site, not the preselected one, came
        // back.
        assertEquals(2, picked?.id)
    }

    @Test
    fun theWeekdayPickerReturnsTheTappedDay() {
        val activity = mainScreen()
        var chosen: Weekday? = null
        val dialog = WeekdayPickerDialog(activity) { chosen = it }
        // The sheet's layout is set by hand before showWithWeekdays, which looks views up in it.
        dialog.setContentView(activity.layoutInflater.inflate(LayoutRes.daysBottomSheet, null))
        val days = TimeClockHelper.getWeekdays()
        dialog.showWithWeekdays(days[1], days)
        // Starts on days[1] and taps days[3], so a picker that simply returned the starting day
        // fails.
        dialog.text(days[3].name)!!.performClick()
        dialog.findViewById<View>(R.id.selectButton)!!.performClick()
        assertEquals(days[3], chosen)
    }

    @Test
    fun theTeamFilterAppliesThePickedStatusAndDepartment() {
        val activity = mainScreen()
        var result: FilterDialog.TeamFilterResponse? = null
        val statuses = listOf(MemberFilterItems.Statuses(1, "Clocked in"), MemberFilterItems.Statuses(2, "On break"))
        val departments = listOf(CompanyDepartmentResponse(id = 5, name = "Kitchen"))
        val dialog = FilterDialog(activity, statuses, departments, null, null) { result = it }
        dialog.show()
        (dialog.text("On break")!!.parent as View).performClick()
        (dialog.text("Kitchen")!!.parent as View).performClick()
        dialog.findViewById<View>(R.id.showResultsButton)!!.performClick()
        // Both picks come back as (id, name) pairs: status 2 "On break" and department 5
        // "Kitchen".
        assertEquals(FilterDialog.TeamFilterResponse(2 to "On break", 5 to "Kitchen"), result)
    }

    @Test
    fun theMessageSheetRunsItsActionAndCloses() {
        val activity = mainScreen()
        var confirmed = false
        val dialog = MessageBottomSheetDialog(activity)
        dialog.bindViewEntity(MessageBottomSheetDialog.ViewEntity(
            "Cancel request", "Withdraw this request?", "Withdraw", "Keep", android.R.drawable.btn_default, { confirmed = true }
        ))
        dialog.show()
        // The action runs and the sheet closes synchronously within the click, so no looper idle
        // is needed before the checks.
        dialog.text("Withdraw")!!.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theDeleteSheetsConfirmButtonSaysDeleteByDefault() {
        val dialog = DeleteConfirmDialog(mainScreen()) {}
        dialog.show()
        // The confirm label is the translated "delete" in upper case, matched exactly.
        assertTrue(dialog.text(LocalizedLabels.translate("delete").uppercase()) != null)
    }

    /** Opens the company's overtime settings on the main screen, turns weekly overtime on at the rate and saves. */
    private fun saveWeeklyOvertime(activity: BottomNavigationActivity, rate: String) {
        // The fragment is laid over the activity's content rather than reached through settings.
        val fragment = OvertimeSettingsFragment.create()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.requireBinding()
        // A filled start day is taken as the sign that the loaded settings are bound, so the taps
        // below are not overwritten by that load.
        waitFor { binding.txtStartDay.text.isNotEmpty() }
        binding.weeklyOvertime.overtimeSwitch.performClick()
        binding.weeklyOvertime.payRateEditText.setText(rate)
        // Save ignores taps within a second of the last one; let the clock pass that.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        binding.toolbar.btnSave.performClick()
    }

    @Test
    fun companyOvertimeSettingsSaveWeeklyOvertimeToTheServer() {
        // "2.25" is saved and read back as 2.25f together with the weekly flag.
        saveWeeklyOvertime(mainScreen(), "2.25")
        val saved = { BackendServer.state.companySettings[ann.currentCompany!!] }
        waitFor { saved()?.isWeeklyOvertime == true }
        assertEquals(true to 2.25f, saved()?.isWeeklyOvertime to saved()?.weeklyPayRate)
    }

    @Test
    fun companyOvertimeSettingsSaveWhenTheServerHoldsNoWeekendOrNightFlags() {
        val owen = BackendServer.registerUser("owen.dialogs@example.com", "secret-123", "Owen Overtime")
        // Nulls the four flags on the server, so loading and saving must cope with missing values.
        BackendServer.state.companySettings.getValue(owen.currentCompany!!).apply { isSaturdays = null; isSundays = null; isPublicHolidays = null; isNightShifts = null }
        saveWeeklyOvertime(mainScreen("owen.dialogs@example.com"), "1.75")
        val saved = { BackendServer.state.companySettings[owen.currentCompany!!] }
        waitFor { saved()?.isWeeklyOvertime == true }
        assertEquals(true to 1.75f, saved()?.isWeeklyOvertime to saved()?.weeklyPayRate)
    }

    /**
     * Forces an exact 1080 by 1920 measure and layout, because a RecyclerView creates child rows
     * only once it has been laid out.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** Opens the settings screen from the dashboard, taps its [row] and returns the screen that opens. */
    private inline fun <reified T : Fragment> settingsRow(main: BottomNavigationActivity, row: Int): T {
        val cells = ArrayList<View>()
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view?.findViewsWithText(cells, LocalizedLabels.translate("settings"), View.FIND_VIEWS_WITH_TEXT); cells.isNotEmpty() }
        cells.first().performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is SettingsFragment && it.view != null } }
        main.supportFragmentManager.fragments.first { it is SettingsFragment }.requireView().findViewById<View>(row).performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return main.supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    @Test
    fun aTimeZoneSearchedAndPickedOnTheTimeOptionsIsSavedOnTheServer() {
        val main = mainScreen()
        val options = settingsRow<TimeOptionsFragment>(main, R.id.status_row).requireView()
        // A click listener on txtEdit shows the loaded options have been bound.
        waitFor { options.findViewById<View>(R.id.txtEdit).hasOnClickListeners() }
        // A fixed time zone without one opens the picker.
        options.findViewById<View>(R.id.nav_row).findViewById<CompoundButton>(R.id.toggle_switch).isChecked = true
        // The picker is built with the very intent the options screen started, so its extras are
        // the same.
        val started = shadowOf(main).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(TimeZoneActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        all(picker.window.decorView).filterIsInstance<EditText>().first().setText("Berlin")
        val list = all(picker.window.decorView).filterIsInstance<RecyclerView>().first()
        // Each round moves the looper clock on 100 ms so delayed search work runs, then lays the
        // list out so result rows appear.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); layOut(list); list.childCount > 0 }
        list.getChildAt(0).performClick()
        // Robolectric does not carry results between activities built separately, so the picker's
        // result is handed to the main screen here.
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        options.findViewById<View>(R.id.txtEdit).performClick()
        val saved = { BackendServer.state.timeOptions.getValue(ann.currentCompany!!) }
        waitFor { saved().timezoneCity == "Berlin" }
        // Expects the fixed flag, the city and the region as the server stored them.
        assertEquals(listOf(true, "Berlin", "Europe"), listOf(saved().isFixedTimezone, saved().timezoneCity, saved().timezoneCountry))
    }

    @Test
    fun aTimeZoneSearchWhoseCallFailsKeepsTheAppRunning() {
        mainScreen()
        val picker = Robolectric.buildActivity(TimeZoneActivity::class.java).setup().get()
        val search = all(picker.window.decorView).filterIsInstance<EditText>().first()
        // The connection to the server drops while the keyword is searched.
        val crashes = crashesWhileTheServerAnswers({ _, _ -> MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) }) { crashes ->
            search.setText("Berlin")
            // Ends early once a crash is recorded; otherwise waits the full 3 seconds for the
            // failed search to play out.
            waitFor(3) { crashes.isNotEmpty() }
        }
        // The crash list is the failure message, so any crash shows up in the report.
        assertTrue(crashes.toString(), crashes.isEmpty())
        // Once the server answers again, a new search finds the zone.
        search.setText("Berli")
        val list = all(picker.window.decorView).filterIsInstance<RecyclerView>().first()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); layOut(list); list.childCount > 0 }
        assertTrue(list.childCount > 0)
    }

    @Test
    fun theCompanyIsHandedToTheAdminPickedOnTransferOwnership() {
        // Registered into ann's company so the transfer list has someone to offer.
        val admin = BackendServer.registerUser("ada.dialogs@example.com", "secret-123", "Ada Admin", 1, ann.currentCompany)
        val company = settingsRow<CompanySettingsFragment>(mainScreen(), R.id.settings_row)
        val labels = ArrayList<View>()
        // The label's parent row carries the click handler; polling continues until one such row
        // is clickable.
        waitFor { company.requireView().findViewsWithText(labels, LocalizedLabels.translate("transfer_ownership"), View.FIND_VIEWS_WITH_TEXT); labels.any { (it.parent as View).hasOnClickListeners() } }
        labels.map { it.parent as View }.first { it.hasOnClickListeners() }.performClick()
        waitFor { company.childFragmentManager.fragments.any { it is TransferOwnershipFragment && it.view != null } }
        val screen = company.childFragmentManager.fragments.first { it is TransferOwnershipFragment }.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { layOut(list); list.childCount > 0 }
        val time = SystemClock.uptimeMillis()
        // A touch at (10, 10) after layout lands on the first row, which must be the admin, the
        // only other member.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(screen.findViewById<View>(R.id.actionButton).isEnabled)
        screen.findViewById<View>(R.id.actionButton).performClick()
        // The password prompt is the latest dialog once the action is tapped.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.passwordInput).setText("secret-123")
        dialog.findViewById<View>(R.id.okButton).performClick()
        val serverCompany = BackendServer.state.company(BackendServer.state.account("ann.dialogs@example.com")!!)
        waitFor { serverCompany.userId == admin.id }
        assertEquals(admin.id, serverCompany.userId)
        // Gives ownership back to ann so later tests in this class still act as owner.
        serverCompany.userId = ann.id!!
    }

    @Test
    fun theCompanysOvertimeSettingsOpenItsPublicHolidaysWithTheCountryTheServerHolds() {
        // Sets the server's holiday country so the holidays screen has a country to show.
        BackendServer.state.companySettings.getValue(ann.currentCompany!!).apply { publicHolidayCountryId = 187; publicHolidayCountryName = "United States" }
        val fragment = OvertimeSettingsFragment.create()
        mainScreen().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.requireBinding().txtStartDay.text.isNotEmpty() }
        fragment.requireBinding().publicHolidays.txtCountry.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is PublicHolidaysFragment && it.isResumed } }
        val holidays = fragment.childFragmentManager.fragments.first { it is PublicHolidaysFragment }.requireView()
        waitFor { all(holidays).any { it is TextView && it.text.toString() == "United States" } }
        // isShown also requires the view and its parents to be visible, not just present.
        assertTrue(all(holidays).any { it is TextView && it.text.toString() == "United States" && it.isShown })
    }

    @Test
    fun aPublicHolidaysScreenBackFromTheBackStackShowsAFailedLoadOnce() {
        BackendServer.state.companySettings.getValue(ann.currentCompany!!).apply { publicHolidayCountryId = 187; publicHolidayCountryName = "United States" }
        val fragment = OvertimeSettingsFragment.create()
        mainScreen().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.requireBinding().txtStartDay.text.isNotEmpty() }
        // The country row, tapped again below the open holidays, puts the first holidays screen on the back stack.
        repeat(2) { fragment.requireBinding().publicHolidays.txtCountry.performClick(); waitFor(3) { false } }
        // Counted before the failure window so only toasts from the pop are measured.
        val toasts = ShadowToast.shownToastCount()
        crashesWhileTheServerAnswers({ request, routes ->
            if (request.path!!.contains("public-holidays/")) MockResponse().setResponseCode(500).setBody("Holidays unavailable")
            else routes.dispatch(request)
        }) {
            // Popping brings back the first holidays screen, which loads again and gets the
            // failure.
            fragment.childFragmentManager.popBackStackImmediate()
            waitFor(3) { false }
        }
        assertEquals("Holidays unavailable", ShadowToast.getTextOfLatestToast())
        // One new toast means the failed load is reported once, not repeated.
        assertEquals(1, ShadowToast.shownToastCount() - toasts)
    }

    @Test
    fun aCountryPickedOnTheSelectCountryScreenIsSavedAndItsHolidaysShow() {
        val company = ann.currentCompany!!
        BackendServer.state.companySettings.getValue(company).apply { publicHolidayCountryId = 187; publicHolidayCountryName = "United States" }
        // Seeds a holiday named Midsummer Eve for this company, which the test expects to appear
        // once the second country is picked.
        stubs.backend.TeamRoutes.holidays.add(tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.HolidayRaw(
            BackendServer.state.nextId(), null, "custom", "Midsummer Eve", "2026-06-19", 2026, 166, "", company, "2026-06-19"))
        val fragment = OvertimeSettingsFragment.create()
        mainScreen().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.requireBinding().txtStartDay.text.isNotEmpty() }
        fragment.requireBinding().publicHolidays.txtCountry.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is PublicHolidaysFragment && it.isResumed } }
        val holidays = fragment.childFragmentManager.fragments.first { it is PublicHolidaysFragment }
        // The first child of the country selector opens the country list.
        holidays.requireView().findViewById<View>(R.id.countrySelectView).let { (it as ViewGroup).getChildAt(0) }.performClick()
        waitFor { holidays.childFragmentManager.fragments.any { it is SelectHolidaysCountryFragment && it.view != null } }
        val select = holidays.childFragmentManager.fragments.first { it is SelectHolidaysCountryFragment }.requireView()
        val list = select.findViewById<View>(R.id.countriesList).findViewById<RecyclerView>(R.id.list)
        // Lays out on each round until exactly the two countries are bound.
        waitFor { layOut(list); list.childCount == 2 }
        assertEquals(listOf("United States", "Sweden"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        // Taps the second row, Sweden, and then confirms with txtEdit.
        list.getChildAt(1).performClick()
        select.findViewById<View>(R.id.txtEdit).performClick()
        waitFor { all(holidays.requireView()).any { it is TextView && it.text.toString() == "Midsummer Eve" } }
        // The server must now hold the picked country's id, 166 here, and the select screen must
        // have closed.
        assertEquals(166, BackendServer.state.companySettings.getValue(company).publicHolidayCountryId)
        assertTrue(all(holidays.requireView().findViewById(R.id.countrySelectView)).any { it is TextView && it.text.toString() == "Sweden" })
        assertFalse(holidays.childFragmentManager.fragments.any { it is SelectHolidaysCountryFragment })
    }

    @Test
    fun theSettingsScreensCompanyRowsOpenOvertimePayrollBreakPreferencesAndJobCodes() {
        val main = mainScreen()
        // Opening overtime also opens the settings screen, which stays in the manager, so its
        // other rows can then be tapped in turn.
        settingsRow<OvertimeSettingsFragment>(main, R.id.name_row)
        val settings = main.supportFragmentManager.fragments.first { it is SettingsFragment }.requireView()
        listOf(R.id.count_row to PayrollSettingsFragment::class.java, R.id.logo_row to JaltaLorFragment::class.java,
            R.id.icon_row to JobsFragment::class.java).forEach { (row, screen) ->
            assertTrue(settings.findViewById<View>(row).isShown)
            settings.findViewById<View>(row).performClick()
            waitFor { main.supportFragmentManager.fragments.any { screen.isInstance(it) && it.view != null } }
            assertTrue(main.supportFragmentManager.fragments.any { screen.isInstance(it) && it.view != null })
        }
    }

    @Test
    fun aBreakTypeSavedWhileTheBreakPreferencesPauseAndResumeIsKept() {
        val bea = BackendServer.registerUser("bea.dialogs@example.com", "secret-123", "Bea Breaks")
        // bea starts with break rule 1 and type 1, so a saved type of 2 shows the picker moved.
        BackendServer.state.companySettings.getValue(bea.currentCompany!!).apply { breakRule = 1; breakType = 1 }
        val main = mainScreen("bea.dialogs@example.com")
        val breaks = settingsRow<JaltaLorFragment>(main, R.id.logo_row)
        val root = breaks.requireView()
        // The height is AT_MOST so the root takes its natural height, and the layout and bitmap
        // below use that height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        // A tap on the lower part of the type picker moves it to the next type (the picker scrolls as it is drawn).
        val picker = root.findViewById<View>(R.id.typePicker)
        val time = SystemClock.uptimeMillis()
        // Taps at five sixths of the picker's height; for a 600 px picker that is y = 500.
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, picker.height * 5f / 6, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, picker.height * 5f / 6, 0))
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, root.measuredHeight, android.graphics.Bitmap.Config.ARGB_8888))
        // Three rounds of 500 ms and a draw let the picker's scroll run and settle before saving.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); root.draw(canvas) }
        root.findViewById<View>(R.id.btnSave).performClick()
        // The screen pauses and resumes while the save is on its way.
        main.supportFragmentManager.beginTransaction().setMaxLifecycle(breaks, androidx.lifecycle.Lifecycle.State.STARTED).commitNow()
        main.supportFragmentManager.beginTransaction().setMaxLifecycle(breaks, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow()
        // Read from the app's local settings, showing the save kept the new type through the pause
        // and resume.
        waitFor { app.dao.CompanyRepository().getCompanySettings()?.breakType == 2 }
        assertEquals(2, app.dao.CompanyRepository().getCompanySettings()!!.breakType)
    }

    @Test
    fun aNewCompanysOwnerFindsItsHolidayCountryOnThePublicHolidaysAndCanChangeIt() {
        BackendServer.registerUser("hal.dialogs@example.com", "secret-123", "Hal Holidays")
        val overtime = settingsRow<OvertimeSettingsFragment>(mainScreen("hal.dialogs@example.com"), R.id.name_row)
        waitFor { overtime.requireBinding().txtStartDay.text.isNotEmpty() }
        // A new company's rates come back as these defaults: 1.5, 2.0, 2.0 and 1.5.
        assertEquals(listOf("1.5", "2.0", "2.0", "1.5"), with(overtime.requireBinding()) {
            listOf(saturdays.payRateEditText, sundays.payRateEditText, publicHolidays.payRateEditText, nightShift.payRateEditText).map { it.text.toString() } })
        overtime.requireBinding().publicHolidays.txtCountry.performClick()
        waitFor { overtime.childFragmentManager.fragments.any { it is PublicHolidaysFragment && it.isResumed } }
        val holidays = overtime.childFragmentManager.fragments.first { it is PublicHolidaysFragment }
        val selector = holidays.requireView().findViewById<ViewGroup>(R.id.countrySelectView)
        // A new owner's selector shows United States before any change is made.
        waitFor { all(selector).any { it is TextView && it.text.toString() == "United States" } }
        selector.getChildAt(0).performClick()
        waitFor { holidays.childFragmentManager.fragments.any { it is SelectHolidaysCountryFragment && it.view != null } }
        assertTrue(holidays.childFragmentManager.fragments.any { it is SelectHolidaysCountryFragment && it.view != null })
    }
}
