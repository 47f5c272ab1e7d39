/*
 * Exercises the reminders screen, reached from the dashboard's settings cell, against
 * BackendServer, a WorkManager test driver and Robolectric's shadow AlarmManager. logIn grants
 * location access, drives the login screen and builds the main screen from the intent it starts.
 * It then installs a synchronous test WorkManager, so enqueued work runs only when runWork marks
 * its delay and constraints as met. Switches are checked through their effects: settings stored on
 * the server after the sync work runs, a clock_out alarm removed or set, and the notification
 * posted when an alarm's PendingIntent is sent. Each test logs in its own account seeded in the
 * companion.
 */
package tech.branozo.atto

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.config.LocalizedLabels
import app.dao.TimeSheetStore
import app.dashboard.DashboardFragment
import app.res.ResourceIds
import app.res.ResourceIds2
import app.settings.view.RemindersFragment
import app.timeclock2.TimeClockFragment
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import stubs.backend.BackendServer
import tech.branozo.atto.application.App
import tech.branozo.atto.services.AttoFirebaseMessagingService
import tech.branozo.atto.shiftsalarms.broadcastreceivers.ShiftAlarmReceiver
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.settings.SettingsFragment

/**
 * Reminders, opened from settings: the clock-out reminder switch is saved to the server and sets the
 * alarm, whose firing reminds a clocked-in member; the shift switch plans the alarm of the next shift.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("rita@reminders.example", "remind-123", "Rita Remind")
            // Cleo clocks in from the time clock tab (a paid plan, as the clock asks).
            val cleo = BackendServer.registerUser("cleo@reminders.example", "remind-123", "Cleo Remind")
            BackendServer.state.companies.getValue(cleo.currentCompany!!).isSubscribed = true
            BackendServer.state.userSettings.getValue(cleo.id!!).isLocationTrackingEnabled = true
            // Sam is reminded 15 minutes before a shift starts.
            val sam = BackendServer.registerUser("sam@reminders.example", "remind-123", "Sam Remind")
            // The time is in HH:mm:ss form; the shift test expects the alarm to trigger exactly
            // this long before the start.
            BackendServer.state.userSettings.getValue(sam.id!!).shiftBeforeStartTime = "00:15:00"
            // Ned has no clock-in reminder time.
            val ned = BackendServer.registerUser("ned@reminders.example", "remind-123", "Ned Remind")
            BackendServer.state.userSettings.getValue(ned.id!!).reminders.clockinReminder = ""
        }
    }

    /**
     * Runs due main-looper tasks, then checks, sleeping 20 ms between rounds, and returns false
     * after the given seconds. It doesn't advance the looper clock.
     */
    private fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Set by logIn and read by every other helper, so logIn has to run first in each test.
     */
    private lateinit var main: BottomNavigationActivity

    /** Logs in through the login screen and opens the main screen it starts. */
    private fun logIn(email: String) {
        val app = RuntimeEnvironment.getApplication()
        // Location services are turned on and fine, coarse and background location permissions are
        // granted before any screen is built.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "remind-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        // The started intent is kept and passed on, so the main screen starts with whatever extras
        // the login attached.
        assertTrue(waitUntil { shadowOf(login as Activity).nextStartedActivity?.also { next = it } != null })
        main = Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
        // Runs after the main screen is set up. The delegate is cleared, then a test instance
        // using the app's worker factory and a SynchronousExecutor is installed, so work enqueued
        // after this point waits for the test driver.
        WorkManagerImpl.setDelegate(null)
        WorkManagerTestInitHelper.initializeTestWorkManager(main, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())
        // Makes exact-alarm scheduling report as allowed for the rest of the test.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    /** Dashboard -> Settings -> the reminders row; returns the reminders screen. */
    private fun openReminders(): View {
        val cells = ArrayList<View>()
        // Polls the dashboard for a view showing the translated settings label. The list is
        // cleared each round because findViewsWithText appends to it.
        assertTrue(waitUntil {
            cells.clear()
            main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view
                ?.findViewsWithText(cells, LocalizedLabels.translate("settings"), View.FIND_VIEWS_WITH_TEXT)
            cells.isNotEmpty()
        })
        cells.first().performClick()
        var settings: View? = null
        assertTrue(waitUntil { main.supportFragmentManager.fragments.firstOrNull { it is SettingsFragment }?.view?.also { settings = it } != null })
        // note_row is the settings row that opens RemindersFragment, as the wait on the next line
        // checks.
        settings!!.findViewById<View>(R.id.note_row).performClick()
        var reminders: View? = null
        assertTrue(waitUntil { main.supportFragmentManager.fragments.firstOrNull { it is RemindersFragment }?.view?.also { reminders = it } != null })
        return reminders!!
    }

    /**
     * Looks up the switch with id ResourceIds.listPageSwitcher inside the given reminder row.
     */
    private fun switchOf(reminders: View, row: Int) = reminders.findViewById<View>(row).findViewById<CompoundButton>(ResourceIds.listPageSwitcher)

    private fun alarms() = shadowOf(main.getSystemService(AlarmManager::class.java))

    /** Runs the unique work [name] that is waiting, as the device would once its delay is over. */
    private fun runWork(name: String) {
        // Exactly one ENQUEUED run of the unique work is expected; single throws if there are none
        // or several.
        val work = WorkManager.getInstance(main).getWorkInfosForUniqueWork(name).get().single { it.state == WorkInfo.State.ENQUEUED }
        // Marking both the constraints and the initial delay as met lets the test driver run the
        // worker now on the synchronous executor. The next line then waits until it has SUCCEEDED.
        WorkManagerTestInitHelper.getTestDriver(main)!!.setAllConstraintsMet(work.id)
        WorkManagerTestInitHelper.getTestDriver(main)!!.setInitialDelayMet(work.id)
        assertTrue(waitUntil { WorkManager.getInstance(main).getWorkInfoById(work.id).get()!!.state == WorkInfo.State.SUCCEEDED })
    }

    /**
     * Returns the first notification whose EXTRA_TITLE equals title, or null if none has been
     * posted.
     */
    private fun notificationTitled(title: String): Notification? =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }

    @Test
    fun clockOutReminderSwitchIsSavedToTheServerAndSetsTheAlarm() {
        logIn("rita@reminders.example")
        val clockOut = switchOf(openReminders(), ResourceIds.remindersSwitchTwo)
        assertTrue(clockOut.isChecked)

        // An alarm counts as the clock-out alarm when its PendingIntent's saved intent has the
        // action clock_out.
        fun clockOutAlarmSet() = alarms().scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == "clock_out" }
        // Turning the switch off removes the alarm at once. The server change waits until the
        // sync-user-settings work runs.
        clockOut.performClick()
        assertFalse(clockOutAlarmSet())
        runWork("sync-user-settings")
        val userId = BackendServer.state.account("rita@reminders.example")!!.user.id
        // The worker only enqueues the call, so the server has it a moment after the work succeeds.
        assertTrue(waitUntil { !BackendServer.state.userSettings[userId]!!.reminders.clockoutReminderCheck })

        // Turning it back on sets the clock_out alarm again right away, without running the work.
        clockOut.performClick()
        assertTrue(clockOutAlarmSet())
    }

    @Test
    fun remindersOpenForAMemberWithoutAClockInReminderTime() {
        logIn("ned@reminders.example")
        assertTrue(switchOf(openReminders(), ResourceIds.remindersSwitchOne).isChecked)
    }

    @Test
    fun theClockOutAlarmRemindsAClockedInMemberAtTheReminderTime() {
        // The reminder is set to the current minute, on a working day; a fresh minute leaves time to get there.
        if (Calendar.getInstance().get(Calendar.SECOND) > 20) Thread.sleep((61 - Calendar.getInstance().get(Calendar.SECOND)) * 1000L)
        // If more than 20 s of the minute have passed, the line above sleeps 61 minus the current
        // second. For example, at second 45 it sleeps 16 s and wakes at second 1 of the next
        // minute. now is that minute in HH:mm form.
        val now = SimpleDateFormat("HH:mm", Locale.US).format(Date())
        val userId = BackendServer.state.account("cleo@reminders.example")!!.user.id!!
        // Saturday and Sunday are also made working days, so the reminder applies whatever day the
        // test runs on.
        BackendServer.state.userSettings.getValue(userId).reminders.apply {
            clockoutReminder = now
            workingDaySaturday = true
            workingDaySunday = true
        }
        logIn("cleo@reminders.example")
        // The time clock tab's icon clocks the member in. The open time sheet is then expected to
        // have status 0.
        main.supportFragmentManager.fragments.filterIsInstance<TimeClockFragment>().single().requireView().findViewById<View>(R.id.icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, TimeSheetStore().getOpenTimeSheet()?.status)

        val clockOut = switchOf(openReminders(), ResourceIds.remindersSwitchTwo)
        // Switching off and on again sets the clock_out alarm anew, now that the member is clocked
        // in and the reminder time is this minute. single requires exactly one such alarm.
        clockOut.performClick()
        clockOut.performClick()
        val alarm = alarms().scheduledAlarms.single { shadowOf(it.operation).savedIntent.action == "clock_out" }
        // Sending the PendingIntent fires the alarm as AlarmManager would. The translated
        // clock_out_reminder notification is then expected to be posted.
        alarm.operation!!.send()

        assertTrue(waitUntil { notificationTitled(LocalizedLabels.translate("clock_out_reminder")) != null })
    }

    @Test
    fun theShiftSwitchSetsTheAlarmOfTheNextShiftWhichRemindsBeforeItStarts() {
        logIn("sam@reminders.example")
        // A published shift reaches the device by push.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val start = Date(System.currentTimeMillis() + 24 * 3600 * 1000L)
        // The start is one day ahead and the end 8 hours later, both formatted in the device's
        // zone, with alarmStatus NO_ALARM.
        val shifts = """[{"id":"shift-5","startTime":"${format.format(start)}","endTime":"${format.format(Date(start.time + 8 * 3600 * 1000L))}","alarmStatus":"NO_ALARM"}]"""
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("atto@fcm.googleapis.com").setData(mapOf("type" to "SHIFT_PUBLISHED", "shifts" to shifts)).build())
        assertTrue(waitUntil { runBlocking { service.upcomingShiftsRepository.getAllShifts() }.any { it.id == "shift-5" } })

        val shiftSwitch = switchOf(openReminders(), ResourceIds.remindersSwitchFive)
        assertFalse(shiftSwitch.isChecked)
        // Turning the shift switch on enqueues shift-alarm-worker. runWork then runs it, and that
        // is expected to set the ShiftAlarmReceiver alarm.
        shiftSwitch.performClick()
        runWork("shift-alarm-worker")

        val alarm = alarms().scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == ShiftAlarmReceiver::class.java.name }
        // The expected trigger re-parses the formatted start, which drops the milliseconds, and
        // subtracts 15 minutes. For example, a start of 09:30:00 gives 09:15:00.
        assertEquals(format.parse(format.format(start))!!.time - 15 * 60 * 1000L, alarm.triggerAtTime)
        alarm.operation!!.send()
        // Sending that alarm is expected to post a notification titled with the translated
        // shiftBeforeStartTitle resource.
        assertTrue(waitUntil { notificationTitled(LocalizedLabels.translateId(ResourceIds2.shiftBeforeStartTitle)) != null })
    }
}
