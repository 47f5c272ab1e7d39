/*
 * Loads and edits one team member's pay rates, settings, role, name, location tracking and
 * membership, and hands the results to screens through LiveData. Each public action launches in
 * viewModelScope, moves the network or database call onto Dispatchers.IO, and then switches back
 * to Dispatchers.Main before writing LiveData with value. Results land in userResult,
 * jobPayRatesResult, settingsResult and enabledResult, while success and error banners all go
 * through the shared uiMessage from BaseViewModel. Connection and timeout failures post
 * ConnectivityEvent(false) on the app event bus instead of showing a message. Settings must be
 * loaded with fetchMember(uid) before getSettingsResult has a value.
 */
package app.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.dao.CompanyRepository
import app.dao.JobRepository
import app.dao.PayrollStore
import app.di.AttoApiProvider
import app.payrate4.PayRateMapper
import app.payrate4.PayRateWithJobCodeName
import com.google.gson.Gson
import events.ConnectivityEvent
import events.SnackbarEvent
import gallania.HourlyPayRatesByJobCodeFlag
import gallania.HourlyPayRatesFlag
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import mapping.DriveDetailsService
import overtime.AdvancedOvertimeFlag
import overtime.PublicHolidaysFlag
import retrofit2.Response
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.manageTeam.GetMembersResponse
import tech.branozo.atto.network.payrate.EnableDisablePayRateRequest
import tech.branozo.atto.network.payrate.PayRateResponse
import tech.branozo.atto.network.request.AssignRoleForMemberRequest
import tech.branozo.atto.network.request.DeleteMemberRequest
import tech.branozo.atto.network.request.MemberLocationTrackingRequest
import tech.branozo.atto.network.request.UpdateMemberNameRequest
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse

/**
 * Pay rates, settings, role, name and removal of one team member, for the member screens.
 */
