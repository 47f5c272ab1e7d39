/*
 * Runs the login and sign-up API calls and turns their results into UI state: `state` for login,
 * and `signUpResult` or `uiMessage` for sign-up. A successful login stores the user and token,
 * posts `Done`, and then requests init data. `onInitSuccess` copies that init data into
 * `FeatureFlags`, `LocalizedLabels` and the local company and settings stores. It then posts
 * exactly one of `AccountSetup`, `PermissionRequest` or `Navigate`. Login failures post `Idle`,
 * and for a 403 also an `Error`. The login and sign-up subscriptions are kept in `disposables`
 * until the ViewModel is cleared.
 */
package auth

import analytics.AnalyticsLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.AttoApiProvider
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.RoleNames
import app.timeclock.TimeClockHelper
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.dao.UserSettingsStore
import device.DeviceInfo
import events.ConnectivityEvent
import app.extensions.enqueueWithCallbacks
import app.extensions.parseDate
import app.extensions.subscribeSingleWithCallbacks
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Calendar
import retrofit2.HttpException
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.init.InitResponse
import tech.branozo.atto.network.models.ErrorResponse
import tech.branozo.atto.network.request.SignUpRequest
import tech.branozo.atto.ui.auth.models.createaccount.SignUpResponse
import tech.branozo.atto.ui.auth.models.login.LoginRequest
import tech.branozo.atto.ui.auth.models.login.LoginResponse

