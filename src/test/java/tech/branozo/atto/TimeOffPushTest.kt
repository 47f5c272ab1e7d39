/*
 * Checks that a time-off push arriving while the main screen is open posts a system notification,
 * and that tapping it would open the main screen with the request id. The member logs in, the
 * androidx.startup provider is run again for this test's application, and the main screen is built
 * and kept in a field. The push goes straight to handleIntent on a service that Robolectric
 * builds, and the notification is read back from the shadow NotificationManager. After the test,
 * leaveTheApp pauses and stops the screen so the process lifecycle is left stopped for the next
 * test.
 */
package tech.branozo.atto

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import tech.branozo.atto.services.AttoFirebaseMessagingService
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * Time-off request pushes (new request, approved, rejected) are shown while the app is on screen:
 * Firebase hands them to AttoFirebaseMessagingService.handleIntent with the data keys as extras
 * (the intent has no action here: Firebase's own dispatch needs FirebaseApp, which is not set up).
 */
@RunWith(RobolectricTestRunner::class)
class TimeOffPushTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("tina.timeoffpush@example.com", "secret-123", "Tina Push")
        }
    }

    /**
     * Kept so leaveTheApp can pause and stop the activity after the test; it is still null if the
     * test failed before building it.
     */
    private var main: ActivityController<BottomNavigationActivity>? = null

    @After
    fun leaveTheApp() {
        // The main screen goes to the background, so the process lifecycle is no longer started.
        main?.pause()?.stop()
        // Advancing the clock by a second lets lifecycle callbacks that were posted with a delay
        // run before the next test starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Clears the statically held WorkManager so the next test's application gets its own.
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Unlike a plain idle, idleFor moves the looper clock forward 200 ms on each try, so delayed
     * messages run too; it gives up after 10 seconds of real time.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 10_000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (check()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun aTimeOffRequestPushWhileTheAppIsOpenPostsANotificationThatOpensTheMainScreen() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "tina.timeoffpush@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(waitFor { shadowOf(login as Activity).nextStartedActivity != null })
        // Robolectric creates no manifest providers, and androidx.startup's AppInitializer is a process
        // singleton that keeps the first test's app: run the manifest's startup provider afresh for this app.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // setup runs create, start and resume, so the app is in the foreground when the push
        // arrives.
        main = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup()

        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
        // The gcm.notification.* extras carry the title and body that the assertions below look
        // for, and the type and request id travel as plain data keys.
        service.handleIntent(Intent().putExtra("type", "REQUEST_RECEIVED")
            .putExtra("time_off_request_id", "req-42").putExtra("gcm.notification.title", "Time off request")
            .putExtra("gcm.notification.body", "Tom asked for May 4 - May 6"))

        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single fails if there is no notification with this title, or more than one.
        val posted = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "Time off request" }
        assertEquals("Tom asked for May 4 - May 6", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the intent inside the PendingIntent, so the test can check where a tap
        // leads and that the request id travels along.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(BottomNavigationActivity::class.java.name, tap.component!!.className)
        assertEquals("req-42", tap.getStringExtra("time_off_request_id"))
    }
}
