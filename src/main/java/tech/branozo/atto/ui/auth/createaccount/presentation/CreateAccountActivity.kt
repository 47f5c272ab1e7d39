/*
 * Works in three stages. First, onCreate seeds the shared form from the intent and adds the step
 * host once. Next, a Success from CreateAccountViewModel.authStatus triggers AuthViewModel.login.
 * Last, the AuthState that login produces decides where the user goes next. Both view models are
 * activity-scoped, so fragments that ask through requireActivity() get these same instances.
 */
package tech.branozo.atto.ui.auth.createaccount.presentation

import android.content.Intent
import android.os.Bundle
import auth.AuthState
import auth.AuthViewModel
import tech.branozo.atto.ui.accountSetup.getStarted.GetStartedActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.config.FeatureFlags
import app.createaccount.AuthStatus
import app.createaccount.CreateAccountViewModel
import app.timeclock.TimeClockHelper
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.launch
import signup.PhoneInputState
import tech.branozo.atto.R
import tech.branozo.atto.ui.main.BottomNavigationActivity
import ui.createaccount.CreateAccountFragment

/**
 * Hosts the create-account steps; the steps share one view model scoped to this activity. Started
 * from sign-up with the extras email, token, country_code and phone_input_state, which seed the
 * form; a sign-up without a phone number gets the shorter steps of create_account_graph. Once the company account is registered, it is logged in as the login screen does (its company's data stored), then set-up or the main screen opens.
 */
class CreateAccountActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the injected factory is read only after AndroidInjection has set it.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[CreateAccountViewModel::class.java] }
    private val auth by lazy { ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because fragments restored there may already ask
        // for view models through the factory.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
        // Runs only on first creation. After recreation the view model still holds the form and
        // the fragment manager restores the host itself, so adding it again would stack a second
        // one.
        if (savedInstanceState == null) {
            val extras = intent.extras
            // With no extras the strings stay null and phoneInputState falls back to REQUIRED,
            // which picks the full CreateAccountFragment.
            viewModel.form.value = viewModel.form.value.copy(
                email = extras?.getString("email"),
                token = extras?.getString("token"),
                countryCode = extras?.getString("country_code"),
                phoneInputState = PhoneInputState.fromValue(extras?.getInt("phone_input_state", PhoneInputState.REQUIRED.value) ?: PhoneInputState.REQUIRED.value),
            )
            // Sign-up that asks for no phone number leads into the shorter flow, which has no phone field.
            val shortFlow = viewModel.form.value.phoneInputState == PhoneInputState.HIDDEN
            supportFragmentManager.beginTransaction()
                .add(R.id.createAccountHost, if (shortFlow) NavHostFragment.create(R.xml.create_account_graph) else CreateAccountFragment())
                .commit()
        }
        // AccountSetup opens set-up with NEW_TASK and CLEAR_TASK, which wipes this activity and
        // the sign-up screens from the back stack.
        auth.state.observe(this) { state ->
            if (state is AuthState.AccountSetup) startActivity(Intent(this, GetStartedActivity::class.java)
                .putExtra("accountSetupSteps", state.accountSetupSteps).putExtra("isLocationTrackingEnabled", state.isLocationTrackingEnabled)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            if (state is AuthState.Navigate) TimeClockHelper.launchActivity(this, BottomNavigationActivity::class.java)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every Success collected while started begins one login with the form's email and
                // password, using empty strings when either is null.
                viewModel.authStatus.collect { status ->
                    if (status is AuthStatus.Success) {
                        FeatureFlags.setCurrentUser(status.data.user)
                        // The new company's data (company, its settings, time options) reach the device as at login, which leads on.
                        auth.login(viewModel.form.value.email.orEmpty(), viewModel.form.value.password.orEmpty(), true)
                    }
                }
            }
        }
    }
}
