package tech.branozo.atto

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkManagerImpl
import forgotpassword.ForgotPasswordFragment
import forgotpassword.ResetPasswordSuccessFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import tech.branozo.atto.ui.auth.createaccount.presentation.CreateAccountActivity
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.auth.resetPassword.ResetPasswordActivity
import tech.branozo.atto.ui.auth.signup.SignUpActivity

/**
 * Sign-up sends the e-mail and moves on to account creation; the login screen's forgot-password
 * link sends a reset request; the errors the code and the server give.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpAndResetTest {
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            System.setProperty("java.vm.name", "Dalvik")
            BackendServer.registerUser("ria.reset@example.com", "secret-123", "Ria Reset")
        }
    }

    private fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    private fun nextStarted(from: Activity, seconds: Int = 10): Intent? {
        var intent: Intent? = null
        waitFor(seconds) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    private fun signUp(email: String): SignUpActivity {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.scroll_form_input_field).text = email
        activity.findViewById<View>(R.id.scroll_form_primary_button).performClick()
        return activity
    }

    /** Opens the forgot-password screen from the login screen and asks for a reset. */
    private fun requestReset(email: String): ForgotPasswordFragment {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.cancelButton).performClick()
        val intent = nextStarted(login)!!
        assertEquals(ResetPasswordActivity::class.java.name, intent.component!!.className)
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get() as FragmentActivity
        val fragment = reset.supportFragmentManager.fragments.filterIsInstance<ForgotPasswordFragment>().single()
        fragment.requireView().findViewById<TextView>(R.id.dialogInput).text = email
        fragment.requireView().findViewById<View>(R.id.dialogNegativeButton).performClick()
        return fragment
    }

    @Test
    fun signUpSendsTheEmailAndOpensAccountCreation() {
        val activity = signUp("noa.signup@example.com")
        val intent = nextStarted(activity)
        assertNotNull(intent)
        assertEquals(CreateAccountActivity::class.java.name, intent!!.component!!.className)
        val token = intent.getStringExtra("token")!!
        assertEquals("noa.signup@example.com", intent.getStringExtra("email"))
        assertEquals("noa.signup@example.com", BackendServer.state.signUps[token])
    }

    @Test
    fun emptyEmailOnSignUpShowsTheCodesErrorAndSendsNothing() {
        val activity = signUp("  ")
        val label = activity.findViewById<TextView>(R.id.scroll_form_label_view)
        assertEquals(View.VISIBLE, label.visibility)
        assertTrue(label.text.isNotEmpty())
        assertNull(nextStarted(activity, 1))
    }

    @Test
    fun forgotPasswordSendsAResetRequestAndShowsTheSuccessScreen() {
        val fragment = requestReset("ria.reset@example.com")
        assertTrue(waitFor { fragment.childFragmentManager.fragments.any { it is ResetPasswordSuccessFragment } })
    }

    @Test
    fun resetForAnUnknownEmailShowsTheServersMessage() {
        val fragment = requestReset("nobody.reset@example.com")
        val error = fragment.requireView().findViewById<TextView>(R.id.dialogError)
        assertTrue(waitFor { error.visibility == View.VISIBLE && error.text.isNotEmpty() })
        assertEquals("We can't find a user with that e-mail address.", error.text.toString())
        assertTrue(fragment.childFragmentManager.fragments.none { it is ResetPasswordSuccessFragment })
    }
}
