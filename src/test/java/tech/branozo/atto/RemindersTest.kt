package tech.branozo.atto

import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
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
import app.dashboard.DashboardFragment
import app.res.ResourceIds
import app.settings.view.RemindersFragment
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import stubs.backend.BackendServer
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.settings.SettingsFragment

/** Reminders: the clock-out reminder switch, opened from settings, is saved to the server and sets the alarm. */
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
        }
    }

    private fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun clockOutReminderSwitchIsSavedToTheServerAndSetsTheAlarm() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "rita@reminders.example"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "remind-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        var next: Intent? = null
        assertTrue(waitUntil { shadowOf(login as Activity).nextStartedActivity?.also { next = it } != null })
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, next).setup().get()
        WorkManagerImpl.setDelegate(null)
        WorkManagerTestInitHelper.initializeTestWorkManager(main, Configuration.Builder()
            .setWorkerFactory(App.instance.workerFactory).setExecutor(SynchronousExecutor()).build())

        val cells = ArrayList<View>()
        assertTrue(waitUntil {
            cells.clear()
            main.supportFragmentManager.fragments.firstOrNull { it is DashboardFragment }?.view
                ?.findViewsWithText(cells, LocalizedLabels.translate("settings"), View.FIND_VIEWS_WITH_TEXT)
            cells.isNotEmpty()
        })
        cells.first().performClick()
        var settings: View? = null
        assertTrue(waitUntil { main.supportFragmentManager.fragments.firstOrNull { it is SettingsFragment }?.view?.also { settings = it } != null })
        settings!!.findViewById<View>(R.id.note_row).performClick()
        var reminders: View? = null
        assertTrue(waitUntil { main.supportFragmentManager.fragments.firstOrNull { it is RemindersFragment }?.view?.also { reminders = it } != null })
        val clockOut = reminders!!.findViewById<View>(ResourceIds.remindersSwitchTwo).findViewById<CompoundButton>(ResourceIds.listPageSwitcher)
        assertTrue(clockOut.isChecked)

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(main.getSystemService(AlarmManager::class.java))
        fun clockOutAlarmSet() = alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == "clock_out" }
        clockOut.performClick()
        assertFalse(clockOutAlarmSet())
        val work = WorkManager.getInstance(main).getWorkInfosForUniqueWork("sync-user-settings").get().single()
        WorkManagerTestInitHelper.getTestDriver(main)!!.setAllConstraintsMet(work.id)
        WorkManagerTestInitHelper.getTestDriver(main)!!.setInitialDelayMet(work.id)
        val userId = BackendServer.state.account("rita@reminders.example")!!.user.id
        assertTrue(waitUntil { WorkManager.getInstance(main).getWorkInfoById(work.id).get()!!.state == WorkInfo.State.SUCCEEDED })
        assertFalse(BackendServer.state.userSettings[userId]!!.reminders.clockoutReminderCheck)

        clockOut.performClick()
        assertTrue(clockOutAlarmSet())
    }
}
