/*
 * Delivers pushes to AttoFirebaseMessagingService while the main screen is open, and checks the
 * result in the UI. openMainScreen logs in through LoginActivity and builds
 * BottomNavigationActivity, optionally with the intent from a posted notification. It records
 * every ActivityController in opened, so leaveTheApp can tear them all down after each test. The
 * shift tests reset androidx.startup, post a push through handleIntent, and read the notification
 * from the shadow NotificationManager. The logout test sends a data message from another thread
 * and waits for the walkthrough screen to start.
 */
package tech.branozo.atto

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import java.time.LocalDate
import org.junit.After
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
import stubs.backend.ShiftRoutes
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.services.AttoFirebaseMessagingService
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.scheduling.shiftdetails.presentation.ShiftDetailsFragment
import tech.branozo.atto.ui.walkthrough.WalkthroughActivity

/** Pushes that reach the open main screen: a shift push's notification opens the shift, a logout push signs out. */
@RunWith(RobolectricTestRunner::class)
class PushEventsTest {
    companion object {
        lateinit var una: Users

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            una = BackendServer.registerUser("una.pushevents@example.com", "secret-123", "Una Events")
        }
    }

    /** Every screen a test opens is closed after it, so the process is in the background for the next test. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun leaveTheApp() {
        // Each controller is paused, stopped and destroyed. The looper then runs one second of
        // clock, so lifecycle callbacks and delayed posts finish before WorkManager is cleared.
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        WorkManagerImpl.setDelegate(null)
    }

    /**
     * Idles first and then checks, advancing the clock by 200 ms per round. It returns whether
     * check passed within 10 seconds, so callers can assertTrue on the result.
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

    private fun openMainScreen(intent: android.content.Intent? = null): BottomNavigationActivity {
        // The login controller goes into opened as well, so no screen is left resumed after the
        // test.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().also { opened += it }.get()
        login.findViewById<TextView>(R.id.emailEditText).text = "una.pushevents@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(waitFor { shadowOf(login).nextStartedActivity != null })
        return Robolectric.buildActivity(BottomNavigationActivity::class.java, intent).setup().also { opened += it }.get()
    }

    @Test
    fun aShiftPushsNotificationOpensThatShiftsDetails() {
        ShiftRoutes.shifts.add(ShiftRoutes.Shift("una-1", una.currentCompany!!, una.uid, LocalDate.now().plusDays(1), "06:00", "07:30", null, published = true))
        // Robolectric creates no manifest providers, and androidx.startup's AppInitializer keeps the first test's app.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // After sInstance is cleared, installing InitializationProvider makes androidx.startup run
        // its initializers again against this test's application.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        openMainScreen()
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
        // handleIntent takes the raw FCM intent. gcm.notification.title becomes the notification
        // title, and the shifts JSON names the stored shift's id. The details screen is expected
        // to show the stored shift's times rather than the times in this JSON.
        service.handleIntent(android.content.Intent().putExtra("type", "SHIFT_PUBLISHED").putExtra("gcm.notification.title", "New shift")
            .putExtra("shifts", """[{"id":"una-1","startTime":"2030-01-01 06:00:00","endTime":"2030-01-01 07:30:00"}]"""))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == "New shift" }

        // The notification's content intent becomes the main screen's launch intent, as if the
        // notification had been tapped.
        val main = openMainScreen(shadowOf(posted.contentIntent).savedIntent)

        // Collects fragments recursively through each child fragment manager, so a details
        // fragment nested inside another fragment is still found.
        fun fragments(host: List<Fragment>): List<Fragment> = host + host.flatMap { fragments(it.childFragmentManager.fragments) }
        val details = { fragments(main.supportFragmentManager.fragments).firstOrNull { it is ShiftDetailsFragment }?.view?.findViewById<TextView>(R.id.shiftDetailsText) }
        assertTrue(waitFor { details()?.text?.contains("06:00 - 07:30") == true })
    }

    @Test
    fun aShiftPushWithAnEmptyShiftListStillPostsItsNotification() {
        // Same startup reset as in the previous test. Here the shift list is empty, and only the
        // posting of the notification is checked.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        openMainScreen()
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()
        service.handleIntent(android.content.Intent().putExtra("type", "SHIFT_DELETED").putExtra("gcm.notification.title", "Shift removed").putExtra("shifts", "[]"))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(manager).allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Shift removed" })
    }

    @Test
    fun aLogoutPushWhileTheMainScreenIsOpenSignsTheUserOut() {
        val main = openMainScreen()
        val service = Robolectric.buildService(AttoFirebaseMessagingService::class.java).create().get()

        // Firebase delivers data messages off the main thread.
        kotlin.concurrent.thread { service.onMessageReceived(RemoteMessage.Builder("atto@fcm.googleapis.com").setData(mapOf("type" to "logout")).build()) }.join()

        // join makes onMessageReceived finish before polling starts. The poll then idles the main
        // looper until the main screen starts WalkthroughActivity.
        assertTrue(waitFor { shadowOf(main).nextStartedActivity?.component?.className == WalkthroughActivity::class.java.name })
    }
}
