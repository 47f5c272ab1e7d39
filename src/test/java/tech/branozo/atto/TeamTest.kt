package tech.branozo.atto

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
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
import stubs.backend.TeamRoutes
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity

/**
 * Team management against the stand-in backend: an owner invites people by e-mail from the
 * invite screen; the server keeps the invite in the team list, or answers with the errors the
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class TeamTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("team-owner@example.com", "secret-123", "Tess Owner")
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs the owner in through the login screen and opens the main screen. */
    private fun loginAsOwner(): BottomNavigationActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.emailEditText).text = "team-owner@example.com"
        login.findViewById<TextView>(R.id.passwordEditPassword).text = "secret-123"
        login.findViewById<View>(R.id.submitButton).performClick()
        waitFor { shadowOf(login).nextStartedActivity != null }
        return Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
    }

    /** Opens the invite screen, types [email] into its first row and taps Send. */
    private fun invite(email: String): Fragment {
        val activity = loginAsOwner()
        // The screen's class is internal to the app module: made as InviteEmployeesFragment.createInstance does.
        val fragment = Class.forName("invite2.InviteEmployeesFragment").getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = android.os.Bundle()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val row = fragment.requireView().findViewById<EditText>(R.id.emailEditText)
        row.setText(email)
        fragment.requireView().findViewById<View>(R.id.toolbar).findViewById<View>(R.id.addButton).performClick()
        return fragment
    }

    private fun invitedEmails() = synchronized(BackendServer) { TeamRoutes.invites.map { it.email } }

    @Test
    fun anInvitedEmployeeIsKeptByTheServer() {
        invite("new-hire@example.com")
        waitFor { "new-hire@example.com" in invitedEmails() }
        assertTrue("new-hire@example.com" in invitedEmails())
    }

    @Test
    fun anInvalidAddressShowsTheServersError() {
        val fragment = invite("not-an-address")
        val error = fragment.requireView().findViewById<TextView>(R.id.titleText)
        waitFor { error.visibility == View.VISIBLE && error.text.contains("not a valid") }
        assertEquals("not-an-address is not a valid e-mail address.\n", error.text.toString())
        assertTrue("not-an-address" !in invitedEmails())
    }
}
