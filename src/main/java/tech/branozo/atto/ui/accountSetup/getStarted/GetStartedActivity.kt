/*
 * Shows the account-setup welcome screen and routes the user onward. setupViews fills the
 * localized texts and colours the user's first name. It wires the start button and observes the
 * setup view model's result. A success leads to the congrats screen, or to the permission screen
 * when location permissions or services still need attention. Every navigation finishes this
 * activity. The view model is built lazily from viewModelFactory, so that field must be set before
 * the first getViewModel call.
 */
package tech.branozo.atto.ui.accountSetup.getStarted

import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import app.ui.binding.LoadingFormBinding
import app.config.LocalizedLabels
import app.config.LocationPermissions
import tech.branozo.atto.R.color as CalendarColors
import app.extensions.hideView
import app.res.ResourceIds2
import app.common.resource.UiMessage
import app.setup.SetupViewModel
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.AccountSetupSteps
import tech.branozo.atto.ui.accountSetup.congrats.CongratsActivity
import tech.branozo.atto.ui.accountSetup.view.AccountSetupActivity
import tech.branozo.atto.ui.main.BottomNavigationActivity
import tech.branozo.atto.ui.permissions.AllowPermissionsActivity
import javax.inject.Inject

class GetStartedActivity : BaseActivity() {

    private fun getBinding() = binding!!
    private fun getViewModel() = viewModelLazy.value

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding: LoadingFormBinding? = null
    private val viewModelLazy =
        lazy { ViewModelProvider(this,viewModelFactory).get(SetupViewModel::class.java) }

    override fun setupViews() {
        binding = LoadingFormBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        // Both extras are read once and captured by the click and result lambdas. The setup steps
        // may be null and are passed on unchanged; the tracking flag defaults to false when
        // absent.
        val accountSetupStepsArg = intent.getParcelableExtra<AccountSetupSteps>("accountSetupSteps")
        val isLocationTrackingEnabled = intent.getBooleanExtra("isLocationTrackingEnabled", false)

        getBinding().messageText.setText(LocalizedLabels.translateId(ResourceIds2.no_companies_3))
        highlightUserName()

        getBinding().detailText.setText(LocalizedLabels.translateId(ResourceIds2.incomplete_profile_description_2))

        getBinding().submitButton.also {
            it.setOnClickListener { view -> onStartClicked(isLocationTrackingEnabled, accountSetupStepsArg, view) }
        }

        // Observing with this activity as owner stops delivery once it is destroyed; each result
        // arrives with the tracking flag read at setup.
        getViewModel().getSetupResultLiveData().observe(this, FunctionObserver<UiMessage> { onSetupResult(isLocationTrackingEnabled, it) })
    }
    private fun onSetupResult(isLocationTrackingEnabled: Boolean, result: UiMessage) {
            when(result) {
                is UiMessage.Success -> {
                    // setup succeeded, check whether location permissions still have to be granted
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 30
                        // On API 30 and later only foreground location is checked. Example:
                        // tracking on with no location permission gives !(false || false) = true,
                        // so the permission screen opens.
                        navigateNext(
                            !(!isLocationTrackingEnabled || LocationPermissions.hasLocation(this)),
                            isLocationTrackingEnabled
                        )
                    }
                    else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) { // 29
                        // On API 29 both foreground and background location must be granted, since
                        // && binds tighter than ||. Example: tracking on with foreground but no
                        // background gives !(false || false) = true.
                        navigateNext(
                            !(!isLocationTrackingEnabled || LocationPermissions.hasLocation(this) && LocationPermissions.hasBackgroundLocation(this)),
                            isLocationTrackingEnabled
                        )
                    }
                    else {
                        // Below API 29, location services being off opens the permission screen
                        // even with tracking disabled, because the services check sits outside the
                        // && term. Example: tracking off, services off gives false || true = true.
                        navigateNext(
                            isLocationTrackingEnabled && !LocationPermissions.hasLocation(this) || !LocationPermissions.isLocationServicesEnabled(this),
                            isLocationTrackingEnabled
                        )
                    }
                }
                else -> {
                    // Any non-success result only hides the progress bar and leaves the user on
                    // this screen.
                    getBinding().progressBar.hideView()
                }
            }
    }

    /**
     * False goes straight to congrats. True opens the permission screen, marked as coming from
     * account setup and carrying the tracking flag.
     */
    private fun navigateNext(resolvePermissions: Boolean, isLocationTrackingEnabled: Boolean) {
        if (!resolvePermissions) {
            startActivity(Intent(this, CongratsActivity::class.java))
            finish()
        } else {
            val intent = Intent(this, AllowPermissionsActivity::class.java)
            intent.putExtra("isLocationTrackingEnabled", isLocationTrackingEnabled)
            intent.putExtra("fromAccountSetup", true)
            startActivity(intent)
           finish()
        }
    }

    private fun onStartClicked(isLocationTrackingEnabled: Boolean, accountSetupSteps: AccountSetupSteps?, view: View?) {
        // Connectivity is read at tap time; offline, account setup is skipped and the main screen
        // opens.
        if (App.isNetworkAvailable) {
            val intent = Intent(this, AccountSetupActivity::class.java)
            intent.putExtra("isLocationTrackingEnabled", isLocationTrackingEnabled)
            intent.putExtra("accountSetupSteps", accountSetupSteps)
            startActivity(intent)
            finish()
        } else {
            startActivity(Intent(this, BottomNavigationActivity::class.java))
            finish()
        }
    }

    private fun highlightUserName() {
        // Only the text before the first space is kept, so "Ann Lee" becomes "Ann".
        val userName = getViewModel().getUserName().split(" ")[0]

        val messageText = LocalizedLabels.translateId(ResourceIds2.incomplete_1).replace("%name%", userName)

        val spannable = SpannableString(messageText)

        val start = messageText.indexOf(userName)
        // The span covers the name plus one following character, clamped to the text length.
        // Example: "Ann" at index 6 gives end 10; in a 9-character text the clamp makes it 9.
        val end = (start + userName.length + 1).coerceAtMost(messageText.length)
        val color = ContextCompat.getColor(this, CalendarColors.accent)
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        getBinding().footerText.text = spannable
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
