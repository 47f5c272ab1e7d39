/*
 * Collects an email address and submits it through AuthViewModel to start sign-up. A submit, from
 * the button or the keyboard's Done action, checks connectivity, then validation, then shows
 * progress and calls the view model. Two LiveData streams report back. A sign-up response logs
 * analytics and opens the next screen. A UI error message shows the error on the field and
 * re-enables the button.
 */
package tech.branozo.atto.ui.auth.signup

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.timeclock.TimeClockHelper
import app.extensions.hideView
import app.extensions.showInfoSnackbar
import app.extensions.showView
import app.ui.binding.ScrollFormBinding2
import auth.AuthViewModel
import base.BaseActivity
import co.ab180.airbridge.Airbridge
import com.google.android.material.snackbar.Snackbar
import signup.email.bindEmailField
import signup.email.validateEmail
import tech.branozo.atto.R
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.auth.confirmAccountActivity.ConfirmAccountActivity
import tech.branozo.atto.ui.auth.createaccount.presentation.CreateAccountActivity
import tech.branozo.atto.ui.auth.login.LoginActivity
import tech.branozo.atto.ui.auth.models.createaccount.SignUpResponse
import utils.KeyboardUtils
import javax.inject.Inject

class SignUpActivity : BaseActivity() {

    lateinit var binding: ScrollFormBinding2

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access in onCreate, so viewModelFactory must already be injected by then.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java]
    }

    /**
     * Null until the first response arrives; after that it holds the trimmed input from then and
     * is passed as the second argument of later sign-up calls.
     */
    private var email: String? = null

    override fun onCreate() {
        binding = ScrollFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)
        KeyboardUtils.applyStatusBarColor(window, this, R.color.status_bar_background)

        binding.run {
            inputField.hint = LocalizedLabels.translateId(R.string.placeholder_email)
            primaryButton.text = LocalizedLabels.translateId(R.string.button_sign_up)

            primaryButton.setOnClickListener { onSubmitClicked(it) }
            secondaryButton.setOnClickListener { onLoginClicked(it) }
            inputField.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
            inputField.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onEmailFocusChanged(v, hasFocus) }
        }

        viewModel.run {
            // Null values are skipped, so only a real response triggers navigation.
            signUpResult.observe(this@SignUpActivity, Observer { it?.let(::handleSignUpResponse) })
            uiMessage.observe(this@SignUpActivity, Observer(::handleSignUpState))
        }
    }

    private fun onSubmitClicked(view: View) {
        attemptSignUp()
    }

    private fun onLoginClicked(view: View) {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    private fun onEditorAction(
        view: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                attemptSignUp()
            }
        }
        // Returning false leaves the action unconsumed, so the keyboard's default Done handling
        // still runs after the sign-up attempt.
        return false
    }

    private fun onEmailFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            bindEmailField(true)
        }
    }

    /**
     * Re-enables the button disabled in attemptSignUp. An empty token sends the user to account
     * confirmation with only the email. Any other token goes to account creation with the email,
     * token, country code and phone input state.
     */
    private fun handleSignUpResponse(response: SignUpResponse) {
        binding.primaryButton.isEnabled = true
        binding.progressBar.hideView()

        email = binding.inputField.text.toString().trim()
        TimeClockHelper.logAnalyticsEvent("sign_up", "sign_up")
        Airbridge.trackEvent("airbridge.user.signup")

        if (response.token.isEmpty()) {
            val intent = Intent(this, ConfirmAccountActivity::class.java).apply {
                putExtra("email", binding.inputField.text.toString().trim())
            }
            startActivity(intent)
        } else {
            val intent = Intent(this, CreateAccountActivity::class.java).apply {
                putExtra("email", binding.inputField.text.toString().trim())
                putExtra("token", response.token)
                putExtra("country_code", response.countryCode)
                putExtra("phone_input_state", response.phoneInputState)
            }
            startActivity(intent)
        }
    }

    private fun handleSignUpState(state: UiMessage) {
        binding.progressBar.hideView()
        // Success and other states only hide the progress bar; the button stays disabled until a
        // response or an error re-enables it.
        when (state) {
            is UiMessage.Success -> {
            }
            is UiMessage.Error -> {
                // A null description becomes an empty string, so the field still shows the title
                // followed by a newline.
                bindEmailField(false, "${state.title}\n${state.description ?: ""}")
                binding.primaryButton.isEnabled = true
            }
            else -> {
            }
        }
    }

    private fun attemptSignUp() {
        // Connectivity is checked before validation, so offline users see a snackbar rather than a
        // field error.
        if (!App.isNetworkAvailable) {
            showMessage(LocalizedLabels.translate("no_internet_connection"), null)
        } else {
            if (validateInput()) {
                binding.progressBar.showView()
                // Kept disabled while the request runs, so repeated taps cannot send duplicate
                // sign-up calls.
                binding.primaryButton.isEnabled = false

                viewModel.signUp(
                    binding.inputField.text.toString().trim(),
                    email
                )
            }
        }
    }

    private fun showMessage(message: String, actionText: String?) {
        showInfoSnackbar(
            context = this,
            parent = binding.root,
            title = message,
            subtitle = actionText,
            duration = Snackbar.LENGTH_SHORT,
        )
    }

    private fun validateInput(): Boolean {
        return validateEmail(LocalizedLabels.translateId(R.string.error_email_invalid))
    }
}
