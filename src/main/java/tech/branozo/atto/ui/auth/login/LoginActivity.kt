/*
 * Runs the login screen: it fills the form with translated labels, checks the email and password
 * on the device, then asks AuthViewModel to log in and reacts to each AuthState it publishes by
 * opening the permissions, account setup or main screen. initViews builds the view binding and
 * wires every listener, attemptLogin validates the input and starts the request, and handleState
 * handles each result. Small helpers restyle the two input fields and their leftIcon and
 * rightIcon. The binding is usable only between initViews and onDestroy.
 */
package tech.branozo.atto.ui.auth.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import auth.AuthState
import auth.AuthViewModel
import base.BaseActivity
import co.ab180.airbridge.Airbridge
import app.ui.binding.DialogInputBinding
import app.extensions.hideView
import app.extensions.showView
import app.extensions.setVisibleWhen as visibleWhen
import app.config.LocalizedLabels
import app.config.LocationPermissions
import app.config.RoleNames
import app.timeclock.TimeClockHelper
import helpers.UserSession
import java.util.regex.Pattern
import javax.inject.Inject
import app.res.DrawableRes
import app.res.ResourceIds2
import app.res.StringRes
import utils.KeyboardUtils
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.accountSetup.getStarted.GetStartedActivity
import tech.branozo.atto.ui.auth.resetPassword.ResetPasswordActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.permissions.AllowPermissionsActivity
import app.ui.viewstyle.ViewStyles

class LoginActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily, so viewModelFactory must already be injected by the time of the first
     * access, which is the observe call at the end of initViews.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java]
    }

    private var _binding: DialogInputBinding? = null
    /**
     * Throws a NullPointerException if read before initViews or after onDestroy has cleared the
     * backing field.
     */
    private val binding: DialogInputBinding get() = _binding!!

    override fun initViews() {
        _binding = DialogInputBinding.inflate(layoutInflater)
        setContentView(binding.root)

        KeyboardUtils.configureWindow(window, this, StringRes.statusBarColor)

        binding.apply {
            emailEditText.hint = LocalizedLabels.translateId(ResourceIds2.emailHint)
            passwordEditPassword.hint = LocalizedLabels.translateId(ResourceIds2.passwordHint)
            submitButton.text = LocalizedLabels.translateId(ResourceIds2.login)
            messageText.text = LocalizedLabels.translateId(ResourceIds2.loginMessage)
            cancelButton.text = LocalizedLabels.translateId(ResourceIds2.forgotPassword)
            hintText.text = LocalizedLabels.translateId(ResourceIds2.loginHint)
        }

        // Returning false leaves the event unconsumed, so the keyboard's default Done handling
        // still runs. This path skips the network check made by the submit button, but
        // attemptLogin checks the network itself.
        binding.passwordEditPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) attemptLogin()
            false
        }

        // With no network, this shows the networkUnavailable message without running field
        // validation. attemptLogin repeats the check with a different label.
        binding.submitButton.setOnClickListener { view ->
            if (!App.isNetworkAvailable()) {
                showError(LocalizedLabels.translateId(ResourceIds2.networkUnavailable))
            } else {
                attemptLogin()
            }
        }

        binding.cancelButton.setOnClickListener {
            startActivity(Intent(this, ResetPasswordActivity::class.java))
        }

        // Any edit clears the error styling and hides the icon, including an icon that was showing
        // the valid mark.
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) { hideEmailError() }
        })

        binding.passwordEditPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) { hidePasswordError() }
        })

        viewModel.state.observe(this) { handleState(it) }
    }

    private fun attemptLogin() {
        // Both fields are always checked before ok is read, so a single tap marks each field as
        // valid or in error.
        var ok = true

        if (!isValidEmail(binding.emailEditText.text.toString().trim())) {
            showEmailError(); ok = false
        } else {
            markEmailValid()
        }

        // The isEmpty test is already covered by the length test: the trimmed password needs at
        // least 8 characters, so " abc1234 " trims to 7 characters and is rejected.
        if (binding.passwordEditPassword.text.toString().trim().isEmpty() || binding.passwordEditPassword.text.toString().trim().length < 8) {
            showPasswordError(); ok = false
        } else {
            markPasswordValid()
        }

        // Runs even when the fields failed. The no-connection message wins, and showError then
        // marks both fields as errors.
        if (!App.isNetworkAvailable()) {
            showError(LocalizedLabels.translateId(ResourceIds2.noInternetConnection))
        } else if (ok) {
            // The button stays disabled until handleState re-enables it on the next emitted state.
            binding.submitButton.isEnabled = false
            binding.progressBar.showView()

            // Whether the location permissions needed on this Android version are granted
            val isLocationPerm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                LocationPermissions.hasFineLocation(this) &&
                        LocationPermissions.hasBackgroundLocation(this)
            } else {
                // On older versions, coarse location is also required, and all three checks must
                // pass.
                LocationPermissions.hasFineLocation(this) &&
                        LocationPermissions.hasCoarseLocation(this) &&
                        LocationPermissions.hasBackgroundLocation(this)
            }
            // Sends the same trimmed values that were validated, along with the permission flag.
            viewModel.login(
                binding.emailEditText.text.toString().trim(),
                binding.passwordEditPassword.text.toString().trim(),
                isLocationPerm
            )
        }
    }

    private fun handleState(state: AuthState) {
        // Every state first hides the spinner and error text and re-enables the button. The
        // branches below then apply their own changes on top of this reset, for example a
        // ProgressBar state can show the spinner again.
        binding.progressBar.hideView()
        binding.errorText.visibleWhen { false }
        enableLoginButton()

        when (state) {
            is AuthState.Idle -> {
                // Idle marks both fields as errors.
                showFieldErrors()
                binding.progressBar.hideView()
            }
            is AuthState.Error -> {
                showError(state.message)
            }

            is AuthState.PermissionRequest -> {
                openAllowPermissions(state.isLocationTrackingEnabled)
            }

            is AuthState.AccountSetup -> {
                val intent = Intent(this, GetStartedActivity::class.java).apply {
                    putExtra("accountSetupSteps", state.accountSetupSteps)
                    putExtra("isLocationTrackingEnabled", state.isLocationTrackingEnabled)
                    // Clearing the task removes this screen from the back stack, so Back cannot
                    // return to login.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
            }
            is AuthState.Done -> {
                markPasswordValid()
            }
            is AuthState.Navigate -> {
                // When state.user is null, the email and id are set to null.
                val user = Airbridge.currentUser
                user.email = state.user?.email
                user.id = state.user?.uid
                // The owner check from UserSession takes priority. Otherwise a missing user or
                // roleId falls back to 0 before the role name lookup.
                val role = if (UserSession.isOwner()) "Owner" else RoleNames.getRoleName(state.user?.roleId ?: 0)
                Airbridge.trackEvent(
                    "airbridge.user.signin",
                    label = role,
                )

                openBottomNavigation()
            }

            is AuthState.ProgressBar -> {
                if (state.state) {
                    binding.progressBar.showView()
                } else {
                    binding.progressBar.hideView()
                }
            }

        }
    }

    private fun isValidEmail(email: String): Boolean =
        Pattern.compile("^[\\w-']+(\\.[\\w-']+)*@([\\w\\-]+\\.)+[A-Z]{2,20}$", Pattern.CASE_INSENSITIVE)
            .matcher(email).matches()

    private fun openAllowPermissions(isLocationTrackingEnabled: Boolean?) {
        val bundle = Bundle()
        // The extra is added only when the value is non-null, so the receiving screen sees no key
        // rather than a default.
        isLocationTrackingEnabled?.let {
            bundle.putBoolean("isLocationTrackingEnabled", it)
        }
        val intent = Intent(this, AllowPermissionsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtras(bundle)
        }
        startActivity(intent)
    }

   private fun openBottomNavigation() {
       TimeClockHelper.launchActivity(this, BottomNavigationActivity::class.java)
    }

    private fun enableLoginButton() { binding.submitButton.isEnabled = true }
    private fun showFieldErrors() { showEmailError(); showPasswordError() }

    /**
     * Hiding sets the icon to GONE, while the mark*Valid helpers only swap the drawable and leave
     * visibility unchanged. The valid icon therefore appears only where the icon is already
     * visible.
     */
    private fun hideEmailError() {
        ViewStyles.styleEditText(binding.emailEditText, false, this)
        binding.leftIcon.visibility = View.GONE
    }
    private fun hidePasswordError() {
        ViewStyles.styleEditText(binding.passwordEditPassword, false, this)
        binding.rightIcon.visibility = View.GONE
    }

    /**
     * leftIcon belongs to the email field and rightIcon to the password field, and every helper
     * below keeps that pairing.
     */
    private fun showEmailError() {
        ViewStyles.styleEditText(binding.emailEditText, true, this)
        binding.leftIcon.visibility = View.VISIBLE
        binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.icError))
    }
    private fun showPasswordError() {
        ViewStyles.styleEditText(binding.passwordEditPassword, true, this)
        binding.rightIcon.visibility = View.VISIBLE
        binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.icError))
    }
    private fun markEmailValid() {
        ViewStyles.styleEditText(binding.emailEditText, false, this)
        binding.leftIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.icValid))
    }
    private fun markPasswordValid() {
        ViewStyles.styleEditText(binding.passwordEditPassword, false, this)
        binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.icValid))
    }

    /**
     * Whatever caused the message, both fields are marked as errors.
     */
    fun showError(message: String) {
        binding.errorText.visibleWhen { true }
        binding.errorText.text = message
        showEmailError()
        showPasswordError()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference so the view tree is not held after destruction. Any later binding
        // access will throw.
        _binding = null
    }
}
