/*
 * A sign-up screen model that keeps the account form, submits it as a company registration and
 * loads the list of sign-up countries. Form edits go through updateForm, which replaces the whole
 * form value and, when told the form is valid, starts createAccount. createAccount maps the form
 * to a request, collects the repository's result stream, and on success stores the token and user
 * before publishing Success. loadCountries fills the country list and falls back to an empty list
 * on any result but success.
 */
package app.createaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.dao.PayrollStore
import app.models.CreateAccountOption
import app.config.FeatureFlags
import signup.CreateAccountData
import signup.PhoneInputState
import signup.SignUpCountry
import co.ab180.airbridge.Airbridge
import createaccount.AccountRepository
import createaccount.RegisterCompanyMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

internal class CreateAccountViewModel(
    private val createAccountRepository: AccountRepository,
    private val localUserRepository: PayrollStore
) : ViewModel() {
    /**
     * Starts at Idle and moves to Loading, then to Success or Error, each time createAccount runs.
     */
    private val mutableAuthStatus: MutableStateFlow<AuthStatus> = MutableStateFlow(AuthStatus.Idle)

    val authStatus: MutableStateFlow<AuthStatus> = mutableAuthStatus

    /**
     * Null means no marker is shown. SingleMarker follows a failed form check and ListMarker
     * follows a successful registration.
     */
    private val mutableError: MutableStateFlow<Markers?> = MutableStateFlow(null)

    val error: MutableStateFlow<Markers?> = mutableError

    private val mutableForm: MutableStateFlow<CreateAccountData> = MutableStateFlow(CreateAccountData())

    val form: MutableStateFlow<CreateAccountData> = mutableForm

    /**
     * Stays empty until a country request succeeds. Failure and loading states also set it back to
     * empty.
     */
    private val mutableItems: MutableStateFlow<List<SignUpCountry>> = MutableStateFlow(emptyList())

    val items: MutableStateFlow<List<SignUpCountry>> = mutableItems

    fun createAccount() {
        // The form is read before the coroutine starts, so edits made while the request runs do
        // not change what is sent.
        val registerCompany = form.value
        viewModelScope.launch(Dispatchers.Default) {
            mutableAuthStatus.emit(AuthStatus.Loading)
            val companyModdel = RegisterCompanyMapper
                .instance
                .toRegisterCompany(model = registerCompany)
            // The catch block only sees exceptions thrown upstream of it. It reports them as an
            // Error, using an empty message when the exception has none.
            createAccountRepository
                .registerCompany(companyModdel)
                .catch { error ->
                    mutableAuthStatus.emit(
                        AuthStatus.Error(
                            error = error.localizedMessage.orEmpty()
                        )
                    )
                }
                .collect { resource ->
                    withContext(Dispatchers.IO) {
                        // Each result is handled on the IO dispatcher, so storing the token and
                        // user does not run on the Default dispatcher.
                        when (resource) {
                            is Resource.Success -> {
                                val models = resource.data
                                // The token and user are stored before Success is emitted, so
                                // anything reacting to Success can already read both.
                                FeatureFlags.instance.setToken(models.accessToken)
                                localUserRepository.saveUsers(models.user)
                                // A null uid makes the comparison false, so the analytics user is
                                // set only for a non-empty uid.
                                if (models.user.uid?.isNotEmpty() == true) {
                                    Airbridge.currentUser.email = models.user.email
                                    Airbridge.currentUser.id = models.user.uid
                                }
                                // This reads the form as it is now, not the copy that was sent,
                                // and a null industry passes a null id to the event.
                                val industry = form.value.industry
                                Airbridge.trackEvent(
                                    "airbridge.startTrial",
                                    null,
                                    industry?.airbridgeId
                                )
                                mutableAuthStatus.emit(AuthStatus.Success(models))
                                // The list marker is emitted only after the Success status.
                                mutableError.emit(Markers.ListMarker)
                            }

                            is Resource.Error -> {
                                mutableAuthStatus.emit(
                                    AuthStatus.Error(
                                        error = resource.exception.localizedMessage.orEmpty()
                                    )
                                )
                            }

                            is Resource.Loading -> {
                                mutableAuthStatus.emit(AuthStatus.Loading)
                            }
                            Resource.Null -> {
                                // A Null result is reported as an Error with an empty message.
                                mutableAuthStatus.emit(AuthStatus.Error(""))
                            }
                        }
                    }
                }
        }
    }

    fun loadCountries() {
        viewModelScope.launch(Dispatchers.Default) {
            createAccountRepository
                .getCountries()
                .catch {
                    mutableItems.emit(emptyList())
                }
                .collect { resource ->
                    withContext(Dispatchers.IO) {
                        when (resource) {
                            is Resource.Success -> {
                                // On success, the repository's list replaces the current items.
                                mutableItems.emit(resource.data)
                            }

                            is Resource.Error -> {
                                mutableItems.emit(emptyList())
                            }

                            is Resource.Loading -> {
                                // Loading clears the list, so observers see it empty until data
                                // arrives.
                                mutableItems.emit(emptyList())
                            }

                            Resource.Null -> {
                                mutableItems.emit(emptyList())
                            }
                        }
                    }
                }
        }
    }

    /**
     * Each parameter defaults to the current form value, so a call changes only the fields it
     * names. industry and phoneNumber reach the form only through country and phone, which default
     * to them. For example, updateForm(industry = x) stores x, but if both industry and country
     * are given, country wins.
     */
    fun updateForm(
        token: String? = form.value.token,
        email: String? = form.value.email,
        fullName: String? = form.value.fullName,
        password: String? = form.value.password,
        passwordConfirm: String? = form.value.passwordConfirm,
        termsAndCondition: Boolean? = form.value.termsAndCondition,
        businessName: String? = form.value.businessName,
        industry: CreateAccountOption? = form.value.industry,
        countryCode: String? = form.value.countryCode,
        phoneInputState: PhoneInputState? = form.value.phoneInputState,
        prefix: SignUpCountry? = form.value.prefix,
        phoneNumber: String? = form.value.phoneNumber,
        onError: Boolean = false,
        // The account screen's names for industry and phoneNumber; it has no referral field in the
        // request, and sends formValid = true when its fields pass, which submits the account.
        country: CreateAccountOption? = industry,
        phone: String? = phoneNumber,
        referral: String? = null,
        formValid: Boolean = false
    ) {
        // The new form is built from the current value and set synchronously, so each call
        // builds on the change made by the previous one.
        val formData = form.value.copy(
            token = token,
            email = email,
            fullName = fullName,
            password = password,
            passwordConfirm = passwordConfirm,
            termsAndCondition = termsAndCondition,
            businessName = businessName,
            industry = country,
            countryCode = countryCode,
            phoneInputState = phoneInputState,
            prefix = prefix,
            phoneNumber = phone
        )
        // The form is replaced even when no submission follows.
        mutableForm.value = formData
        // When set, createAccount runs right away and sends the form that was just stored.
        if (formValid) {
            mutableForm.value = formData
            createAccount()
        }
        if (onError) {
            viewModelScope.launch(Dispatchers.IO) {
                // Reset first so the marker is emitted again even if unchanged
                mutableError.emit(null)
                mutableError.emit(Markers.SingleMarker)
            }
        }
    }

    /** The shorter create-account flow reads the same form as its ui state. */
    val uiState: MutableStateFlow<CreateAccountData> get() = form

    /**
     * Changes the four account fields and keeps every other field. formValid stays false, so this
     * never submits the form.
     */
    fun updateAccountDetails(fullName: String?, password: String?, confirmPassword: String?, termsAccepted: Boolean?) =
        updateForm(fullName = fullName, password = password, passwordConfirm = confirmPassword, termsAndCondition = termsAccepted)
}
