/*
 * Drives the deep-link entry screen under Robolectric. Each test first logs a registered user in
 * through the login screen against the BackendServer. It then builds DeepLinkActivity with a VIEW
 * intent and checks which activity it starts and that it finishes itself. The backend and the user
 * are set up once for the class, so both tests log in the same account. The WorkManager delegate
 * is cleared after each test.
 */
package tech.branozo.atto

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tech.branozo.atto.activities.DeepLinkActivity
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/** A link to the app (handed over by Airbridge) opens the main screen on the tab its path names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("fay.link@example.com", "secret-123", "Fay Link")
        }
    }

    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    /**
     * Polls [check] until it holds or [seconds] pass, and moves the main looper's clock forward
     * 200 ms each round so that posted and delayed work runs. It returns false on timeout, and
     * callers hand that result to assertTrue.
     */
    private fun waitFor(seconds: Int = 15, check: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (check()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** Logs Fay in through the login screen, then closes it. */
    private fun logIn() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = controller.get()
        login.findViewById<TextView>(R.id.emailEditText).text = "fay.link@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        // Any started activity counts as the sign that the login went through. The login screen is
        // then paused, stopped and destroyed so it is not left running during the test.
        assertTrue(waitFor { shadowOf(login).nextStartedActivity != null })
        controller.pause().stop().destroy()
    }

    @Test
    fun aTimesheetsLinkOpensTheMainScreenOnTheTimesheetsTab() {
        logIn()

        // Only the first path segment is checked: for /timesheets/12 the path extra must be
        // "timesheets", and the trailing 12 is not asserted.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://atto.example/timesheets/12"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        val next = shadowOf(deepLink).nextStartedActivity
        assertEquals(BottomNavigationActivity::class.java.name, next.component?.className)
        assertEquals("timesheets", next.getStringExtra("path"))
        assertTrue(deepLink.isFinishing)
    }

    @Test
    fun aLinkWithNoPathOpensTheMainScreen() {
        logIn()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://atto.example/"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // With an empty path only the target class is checked. No path extra is asserted.
        assertEquals(BottomNavigationActivity::class.java.name, shadowOf(deepLink).nextStartedActivity?.component?.className)
        assertTrue(deepLink.isFinishing)
    }
}
