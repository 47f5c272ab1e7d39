/*
 * Drives the sign-up, account-creation and password-reset screens in Robolectric against the local
 * BackendServer. Each test checks both the screen that a step opens and the state the server
 * records. The helpers chain together: signUp fills and submits the e-mail form. openCreateAccount
 * takes the Intent that this submission starts, checks its extras against the server's recorded
 * sign-ups and builds the creation screen. requestReset reaches the forgot-password fragment
 * through the login screen. Every wait goes through waitFor, which idles the main looper between
 * polls so that callbacks posted there are delivered.
 */
package tech.branozo.atto

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.config.FeatureFlags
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import tech.branozo.atto.ui.auth.createaccount.presentation.CreateAccountActivity
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.auth.resetPassword.ResetPasswordActivity
import tech.branozo.atto.ui.auth.signup.SignUpActivity
import tech.branozo.atto.ui.accountSetup.getStarted.GetStartedActivity
import ui.createaccount.CreateAccountFragment

/**
 * Sign-up sends the e-mail and moves on to account creation, which registers the company account
 * and leads the new owner into its set-up; the login screen's forgot-password
 * link sends a reset request; the errors the code and the server give.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpAndResetTest {
    /**
     * Runs after every test, so the App built for the next test does not find the WorkManager set
     * up by the one before.
     */
    @After
    fun releaseWorkManager() = WorkManagerImpl.setDelegate(null)

    companion object {
        // Runs once, before any test: the server must be up and the property set before any screen
        // sends a request.
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.start()
            // Set after the server starts and before any Activity is built, so response callbacks
            // land on the main looper that waitFor idles.
            System.setProperty("java.vm.name", "Dalvik")
            // Gives the successful reset test a known address. The unknown-address test depends on
            // its own address never being registered.
            BackendServer.registerUser("ria.reset@example.com", "secret-123", "Ria Reset")
        }
    }

    /**
     * Polls done until it returns true or the deadline passes, and idles the main looper before
     * each check so that posted work runs. The 1000L keeps the arithmetic in Long, so the default
     * gives now + 10 000 ms. The final done() after the loop still counts a condition met just as
     * time ran out.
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

    private fun nextStarted(from: Activity, seconds: Int = 10): Intent? {
        var intent: Intent? = null
        // nextStartedActivity removes the Intent from the shadow's queue, so it is kept here
        // inside the predicate. A second read would return the following start or null. The helper
        // returns null if nothing starts in time.
        waitFor(seconds) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        return intent
    }

    /**
     * Returns right after the tap without waiting. Callers then wait for the next started Activity
     * or check the error label themselves.
     */
    private fun signUp(email: String): SignUpActivity {
        val activity = Robolectric.buildActivity(SignUpActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.scroll_form_input_field).text = email
        activity.findViewById<View>(R.id.scroll_form_primary_button).performClick()
        return activity
    }

    /** Opens the forgot-password screen from the login screen and asks for a reset. */
    private fun requestReset(email: String): ForgotPasswordFragment {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The tap must start ResetPasswordActivity, which the next two lines check before that
        // screen is built from the same Intent.
        login.findViewById<View>(R.id.cancelButton).performClick()
        val intent = nextStarted(login)!!
        assertEquals(ResetPasswordActivity::class.java.name, intent.component!!.className)
        // The cast gives access to supportFragmentManager. single() fails the test if the screen
        // holds no ForgotPasswordFragment or more than one.
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get() as FragmentActivity
        val fragment = reset.supportFragmentManager.fragments.filterIsInstance<ForgotPasswordFragment>().single()
        fragment.requireView().findViewById<TextView>(R.id.dialogInput).text = email
        // Tapping dialogNegativeButton submits the address. The fragment is returned at once, and
        // each caller waits for the response in its own way.
        fragment.requireView().findViewById<View>(R.id.dialogNegativeButton).performClick()
        return fragment
    }

    /** Opens account creation from sign-up and waits for the country list (the phone prefix). */
    private fun openCreateAccount(email: String): CreateAccountFragment {
        val intent = nextStarted(signUp(email))
        assertNotNull(intent)
        assertEquals(CreateAccountActivity::class.java.name, intent!!.component!!.className)
        assertEquals(email, intent.getStringExtra("email"))
        // Proves the sign-up reached the server: the Intent's token extra must key an entry in the
        // server's signUps map that holds the same address.
        assertEquals(email, BackendServer.state.signUps[intent.getStringExtra("token")!!])
        val activity = Robolectric.buildActivity(CreateAccountActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CreateAccountFragment>().single()
        // The country list arrives asynchronously. Waiting until extraText ends with +1 ensures
        // the phone prefix is in place before the test types a number and submits.
        assertTrue(waitFor { fragment.binding.extraText.text.toString().endsWith("+1") })
        return fragment
    }

    @Test
    fun aNewUserSignsUpCreatesTheCompanyAccountAndIsLedIntoItsSetUp() {
        // The full path: the typed fields, the industry pick, the checkbox and the submit must
        // produce a server account with the typed name and password, a token that maps to it, and
        // a start of GetStartedActivity.
        val fragment = openCreateAccount("noa.signup@example.com")
        with(fragment.binding) {
            assertEquals("noa.signup@example.com", bodyText.text.toString())
            fullNameEditText.setText("Noa Newman")
            passwordEditText.setText("new-secret-1")
            confirmPasswordEditText.setText("new-secret-1")
            inputFour.setText("2015550123")
            // The industry picker: the first option.
            subtitleText.performClick()
            val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.industryList)
            // Robolectric does not lay out the dialog's list on its own. Measuring it at exactly
            // 800 px wide and at most 1600 px high, then laying it out, binds the rows, so that
            // findViewHolderForAdapterPosition(0) is not null.
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 800, 1600)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertEquals("Construction", subtitleText.text.toString())
            checkBox.isChecked = true
            secondaryButton.performClick()
        }
        val setUp = nextStarted(fragment.requireActivity())
        assertEquals(GetStartedActivity::class.java.name, setUp!!.component!!.className)
        val account = BackendServer.state.account("noa.signup@example.com")!!
        assertEquals("Noa Newman", account.user.name)
        assertEquals("new-secret-1", account.password)
        // === checks identity: the token the app kept in FeatureFlags must key the very account
        // object the server created, not just an equal one.
        assertTrue(BackendServer.state.tokens[FeatureFlags.token] === account)
        // Building GetStartedActivity from the captured Intent checks that set-up opens for the
        // new account without throwing.
        Robolectric.buildActivity(GetStartedActivity::class.java, setUp).setup()
    }

    @Test
    fun createAccountShowsTheFieldErrorsAndSendsNothing() {
        // Two short, mismatched passwords and four untouched fields. Every input must carry an
        // error, and neither an Activity start nor a server account may follow.
        val fragment = openCreateAccount("ivy.invalid@example.com")
        with(fragment.binding) {
            passwordEditText.setText("short")
            confirmPasswordEditText.setText("other")
            secondaryButton.performClick()
            assertNotNull(fullNameEditText.error)
            assertNotNull(passwordEditText.error)
            assertNotNull(confirmPasswordEditText.error)
            assertNotNull(inputFour.error)
            assertNotNull(checkBox.error)
        }
        // A one-second wait is enough for this negative check and keeps the test short.
        assertNull(nextStarted(fragment.requireActivity(), 1))
        assertNull(BackendServer.state.account("ivy.invalid@example.com"))
    }

    @Test
    fun emptyEmailOnSignUpShowsTheCodesErrorAndSendsNothing() {
        // Two spaces rather than an empty string, so a blank address must be rejected just like an
        // empty one.
        val activity = signUp("  ")
        val label = activity.findViewById<TextView>(R.id.scroll_form_label_view)
        assertEquals(View.VISIBLE, label.visibility)
        assertTrue(label.text.isNotEmpty())
        assertNull(nextStarted(activity, 1))
    }

    @Test
    fun forgotPasswordSendsAResetRequestAndShowsTheSuccessScreen() {
        val fragment = requestReset("ria.reset@example.com")
        // Success is seen through a ResetPasswordSuccessFragment added to the forgot-password
        // fragment's children, not through a new Activity.
        assertTrue(waitFor { fragment.childFragmentManager.fragments.any { it is ResetPasswordSuccessFragment } })
    }

    @Test
    fun resetForAnUnknownEmailShowsTheServersMessage() {
        // No account exists for this address, so the server's error text must appear verbatim in
        // dialogError and no success fragment may be added.
        val fragment = requestReset("nobody.reset@example.com")
        val error = fragment.requireView().findViewById<TextView>(R.id.dialogError)
        assertTrue(waitFor { error.visibility == View.VISIBLE && error.text.isNotEmpty() })
        assertEquals("We can't find a user with that e-mail address.", error.text.toString())
        assertTrue(fragment.childFragmentManager.fragments.none { it is ResetPasswordSuccessFragment })
    }

    @Test
    fun theConfirmationScreenNamesTheAddressAndContinueOpensLogin() {
        // The confirmation screen is built straight from an Intent that carries the email extra.
        // textView3 must contain that address, and btnContinue must start LoginActivity.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), tech.branozo.atto.ui.auth.confirmAccountActivity.ConfirmAccountActivity::class.java)
            .putExtra("email", "cora.confirm@example.com")
        val activity = Robolectric.buildActivity(tech.branozo.atto.ui.auth.confirmAccountActivity.ConfirmAccountActivity::class.java, intent).setup().get()
        assertTrue(activity.findViewById<TextView>(R.id.textView3).text.contains("cora.confirm@example.com"))
        activity.findViewById<View>(R.id.btnContinue).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(activity)!!.component!!.className)
    }
}
