package app.member

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.dao.CompanyRepository
import app.dao.JobRepository
import app.dao.PayrollStore
import app.di.AttoApiProvider
import events.ConnectivityEvent
import app.mapper.PayRateMapper
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import overtime.AdvancedOvertimeFlag
import overtime.PublicHolidaysFlag
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.payrate.EnableDisablePayRateRequest
import tech.branozo.atto.network.payrate.PayRateResponse
import tech.branozo.atto.network.request.AssignRoleForMemberRequest
import tech.branozo.atto.network.request.UpdateMemberNameRequest
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse
import gallania.HourlyPayRatesByJobCodeFlag
import gallania.HourlyPayRatesFlag
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

class PayRateViewModel(
    private val localUserRepository: PayrollStore,
    private val localCompanyRepository: CompanyRepository,
    private val hourlyPayRatesUseCase: HourlyPayRatesFlag,
    private val hourlyPayRatesByJobCodeUseCase: HourlyPayRatesByJobCodeFlag,
    private val localJobRepository: JobRepository,
    private val advancedOvertimeUseCase: AdvancedOvertimeFlag,
    private val publicHolidaysUseCase: PublicHolidaysFlag
) : BaseViewModel() {

    private val userResult = MutableLiveData<Any?>()
    private val jobPayRatesResult = MutableLiveData<Any?>()
    private val settingsResult = MutableLiveData<Any?>()
    private val updateResult = MutableLiveData<Any?>()

    /**
     * currentResult is bound to updateResult once at construction and is never reassigned here, so
     * getCurrentResult always exposes updateResult.
     */
    private var currentResult = updateResult


    fun getLocalCompanyRepository(): CompanyRepository = localCompanyRepository
    /**
     * Each call launches a separate coroutine, so overlapping calls can finish in any order.
     */
    fun fetchMember(uid: String) {
        viewModelScope.launch {
            FetchMemberSettings(uid, this@PayRateViewModel)
        }
    }

    fun mapPayRates(payRates: List<PayRateResponse>): List<Any?> {
        return PayRateMapper.mapPayRates(payRates, this)
    }

    /**
     * The job list is re-read from the repository on every call. A null jobEntityId matches only a
     * job whose id is null, and with no match the result is null.
     */
    fun findCompanyJob(jobEntityId: Int?): CompanyJobResponse? {
        return localJobRepository.getCompanyJobsByName().find { it.id == jobEntityId }
    }

    fun fetchPayRates(uid: String) {
        viewModelScope.launch {
            FetchPayRates(uid, this@PayRateViewModel)
        }
    }

    fun fetchJobPayRates(jobId: Int) {
        viewModelScope.launch {
            FetchMember(jobId, this@PayRateViewModel)
        }
    }

    /**
     * Each call starts a new pay-rate fetch and returns the same shared LiveData, so observers
     * that subscribe repeatedly trigger repeated fetches that all post into one stream.
     */
    fun getUserLiveData(uid: String): LiveData<Any?> {
        fetchPayRates(uid)
        return userResult
    }

    /**
     * Like getUserLiveData, every call launches another fetch that posts into the single
     * jobPayRatesResult.
     */
    fun getJobPayRatesLiveData(jobId: Int): LiveData<Any?> {
        fetchJobPayRates(jobId)
        return jobPayRatesResult
    }

    fun getSettingsResult(): LiveData<Any?> {
        return settingsResult
    }

    fun isPublicHolidaysEnabled() = publicHolidaysUseCase.isPublicHolidaysEnabled()
    fun getPublicHolidayText() = publicHolidaysUseCase.getKey()

    fun removePayRate(companyId: Int) {
        viewModelScope.launch {
            RemovePayRate(companyId, this@PayRateViewModel)
        }
    }

    /**
     * The continuation is built inside an IO context, so any work it starts runs off the main
     * thread.
     */
    fun updateUserSettings(userSettings: UserSettingsResponse) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                CopyCompanySettingsAndUpdateContinuation(this@PayRateViewModel, userSettings)
            }
        }
    }

    fun enableLeavingTracking(userSettings: UserSettingsResponse) {
        viewModelScope.launch {
            UpdateMemberSettingsJobContinuation(userSettings, this@PayRateViewModel)
        }
    }


    fun changePayRate(payRate: PayRateResponse) {
        viewModelScope.launch {
            UpdatePayRateJobContinuation(payRate, this@PayRateViewModel)
        }
    }

    fun updateMemberName(updateMemberNameRequest: UpdateMemberNameRequest) {
        viewModelScope.launch {
            UpdateMemberNameLauncher(updateMemberNameRequest, this@PayRateViewModel)
        }
    }

    fun createPayRate(payRate: PayRateResponse) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.addPayRate(payRate)
                    // Switch back to Main before touching uiMessage, since LiveData.value may only
                    // be set on the main thread; the network call itself stays on IO.
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful() && response.body() != null) {
                            uiMessage.value = UiMessage.Success()
                        } else {
                            // A failed response is expected to carry an ErrorResponse JSON body;
                            // if the body is missing or has another shape, parsing or the .error
                            // access can throw, and that is not an IOException, so the catches
                            // below do not handle it.
                            val errorMessage: String =
                                Gson().fromJson<ErrorResponse>(
                                    response.errorBody()?.string(),
                                    ErrorResponse::class.java
                                ).error.message
                            uiMessage.value = UiMessage.Error(description = errorMessage)
                        }
                    }
                } catch (e: ConnectException) {
                    // A refused connection is treated as being offline: a ConnectivityEvent(false)
                    // goes on the app event bus, and no uiMessage is set for this attempt.
                    App.getInstance().eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.getInstance().eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // other I/O failures are ignored
                }
            }
        }
    }

    fun isAdvancedOvertimeEnabled() = advancedOvertimeUseCase.isAdvancedOvertimeEnabled()
    fun getAdvancedOvertimeText() = advancedOvertimeUseCase.getKey()


    fun assignRole(memberId: Int, roleId: Int) {

        // Work launched in viewModelScope is cancelled when the ViewModel is cleared, so a reply
        // that arrives after the screen closes is dropped and never reaches uiMessage.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response =
                        AttoApiProvider.attoApi.assignRoleForMemberSuspend(
                            AssignRoleForMemberRequest(memberId, roleId)
                        )
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The body was checked for null just above on the same response
                            // object, so the !! relies on that check.
                            uiMessage.value = UiMessage.Success(title = response.body()!!.message)
                        } else {
                            // Unlike createPayRate, the server's error body is not read here; a
                            // fixed localized title and retry hint are shown instead.
                            uiMessage.value =
                                UiMessage.Error(
                                    title = LocalizedLabels.translate("an_unexpected_error_occurred"),
                                    "${LocalizedLabels.translate("please_try_again")}"
                                )
                        }
                    }
                } catch (e: ConnectException) {
                    App.getInstance().eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.getInstance().eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // other I/O failures are ignored
                }
            }
        }
    }

    fun removeMember(memberId: Int) {
        viewModelScope.launch {
            DeleteMemberCoroutine(memberId, this@PayRateViewModel)
        }
    }

    /**
     * Same pattern as updateUserSettings: the coroutine object is created on the IO dispatcher.
     */
    fun setPayRateEnabled(id: Int, enabled: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                LocationTrackingRequestCoroutine(this@PayRateViewModel, id, enabled)
            }
        }
    }

    fun enableDisablePayRate(enableDisablePayRateRequest: EnableDisablePayRateRequest) {
        viewModelScope.launch {
            EnablePayRateCoroutine(enableDisablePayRateRequest, this@PayRateViewModel)
        }
    }

    fun isHorlyPayRatesEnabled() = hourlyPayRatesUseCase.isEnabled()
    fun getHorlyPayRatesText() = hourlyPayRatesUseCase.getFlagKey()

    fun isHorlyPayRatesByJobCodeEnabled() = hourlyPayRatesByJobCodeUseCase.isEnabled()
    fun getHorlyPayRatesByJobCodeText() = hourlyPayRatesByJobCodeUseCase.getFlagKey()
    fun getLocalJobs() = localJobRepository.getCompanyJobsByName()

    fun getCurrentResult(): LiveData<Any?> = currentResult
}