class AuthViewModel(
    private val localCompanyRepository: CompanyRepository,
    private val localUserSettingsRepository: UserSettingsStore,
    private val localUserRepository: PayrollStore,
) : BaseViewModel() {
    /**
     * Observers of `state` see a sequence during one successful login: `Done` first, then
     * `ProgressBar(false)` after init, then the final navigation decision.
     */
    val state = MutableLiveData<AuthState>()
    private val _signUpResult = MutableLiveData<SignUpResponse?>()
    val signUpResult: LiveData<SignUpResponse?>
        get() = _signUpResult

    /**
     * Holds the login and sign-up subscriptions so `onCleared` can dispose of them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // `clear()` disposes every subscription added so far, so their callbacks no longer run
        // after the ViewModel is cleared.
        disposables.clear()
    }

    /**
     * Sends the current language, platform, app version and device id and model with the
     * credentials. `skipLocationPrompt` is carried through to `onInitSuccess`, where it can
     * suppress the permission request.
     */
    fun login(email: String, password: String, skipLocationPrompt: Boolean) {
        try {
            disposables.add(
                subscribeSingleWithCallbacks(
                    AttoApiProvider.attoApi.login(
                        LoginRequest(
                            email,
                            password,
                            LocalizedLabels.getLanguage(),
                            "android",
                            "4.3.0",
                            DeviceInfo.deviceId,
                            DeviceInfo.deviceModel
                        )
                    ),
                    { response -> onLoginSuccess(skipLocationPrompt, response) },
                    { error -> onLoginFailure(error) }
                )
            )
        } catch (e: ConnectException) {
            // These catches only cover exceptions thrown while building or subscribing the call;
            // request failures go to `onLoginFailure` instead. Connect and timeout failures post
            // an offline `ConnectivityEvent` on the app event bus.
            App.getInstance().eventBus.post(ConnectivityEvent(false))
        } catch (e: SocketTimeoutException) {
            App.getInstance().eventBus.post(ConnectivityEvent(false))
        } catch (e: UnknownHostException) {
            Logger.e(e, TAG)
        } catch (e: IOException) {
            // This catch follows its subclasses `ConnectException`, `SocketTimeoutException` and
            // `UnknownHostException`; if it came first, it would take those cases and the
            // connectivity events would not be posted.
            Logger.e(e, TAG)
        } catch (e: IllegalStateException) {
            Logger.e(e, TAG)
        }
    }

    /**
     * A null password is passed to the request unchanged.
     */
    fun signUp(email: String, password: String?) {
        disposables.add(
            subscribeSingleWithCallbacks(
                AttoApiProvider.attoApi.signUp(SignUpRequest(email, password, "4.3.0")),
                { response ->
                    onSignUpSuccess(response)
                },
                { error -> onSignUpFailure(error) }
            )
        )
    }

    /**
     * Encapsulates the logic to be executed after a successful login.
     */
    private fun onLoginSuccess(skipLocationPrompt: Boolean, data: LoginResponse) {
        FeatureFlags.setCurrentUser(data.user)
        // `Done` is posted as soon as login succeeds, before init data arrives; the navigation
        // state comes later from `onInitSuccess`.
        state.value = AuthState.Done
        FeatureFlags.setToken(data.accessToken)
        DeviceInfo.sendPushToken()
        val user = data.user
        // Clearing before `updateUsers` replaces earlier locally stored data instead of merging
        // with it.
        localUserRepository.clearSettings()
        localUserRepository.updateUsers(user)
        FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
        // The analytics user is set only when the login response carries a role id.
        if (user.roleId != null) {
            AnalyticsLogger.setUser(
                user.uid,
                user.roleId!!
            )
        }
        FeatureFlags.whatsNewKey = user.whatsNew
        TimeClockHelper.logAnalyticsEvent("login", "login")

        // Fetch the init data, which then decides the final navigation path.
        enqueueWithCallbacks(
            AttoApiProvider.attoApi.init(),
            { initData -> onInitSuccess(user, skipLocationPrompt, initData) },
            { throwable ->
                state.value = AuthState.Error(LocalizedLabels.translate("an_unexpected_error_occurred"))
                // When init fails, only this `Error` is posted, so no navigation state follows the
                // earlier `Done`.
                Logger.e(throwable, TAG)
            }
        )


    }

    /**
     * Encapsulates the logic to be executed after a successful init call.
     */
    private fun onInitSuccess(user: Users, skipLocationPrompt: Boolean, initData: InitResponse) {
        // This value may be overwritten below by comparing the init user's id with the company's
        // `userId` when both are present.
        FeatureFlags.isOwner = initData.isOwner
        FeatureFlags.isShareInviteEnabled = initData.shareInviteEnabled
        FeatureFlags.setShareInviteUrl(initData.shareInviteUrl)
        FeatureFlags.subscriptionPlan = initData.subscriptionPlan
        if (initData.userSettings != null) {
            FeatureFlags.isLocationEnabled = initData.userSettings!!.isLocationTrackingEnabled
            // This is true only when the rating flag is on and `ratingDate` parses to a time
            // before now. A null or unparsable date yields null, which `== true` turns into false.
            // For example, with the flag on and a date tomorrow, the result is false.
            FeatureFlags.isShowRating = (initData.userSettings!!.isShowRating && initData.userSettings!!.ratingDate?.parseDate()
                ?.before(Calendar.getInstance().time) == true
            )
            // Deleting before inserting replaces the stored settings rather than adding another
            // copy.
            localUserSettingsRepository.deleteUserSettings()
            localUserSettingsRepository.insertUserSettings(initData.userSettings!!)
        }

        // The changed flag must be computed before the new version is stored. With a stored
        // version of 3 and a server version of 4, the flag becomes true and 4 is then stored;
        // swapping these two lines would always give false.
        LocalizedLabels.setLabelChanged(LocalizedLabels.getLabelVersion() != initData.labelVersion)
        LocalizedLabels.setLabelVersion(initData.labelVersion)


        // Save company info
        FeatureFlags.setLocationIqKey(initData.mapKey)
        FeatureFlags.setMapTiles(initData.mapTiles.toMutableList())
        // Without a company, the subscription flags and stored company keep their previous values.
        if (initData.company != null) {
            FeatureFlags.isSubscribed = initData.company!!.isSubscribed
            FeatureFlags.subscriptionExpiredTitle = initData.company!!.subscriptionExpiredTitle
            FeatureFlags.subscriptionExpiredDescription = initData.company!!.subscriptionExpiredDescription
            FeatureFlags.setSubscriptionPlansUrl(initData.company!!.subscriptionPlansUrl)
            localCompanyRepository.deleteAllCompanies()
            localCompanyRepository.insertCompany(initData.company!!)
            if (initData.user != null) {
                FeatureFlags.isOwner = (initData.user!!.id == initData.company!!.userId)
            }
        }
        // Company settings and the time option are used without null checks and always replace
        // their stored rows.
        val companySettings = initData.companySettings
        FeatureFlags.isRequireJobsOnClockIn = companySettings.isRequireJobsOnClockIn
        FeatureFlags.locationTracking = companySettings.locationTracking

        localCompanyRepository.deleteAllCompanySettings()
        localCompanyRepository.insertCompanySettings(companySettings)

        val timeOption = initData.timeOption
        localCompanyRepository.deleteAllTimeOptions()
        localCompanyRepository.insertTimeOption(timeOption)

        if (initData.user != null) {
            // A null role id falls back to the employee level; if the init user is null, the role
            // flag is left unchanged.
            FeatureFlags.loggedUserRole = initData.user!!.roleId ?: RoleNames.EMPLOYEE.level
            
        }

        // Hide the progress bar after all data has been fetched.
        state.value = AuthState.ProgressBar(false)

        // Missing user settings count as tracking disabled.
        val isLocationTrackingEnabled =
            initData.userSettings != null && initData.userSettings!!.isLocationTrackingEnabled

        // Final decision: account setup, permission request, or navigate.
        if (user.isShowAccountSetup) {
            // Account setup takes precedence. The permission request is posted only when tracking
            // is enabled and the prompt is not skipped; otherwise the app navigates. For example,
            // with no account setup, skip false and tracking true, the result is
            // `PermissionRequest(true)`.
            state.value = AuthState.AccountSetup(user.accountSetupSteps, isLocationTrackingEnabled)
        } else if (!skipLocationPrompt && isLocationTrackingEnabled) {
            state.value = AuthState.PermissionRequest(true)
        } else {
            state.value = AuthState.Navigate(initData.user)
        }
    }

    private fun ignoreError(throwable: Throwable?) {

    }

    /**
     * Handles failures during the login attempt.
     */
    private fun onLoginFailure(error: Throwable) {
        // `Idle` is posted for every failure. Only a 403 adds an `Error` carrying the server's
        // message; other errors are just logged.
        state.value = AuthState.Idle
        if (error is HttpException) {
            if (error.code() == 403) {
                val gson = Gson()
                // An OkHttp response body can be read only once, so the string is read a single
                // time here.
                val errorString = error.response()?.errorBody()?.string()
                val errorResponse =
                    gson.fromJson(errorString, ErrorResponse::class.java)
                state.value = AuthState.Error(errorResponse.error.message)
            }
        }
        Logger.e(error, TAG)
    }

    /**
     * Observers of `signUpResult` receive the full response on success.
     */
    private fun onSignUpSuccess(data: SignUpResponse) {
        // Update the state to indicate success and pass the response data
        _signUpResult.value = data
    }

    /**
     * Sign-up errors are reported through `uiMessage` from the base ViewModel, not through
     * `state`. Non-HTTP errors are only logged.
     */
    private fun onSignUpFailure(error: Throwable) {
        if (error is HttpException) {
            val errorBody = error.response()?.errorBody()
            val statusCode: Int = error.code()
            // A 422 with a body shows the server's message, falling back to the generic text if
            // parsing throws. Any other status, such as 500, shows the generic title with a retry
            // hint.
            if (errorBody != null && statusCode == 422) {
                try {
                    val gson = Gson()
                    val errorString: String? = error.response()?.errorBody()?.string()
                    val errorResponse: ErrorResponse = gson.fromJson(errorString, ErrorResponse::class.java)
                    uiMessage.value = UiMessage.Error(errorResponse.error.message)
                } catch (exception: Exception) {
                    // Handle JSON parsing error

                    uiMessage.value = UiMessage.Error(
                        LocalizedLabels.translate("an_unexpected_error_occurred"),
                        LocalizedLabels.translate("please_try_again")
                    )
                }
            } else {
                // Handle other HTTP exceptions
                uiMessage.value = UiMessage.Error(
                    LocalizedLabels.translate("an_unexpected_error_occurred"),
                    LocalizedLabels.translate("please_try_again")
                )
            }
        }
        Logger.e(error, TAG)
    }


    companion object {
        private const val TAG: String = "AuthViewModel"
    }

}
