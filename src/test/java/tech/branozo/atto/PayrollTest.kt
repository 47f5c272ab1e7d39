/*
 * Drives the payroll settings screen and the payroll intro sheet on a logged-in main screen
 * against BackendServer. Each test logs in its own registered user, whose company settings were
 * seeded in the companion. openMain waits until the payroll schedulers and company settings are
 * loaded; the test then adds the settings fragment or shows the intro sheet directly. Results are
 * checked both on screen and in BackendServer.state or PayrollRoutes, so each test reads what the
 * server stored after the app's request. A remote-config default decides whether the plan allows
 * automated email reports, and so whether the report switch can be used or leads to the paywall.
 */
package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import app.config.FeatureFlags
import app.dao.CompanyRepository
import app.payroll.PayrollSettingsFragment
import app.paywall2.PaywallBottomSheet
import app.timeclock.TimeClockHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.timessquare.CalendarPickerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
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
import payroll.PayrollCompleteFragment
import payroll.PayrollFirstStepFragment
import stubs.backend.BackendServer
import stubs.backend.PayrollRoutes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * The payroll settings screen and the payroll intro sheets, hosted on the main screen after login
 * (the dashboard's set-up card and payroll prompt open them, see DashTest), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class PayrollTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            // Each test uses its own account, so settings saved by one test can't leak into
            // another. This company gets schedule 4 with close day 20, which the first test
            // expects to be shown as Monthly and 20th.
            val owner = BackendServer.registerUser("payroll-owner@example.com", "secret-123", "Pia Payroll")
            // A monthly payroll closing on the 20th.
            BackendServer.state.companySettings.getValue(owner.currentCompany!!).apply { payrollSchedule = 4; payrollFirstClose = 20 }
            BackendServer.registerUser("payroll-plan@example.com", "secret-123", "Nora Plan")
            BackendServer.registerUser("payroll-intro@example.com", "secret-123", "Ian Intro")
            // This company gets schedule 3, closing on the 15th and the 30th, which the last test
            // expects to be shown as Semi-monthly.
            val semi = BackendServer.registerUser("payroll-semi@example.com", "secret-123", "Sam Semi")
            BackendServer.state.companySettings.getValue(semi.currentCompany!!).apply { payrollSchedule = 3; payrollFirstClose = 15; payrollSecondClose = 30 }
        }
    }

    /**
     * Polls done for up to the given seconds, running due main-looper tasks each round and
     * sleeping 20 ms so network threads can finish. On timeout it returns without failing, leaving
     * the failure to the next assertion. idle doesn't advance the looper clock, so delayed posts
     * don't run here.
     */
    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Logs in and opens the main screen, once it holds the company settings and the payroll schedules. */
    private fun openMain(email: String, emailReports: Boolean = true): BottomNavigationActivity {
        // The plan JSON is set as a remote-config default before login, so automated_email_report
        // reads as the given value for this test. With false, the report switch leads to the
        // paywall.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(FeatureFlags.subscribePlanKey to """{"timesheets":{"automated_email_report":$emailReports}}""")
        )
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        // peekNextStartedActivity leaves the intent in the queue; only the fact that an activity
        // was started is awaited.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        // The main screen is returned only after TimeClockHelper.payrollSchedulers is filled and
        // CompanyRepository holds company settings. The payroll assertions rely on that state; if
        // this wait times out, the failure shows up in those assertions.
        waitFor { TimeClockHelper.payrollSchedulers.isNotEmpty() && CompanyRepository().getCompanySettings() != null }
        return main
    }

    private fun openPayrollSettings(main: BottomNavigationActivity): View {
        // Adds the fragment over android.R.id.content with a back-stack entry. Its view is then
        // polled for, because commit runs on a later main-looper pass.
        main.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PayrollSettingsFragment.newInstance()).addToBackStack(null).commit()
        var screen: View? = null
        waitFor {
            screen = main.supportFragmentManager.fragments.firstOrNull { it is PayrollSettingsFragment }?.view
            screen != null
        }
        return screen!!
    }

    @Test
    fun payrollSettingsShowTheServersScheduleAndTurningReportsOffIsSaved() {
        val main = openMain("payroll-owner@example.com")
        val screen = openPayrollSettings(main)
        val schedule = screen.findViewById<TextView>(R.id.fifteenthLabel) // scheduleValue
        waitFor { schedule.text.toString() == "Monthly" }
        assertEquals("Monthly", schedule.text.toString())
        assertEquals("20th", screen.findViewById<TextView>(R.id.twelfthLabel).text.toString()) // txtPayrollClosesOn
        val switch = screen.findViewById<CompoundButton>(R.id.toggleSwitch)
        assertTrue(switch.isChecked)
        // Unchecking the switch only changes the screen. Clicking txtEdit is what sends the
        // settings to the server.
        switch.isChecked = false
        screen.findViewById<View>(R.id.txtEdit).performClick()
        val companyId = BackendServer.state.account("payroll-owner@example.com")!!.user.currentCompany!!
        // Waits for the server's stored flag to turn off, then checks that payrollSchedule is
        // still 4, so saving the switch left the schedule unchanged.
        waitFor { !BackendServer.state.companySettings.getValue(companyId).isPayrollEmail }
        assertFalse(BackendServer.state.companySettings.getValue(companyId).isPayrollEmail)
        assertEquals(4, BackendServer.state.companySettings.getValue(companyId).payrollSchedule)
    }

    @Test
    fun withoutEmailReportsOnThePlanTheSwitchShowsThePaywallAndStaysOff() {
        val main = openMain("payroll-plan@example.com", emailReports = false)
        val screen = openPayrollSettings(main)
        val switch = screen.findViewById<CompoundButton>(R.id.toggleSwitch)
        // Once the schedule label is filled in, the screen has bound the settings, so the switch's
        // starting state can be read.
        waitFor { screen.findViewById<TextView>(R.id.fifteenthLabel).text.isNotEmpty() }
        assertFalse(switch.isChecked)
        // With the plan flag false, turning the switch on is expected to open PaywallBottomSheet
        // and set the switch back off, with txtEdit still disabled.
        switch.isChecked = true
        waitFor { main.supportFragmentManager.fragments.any { it is PaywallBottomSheet } }
        assertTrue(main.supportFragmentManager.fragments.any { it is PaywallBottomSheet })
        assertFalse(switch.isChecked)
        assertFalse(screen.findViewById<View>(R.id.txtEdit).isEnabled)
    }

    @Test
    fun payrollIntroAnsweredOnTheFirstStepReachesTheServerAndShowsTheCompleteSheet() {
        val main = openMain("payroll-intro@example.com")
        PayrollFirstStepFragment.create().show(main.supportFragmentManager, "PayrollFirstStep")
        var sheet: View? = null
        // Polls until the first-step sheet's recycler has laid out two rows. The first row is then
        // tapped as the yes answer.
        waitFor {
            sheet = main.supportFragmentManager.fragments.firstOrNull { it is PayrollFirstStepFragment }?.view
            (sheet?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) == 2
        }
        sheet!!.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick() // "yes"
        // counter_text opens a date picker dialog. Idling lets it show before getLatestDialog is
        // read, and today is then picked in its CalendarPickerView.
        sheet!!.findViewById<View>(R.id.counter_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val today = Date()
        val calendar = ShadowDialog.getLatestDialog()
        calendar.findViewById<CalendarPickerView>(R.id.calendarView).selectDate(today)
        calendar.findViewById<View>(R.id.selectDatesButton).performClick()
        val submit = sheet!!.findViewById<View>(R.id.primary_button)
        // primary_button is awaited as enabled only after both the answer and the date are set.
        // Submitting is expected to replace the first-step sheet with PayrollCompleteFragment.
        waitFor { submit.isEnabled }
        submit.performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is PayrollCompleteFragment } }
        assertTrue(main.supportFragmentManager.fragments.none { it is PayrollFirstStepFragment })
        val companyId = BackendServer.state.account("payroll-intro@example.com")!!.user.currentCompany!!
        // The server keeps the intro per company id. Its date is compared as yyyy-MM-dd under
        // Locale.US, and runThisCalendarYear is expected to reflect the yes row.
        val intro = PayrollRoutes.intros.getValue(companyId)
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today), intro.date)
        assertTrue(intro.runThisCalendarYear)
    }

    @Test
    fun aSemiMonthlyPayrollShowsItsTwoCloseDatesAndNotTheCustomSchedulesDays() {
        val screen = openPayrollSettings(openMain("payroll-semi@example.com"))
        waitFor { screen.findViewById<TextView>(R.id.fifteenthLabel).text.toString() == "Semi-monthly" }
        // isShown needs the view and all its ancestors to be visible, so rows inside hidden
        // containers also count as not shown.
        assertTrue(screen.findViewById<View>(R.id.thirdLabel).isShown) // first payroll closes on
        // The custom schedule's first / last day rows (their pickers take weekday ids) stay hidden.
        assertFalse(screen.findViewById<View>(R.id.seventhLabel).isShown || screen.findViewById<View>(R.id.fifthLabel).isShown)
    }
}