class PayRateViewModel(
    private val localUserRepository: PayrollStore,
    private val localCompanyRepository: CompanyRepository,
    private val hourlyPayRatesUseCase: HourlyPayRatesFlag,
    private val hourlyPayRatesByJobCodeUseCase: HourlyPayRatesByJobCodeFlag,
    private val localJobRepository: JobRepository,
    private val advancedOvertimeUseCase: AdvancedOvertimeFlag,
    private val publicHolidaysUseCase: PublicHolidaysFlag
) : BaseViewModel() {

    /**
     * Filled only by deliverPayRates, on the main thread, with the member's pay-rate list; an
     * empty list still counts as a success.
     */
    private val userResult = MutableLiveData<List<PayRateResponse>?>()
    /**
     * Holds the server's member record paired with the locally stored user, which is null when
     * none is stored; filled by deliverMember.
     */
    private val jobPayRatesResult = MutableLiveData<Pair<GetMembersResponse, Users?>>()
    /**
     * Written by fetchMemberSettings with postValue and by deliverSettingsMessage with value after
     * a company-settings copy is saved.
     */
    private val settingsResult = MutableLiveData<UserSettingsResponse>()


    /**
     * Hands out the same repository instance this view model reads company settings from.
     */
    fun getLocalCompanyRepository(): CompanyRepository = localCompanyRepository
    /**
     * Overloads the private fetchMember(Int): this String version loads the member's settings, not
     * the member record.
     */
    fun fetchMember(uid: String) {
        viewModelScope.launch {
            fetchMemberSettings(uid)
        }
    }

    /**
     * Passes this view model to the mapper along with the list, so the mapper can call back into
     * it.
     */
    fun mapPayRates(payRates: List<PayRateResponse>): List<PayRateWithJobCodeName> {
        return PayRateMapper.mapToPayRates(payRates, this)
    }

    fun findCompanyJob(jobEntityId: Int?): CompanyJobResponse? {
        // Searches the repository's job list on each call and returns the first job whose id
        // matches, or null; a null jobEntityId matches only a job whose id is itself null.
        return localJobRepository.getCompanyJobsByName().find { it.id == jobEntityId }
    }

    fun fetchPayRates(uid: String) {
        viewModelScope.launch {
            fetchPayRatesJob(uid)
        }
    }

    fun fetchJobPayRates(jobId: Int) {
        viewModelScope.launch {
            // Because jobId is an Int, this resolves to the private suspend fetchMember(Int),
            // which loads a member by that id together with the stored local user.
            fetchMember(jobId)
        }
    }

    /**
     * Each call starts a new pay-rate fetch but returns the same LiveData, so observers from
     * earlier calls also receive the new list.
     */
    fun getUserLiveData(uid: String): LiveData<List<PayRateResponse>?> {
        fetchPayRates(uid)
        return userResult
    }

    fun getJobPayRatesLiveData(jobId: Int): LiveData<Pair<GetMembersResponse, Users?>> {
        fetchJobPayRates(jobId)
        return jobPayRatesResult
    }

    /**
     * Returns the LiveData without fetching anything; call fetchMember or loadUserDetails to fill
     * it.
     */
    fun getSettingsResult(): LiveData<UserSettingsResponse> {
        return settingsResult
    }

    fun isPublicHolidaysEnabled() = publicHolidaysUseCase.isPublicHolidaysEnabled
    fun getPublicHolidayText() = publicHolidaysUseCase.key

    /**
     * The value named companyId is sent as the id of the pay rate to remove.
     */
    fun removePayRate(companyId: Int) {
        viewModelScope.launch {
            removePayRateJob(companyId)
        }
    }

    fun updateUserSettings(userSettings: UserSettingsResponse) {
        viewModelScope.launch {
            // copyCompanySettingsAndUpdate already switches to the main thread for its LiveData
            // writes, so this IO block only covers the database read and the request.
            withContext(Dispatchers.IO) {
                copyCompanySettingsAndUpdate(userSettings)
            }
        }
    }

    /**
     * Sends the given settings exactly as passed, with no company settings copied in; compare
     * updateUserSettings.
     */
    fun enableLeavingTracking(userSettings: UserSettingsResponse) {
        viewModelScope.launch {
            updateMemberSettingsJob(userSettings)
        }
    }


    fun changePayRate(payRate: PayRateResponse) {
        viewModelScope.launch {
            updatePayRateJob(payRate)
        }
    }

    fun updateMemberName(updateMemberNameRequest: UpdateMemberNameRequest) {
        viewModelScope.launch {
            // Builds UpdateMemberNameLauncher with the request and this view model and runs it
            // through its invoke operator inside viewModelScope.
            UpdateMemberNameLauncher(updateMemberNameRequest, this@PayRateViewModel)()
        }
    }

    fun createPayRate(payRate: PayRateResponse) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.addPayRate(payRate)
                    withContext(Dispatchers.Main) {
                        // A 2xx reply with no body takes the error branch; then errorBody is
                        // usually null, Gson returns null for a null string, and the generic
                        // translated text is shown.
                        if (response.isSuccessful() && response.body() != null) {
                            uiMessage.value = UiMessage.Success()
                        } else {
                            // A failed response is expected to carry an ErrorResponse JSON body;
                            // if the body is missing or has another shape, a generic error text
                            // is shown instead.
                            val errorMessage: String =
                                runCatching {
                                    // errorBody().string() consumes the stream, so the error body
                                    // can be read only once here.
                                    Gson().fromJson<ErrorResponse>(
                                        response.errorBody()?.string(),
                                        ErrorResponse::class.java
                                    )?.error?.message
                                }.getOrNull() ?: LocalizedLabels.translate("an_unexpected_error_occurred")
                            // For example, an error body whose error.message is "Rate too high"
                            // shows that text, while a plain HTML error page fails to parse and
                            // shows the translated fallback.
                            uiMessage.value = UiMessage.Error(description = errorMessage)
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and SocketTimeoutException are subclasses of IOException,
                    // so they must be caught before the general IOException clause.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // other I/O failures are ignored
                }
            }
        }
    }

    fun isAdvancedOvertimeEnabled() = advancedOvertimeUseCase.isAdvancedOvertimeEnabled
    fun getAdvancedOvertimeText() = advancedOvertimeUseCase.key


    /**
     * Same shape as createPayRate, but the success banner takes its title from the response
     * message, and failures always show the fixed translated title and retry text.
     */
    fun assignRole(memberId: Int, roleId: Int) {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response =
                        AttoApiProvider.attoApi.assignRoleForMemberSuspend(
                            AssignRoleForMemberRequest(memberId, roleId)
                        )
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The !! holds because the body was checked for null in the condition
                            // just above.
                            uiMessage.value = UiMessage.Success(title = response.body()!!.message)
                        } else {
                            uiMessage.value =
                                UiMessage.Error(
                                    title = LocalizedLabels.translate("an_unexpected_error_occurred"),
                                    "${LocalizedLabels.translate("please_try_again")}"
                                )
                        }
                    }
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // other I/O failures are ignored
                }
            }
        }
    }

    /**
     * Runs deleteMember, which starts its own coroutine, so this outer launch ends almost at once.
     */
    fun removeMember(memberId: Int) {
        viewModelScope.launch {
            deleteMember(memberId)
        }
    }

    /**
     * Sends a location tracking change for this id through updateLocationTracking; pay-rate
     * enablement itself goes through enableDisablePayRate.
     */
    fun setPayRateEnabled(id: Int, enabled: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // updateLocationTracking starts its own coroutine in viewModelScope, so this IO
                // block returns as soon as that coroutine is started.
                updateLocationTracking(id, enabled)
            }
        }
    }

    fun enableDisablePayRate(enableDisablePayRateRequest: EnableDisablePayRateRequest) {
        viewModelScope.launch {
            enablePayRate(enableDisablePayRateRequest)
        }
    }

    /**
     * Custom getters read the flag on every access, so a flag change shows up without recreating
     * the view model.
     */
    val isHourlyPayRatesEnabled get() = hourlyPayRatesUseCase.isEnabled
    fun getHourlyPayRatesText() = hourlyPayRatesUseCase.flagKey

    val isHourlyPayRatesByJobCodeEnabled get() = hourlyPayRatesByJobCodeUseCase.isEnabled
    fun getHourlyPayRatesByJobCodeText() = hourlyPayRatesByJobCodeUseCase.flagKey
    /**
     * The same list findCompanyJob searches, read again on each call.
     */
    fun getLocalJobs() = localJobRepository.getCompanyJobsByName()

    // The screens reach these under their own names: the one-shot UI messages, the pay-rate
    // enabled result, and the loads, saves and removals above.
    val updateResult: LiveData<UiMessage> get() = uiMessage
    /**
     * Every one of these LiveData aliases returns the same uiMessage instance, so observing two of
     * them delivers each message twice.
     */
    val statusResult: LiveData<UiMessage> get() = uiMessage
    fun messages(): LiveData<UiMessage> = uiMessage
    fun getUiMessages(): LiveData<UiMessage> = uiMessage
    fun getUiEvents(): LiveData<UiMessage> = uiMessage
    /**
     * A getter is evaluated on access, after construction, so reading enabledResult here works
     * even though it is declared further down.
     */
    val currentResult: LiveData<Boolean?> get() = enabledResult

    /**
     * These aliases forward to the actions above: loadUserDetails fetches settings,
     * fetchUserSettings fetches the pay-rate list, saveUserSettings sends settings unchanged, and
     * resetUserSettings first overwrites them with the stored company settings.
     */
    fun loadUserDetails(uid: String) = fetchMember(uid)
    fun fetchUserSettings(uid: String) = fetchPayRates(uid)
    fun saveUserSettings(userSettings: UserSettingsResponse) = enableLeavingTracking(userSettings)
    fun resetUserSettings(userSettings: UserSettingsResponse) = updateUserSettings(userSettings)
    fun addPayRate(payRate: PayRateResponse) = createPayRate(payRate)
    fun updatePayRate(payRate: PayRateResponse) = changePayRate(payRate)
    /**
     * The id is passed to removePayRate and sent as the pay-rate id.
     */
    fun removeJobCode(id: Int) = removePayRate(id)

    /**
     * Null means no result is pending; true or false is the enabled state last confirmed by the
     * server or loaded from the settings.
     */
    private val enabledResult = MutableLiveData<Boolean?>()

    /** Deletes a member and dispatches a success or failure UI message. */
    fun deleteMember(companyUserId: Int) {
        // The launch is started from whatever thread calls this, and the request itself runs on
        // IO.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val request = DeleteMemberRequest(companyUserId)
                    val responseBody: Response<MessageWithTitleResponse> =
                        AttoApiProvider.api.deleteMemberSuspend(request)
                    withContext(Dispatchers.Main) {
                        if (responseBody.isSuccessful && responseBody.body() != null) {
                            // The title comes from the nested message object of
                            // MessageWithTitleResponse, not from a plain message string as in the
                            // other calls.
                            uiMessage.value = UiMessage.Success(responseBody.body()!!.message.title, null, true)
                        } else {
                            uiMessage.value = UiMessage.Error(
                                LocalizedLabels.translate("an_unexpected_error_occurred"),
                                LocalizedLabels.translate("please_try_again")
                            )
                        }
                    }
                } catch (ex: IOException) {
                    // Only connection and timeout failures raise the connectivity event; other I/O errors are ignored.
                    if (ex is ConnectException || ex is SocketTimeoutException) {
                        // Uses the named isConnected argument; the meaning is the same as the
                        // positional false used elsewhere.
                        App.instance.eventBus.post(ConnectivityEvent(isConnected = false))
                    }
                }
            }
        }
    }

    /** Clears one-shot enable result state consumed by the pay-rate enable action. */
    fun resetEnabledResult() {
        // Must be called on the main thread, because it writes with value rather than postValue.
        enabledResult.value = null
    }

    /** Updates a member's location tracking setting, applying it locally first when the member is the current user. */
    fun updateLocationTracking(
        companyUserId: Int,
        enabled: Boolean
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A null local user gives a null id, which never equals companyUserId, so the
                    // local flag is left alone.
                    val currentUserId = localUserRepository.get()?.id
                    val isCurrentUserOperation = (currentUserId == companyUserId)

                    if (isCurrentUserOperation) {
                        // The local flag is set before the request is sent and stays set whatever
                        // the server answers.
                        FeatureFlags.isLocationEnabled = enabled
                    }

                    val request = MemberLocationTrackingRequest(
                        companyUserId,
                        enabled
                    )

                    val responseBody: Response<MessageResponse> =
                        AttoApiProvider.api.updateUserLocationTrackingSuspend(request)

                    withContext(Dispatchers.Main) {
                        if (responseBody.isSuccessful && responseBody.body() != null) {
                            uiMessage.value = UiMessage.Success(responseBody.body()!!.message)
                        } else {
                            uiMessage.value = UiMessage.Error(
                                LocalizedLabels.translate("an_unexpected_error_occurred"),
                                LocalizedLabels.translate("please_try_again")
                            )
                        }
                    }

                } catch (ex: IOException) {
                    // Other IOExceptions end the coroutine quietly, with no banner and no
                    // connectivity event.
                    if (ex is ConnectException || ex is SocketTimeoutException) {
                        App.instance.eventBus.post(ConnectivityEvent(isConnected = false))
                    }
                }
            }
        }
    }

    /** Executes the enable or disable pay-rate API call and synchronizes local state. */
    fun enablePayRate(request: EnableDisablePayRateRequest) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = AttoApiProvider.api.updatePayRateEnabled(request)
                    withContext(Dispatchers.Main) {
                        // enabledResult changes only on a successful reply, so currentResult shows
                        // the state the server accepted.
                        if (result.isSuccessful && result.body() != null) {
                            // Show a success banner for both enable and disable operations.
                            uiMessage.value = UiMessage.Success()
                            // This block already runs on Main, so the inner switch adds no thread
                            // change.
                            withContext(Dispatchers.Main) {
                                enabledResult.value = request.enabled
                            }
                        } else {
                            // A failed reply leaves enabledResult unchanged, so a switch bound to
                            // it keeps its previous state.
                            uiMessage.value = UiMessage.Error()
                        }
                    }
                } catch (ex: IOException) {
                    if (ex is ConnectException || ex is SocketTimeoutException) {
                        App.instance.eventBus.post(ConnectivityEvent(isConnected = false))
                    }
                }
            }
        }
    }


    /**
     * Unlike the other loaders, any exception is only logged, so a network failure posts no
     * connectivity event.
     */
    private suspend fun fetchMemberSettings(memberId: String) {

        try {
            // postValue can be called from any thread and delivers the values later on the main
            // thread; when parseSettings returns null, neither LiveData changes.
            val response = AttoApiProvider.attoApi.getMemberSettings(memberId)
            // The member's pay rate switch (currentResult) starts from the settings' stored state.
            DriveDetailsService.parseSettings(response)?.let { this.settingsResult.postValue(it); enabledResult.postValue(it.payRateEnabled) }
        } catch (exception: Exception) {
            Logger.d(exception)
        }
    }


    /**
     * Marked suspend but never suspends; callers must run it on Main because it writes with value.
     */
    private suspend fun deliverPayRates(response: Response<List<PayRateResponse>>) {
        if(response.isSuccessful && response.body() != null){
            userResult.value = response.body()
        } else {
            uiMessage.value = UiMessage.Error()
        }
    }

    /**
     * Runs on IO, chosen by fetchPayRatesJob, and switches to Main only to deliver the result.
     */
    private suspend fun fetchPayRatesRequest(memberId: String) {
        try {
            val response = AttoApiProvider.attoApi.getMemberPayRates(memberId)
            withContext(Dispatchers.Main) { deliverPayRates(response) }

        } catch (ce: ConnectException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ste: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ie: IOException) {
            // Other I/O failures are ignored
        }
    }

    private suspend fun fetchPayRatesJob(memberId: String) {

        withContext(Dispatchers.IO) {
            fetchPayRatesRequest(memberId = memberId)
        }
    }

    /**
     * A failed reply reaches observers only as a uiMessage error; jobPayRatesResult keeps its
     * previous pair.
     */
    private suspend fun deliverMember(response: Response<GetMembersResponse>, user: Users?) {
        if (response.isSuccessful && response.body() != null) {
            jobPayRatesResult.value = Pair(response.body()!!, user)
        } else {
            uiMessage.value = UiMessage.Error(LocalizedLabels.translate("an_unexpected_error_occurred"), LocalizedLabels.translate("please_try_again"))
        }
    }

    /**
     * Every Exception is swallowed here, so a network failure leaves both jobPayRatesResult and
     * uiMessage unchanged.
     */
    private suspend fun fetchMemberRequest(id: Int) {
        try {
            //Get member from server
            val response = AttoApiProvider.attoApi.getMember(id)
            //Get user from local
            val user = localUserRepository.get()

            withContext(Dispatchers.Main) { deliverMember(response, user) }

        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    /**
     * Overload chosen for Int ids; the public fetchMember(String) loads settings instead.
     */
    private suspend fun fetchMember(id: Int) {
        withContext(Dispatchers.IO) {
            fetchMemberRequest(id = id)
        }
    }

    /**
     * The MessageResponse text is not shown; success only produces a plain Success banner.
     */
    private suspend fun deliverRemovePayRate(response: Response<MessageResponse>) {
        if(response.isSuccessful && response.body() != null){
            uiMessage.value = UiMessage.Success()
        } else {
            uiMessage.value = UiMessage.Error()
        }
    }

    /**
     * Runs on IO, chosen by removePayRateJob; only the delivery step switches to Main.
     */
    private suspend fun removePayRateRequest(id: Int) {
        try {
            val response = AttoApiProvider.attoApi.removePayRate(id)
            //Deliver response to state
            withContext(Dispatchers.Main) { deliverRemovePayRate(response) }

        } catch (ce: ConnectException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ste: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ie: IOException) {
            // Other I/O failures are ignored
        }
    }

    private suspend fun removePayRateJob(id: Int) {
        withContext(Dispatchers.IO) {
            removePayRateRequest(id = id)
        }
    }

    /**
     * Precondition: the caller has checked that the body is non-null, so the !! holds on this
     * path.
     */
    private suspend fun deliverSettingsMessage(response: Response<MessageResponse>, settings: UserSettingsResponse) {
        val message = response.body()!!.message
        App.instance.eventBus.post(SnackbarEvent(true, message))
        // Publishes the settings with the company values copied in, so settings observers see what
        // was sent; no uiMessage is written here.
        settingsResult.value = settings
    }


    /**
     * Copies the stored company pay settings onto [userSettingsResponse] and sends them to the
     * server. Does nothing when no company settings are stored.
     */
    private suspend fun copyCompanySettingsAndUpdate(userSettingsResponse: UserSettingsResponse) {
        // Returning early when no company settings are stored sends no request and shows no
        // message.
        try {
            val companySettingsEntity: CompanySettingsTable =
                localCompanyRepository.getCompanySettings() ?: return

            // apply changes the caller's object in place, so the UserSettingsResponse passed to
            // updateUserSettings holds the company values afterwards, whether or not the request
            // succeeds.
            userSettingsResponse.apply {
                // Copied groups: weekly, daily and daily-double overtime, public holidays, seventh
                // day with Saturday and Sunday rates, and night shifts; any other fields keep the
                // values the caller passed.
                isWeeklyOvertime = companySettingsEntity.isWeeklyOvertime
                weeklyCalculateAfter = companySettingsEntity.weeklyCalculateAfter
                weeklyPayRate = companySettingsEntity.weeklyPayRate

                isDailyOvertime = companySettingsEntity.isDailyOvertime
                dailyCalculateAfter = companySettingsEntity.dailyCalculateAfter
                dailyPayRate = companySettingsEntity.dailyPayRate

                isDailyDoubleOvertime = companySettingsEntity.isDailyDoubleOvertime
                dailyDoubleCalculateAfter = companySettingsEntity.dailyDoubleCalculateAfter
                dailyDoublePayRate = companySettingsEntity.dailyDoublePayRate

                publicHolidayCountryId = companySettingsEntity.publicHolidayCountryId
                publicHolidayCountryName = companySettingsEntity.publicHolidayCountryName
                isPublicHolidays = companySettingsEntity.isPublicHolidays
                publicHolidaysPayRate = companySettingsEntity.publicHolidaysPayRate

                isSeventhDayOvertime = companySettingsEntity.isSeventhDayOvertime
                isSaturdays = companySettingsEntity.isSaturdays
                saturdaysPayRate = companySettingsEntity.saturdaysPayRate
                isSundays = companySettingsEntity.isSundays
                sundaysPayRate = companySettingsEntity.sundaysPayRate

                isNightShifts = companySettingsEntity.isNightShifts
                nightShiftCalculateFrom = companySettingsEntity.nightShiftCalculateFrom
                nightShiftCalculateTill = companySettingsEntity.nightShiftCalculateTill
                nightShiftPayRate = companySettingsEntity.nightShiftPayRate
            }
            // Runs on the IO thread chosen by updateUserSettings; only the LiveData writes below
            // switch to Main.
            val result = AttoApiProvider.attoApi.updateMemberSettings(userSettingsResponse)

            if (result.isSuccessful && result.body() != null) {
                withContext(Dispatchers.Main) {
                    deliverSettingsMessage(result, userSettingsResponse)
                }
            } else {
                withContext(Dispatchers.Main) {
                    emitUpdateFailure()
                }
            }
        } catch (connectException: ConnectException) {
            // The Room or database read above can also throw; only IOExceptions are caught here.
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (connectException: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (timeoutException: IOException) {
            // Other I/O failures are ignored.
        }
    }

    /**
     * Pushes an error state to the UI when a settings update fails.
     */
    private suspend fun emitUpdateFailure() {
        // setValue must run on the main thread, so each caller wraps this in
        // withContext(Dispatchers.Main).
        uiMessage.setValue(UiMessage.Error())
    }

    /**
     * Runs [updateMemberSettingsRequest] on the IO dispatcher.
     */
    private suspend fun updateMemberSettingsJob(userSettingsResponse: UserSettingsResponse) {
        withContext(Dispatchers.IO) {
            updateMemberSettingsRequest(userSettingsResponse)
        }
    }

    /**
     * Issues the network call to sync member pay settings.
     */
    private suspend fun updateMemberSettingsRequest(userSettingsResponse: UserSettingsResponse) {
        try {
            // Sends the settings as received; unlike copyCompanySettingsAndUpdate, it neither
            // copies company values nor updates settingsResult.
            val result = AttoApiProvider.attoApi.updateMemberSettings(userSettingsResponse)

            if (result.isSuccessful && result.body() != null) {
                withContext(Dispatchers.Main) {
                    showMessageAndEmitSuccess(result)
                }
            } else {
                withContext(Dispatchers.Main) {
                    emitUpdateFailure()
                }
            }
        } catch (connectException: ConnectException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (connectException: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (timeoutException: IOException) {
            // Other I/O failures are ignored.
        }
    }

    /**
     * Publishes a success snackbar and pushes a success state to the UI.
     */
    private suspend fun showMessageAndEmitSuccess(result: Response<MessageResponse>) {
        // Precondition: the caller has checked that the body is non-null; the snackbar shows the
        // server's message, and the banner that follows is a plain Success.
        App.instance.eventBus.post(
            SnackbarEvent(
                true,
                result.body()!!.message
            )
        )
        uiMessage.setValue(UiMessage.Success())
    }

    /**
     * Runs [updatePayRateRequest] on the IO dispatcher.
     */
    private suspend fun updatePayRateJob(payRateResponse: PayRateResponse) {
        withContext(Dispatchers.IO) {
            updatePayRateRequest(payRateResponse)
        }
    }

    /**
     * Executes the update pay rate call.
     */
    private suspend fun updatePayRateRequest(payRateResponse: PayRateResponse) {
        try {
            // The pay rate's own id becomes the path id and the whole object becomes the request
            // body.
            val result = AttoApiProvider.attoApi.updatePayRate(payRateResponse.id, payRateResponse)
            withContext(Dispatchers.Main) {
                emitPayRateResult(result)
            }
        } catch (connectException: ConnectException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (connectException: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (timeoutException: IOException) {
            // Other I/O failures are ignored.
        }
    }

    /**
     * Translates the API result into a success or error event for the UI.
     */
    private suspend fun emitPayRateResult(result: Response<PayRateResponse>) {
        // The returned PayRateResponse is only checked for null and is not stored, so screens must
        // reload the list to see the saved values.
        if (result.isSuccessful && result.body() != null) {
            uiMessage.setValue(UiMessage.Success())
        } else {
            uiMessage.setValue(UiMessage.Error())
        }
    }
}
