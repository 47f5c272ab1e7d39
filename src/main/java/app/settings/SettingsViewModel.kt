/*
 * A settings view model that reports feature-flag states and keys from injected flag objects,
 * loads company settings and time options from a local repository into LiveData, and saves edits
 * to the remote API and the local store. Every save launches on viewModelScope, does repository
 * and network work on Dispatchers.IO, and switches to Main to publish results. Outcomes go through
 * the uiMessage inherited from BaseViewModel, and connectivity or snackbar notices go on the app
 * event bus. The save methods differ in order: saveCompanySettings writes locally before the API
 * call, while the other two write locally only after a successful response.
 */
package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.config.FeatureFlags
import app.dao.CompanyRepository
import app.di.AttoApiProvider
import app.settings.timetracking.BreaksAdvancedSetting
import app.settings.timetracking.BreaksCustomSetting
import events.ConnectivityEvent
import events.SnackbarEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import overtime.AdvancedOvertimeFlag
import overtime.PublicHolidaysFlag
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.init.TimeOptionTable
import gallania.AutomatedEmailReportFlag
import gallania.RoundingFlag

class SettingsViewModel(
    val localCompanyRepository: CompanyRepository,
    private val breaksCustomUseCase: BreaksCustomSetting,
    private val emailReportUseCase: AutomatedEmailReportFlag,
    private val roundingUseCase: RoundingFlag,
    private val breaksAdvancedUseCase: BreaksAdvancedSetting,
    private val advancedOvertimeUseCase: AdvancedOvertimeFlag,
    private val publicHolidaysUseCase: PublicHolidaysFlag
) : BaseViewModel() {


    /**
     * Both this and saveStatus return the same uiMessage, so observers of either name receive
     * every save outcome from all three save methods.
     */
    val saveStateLive: LiveData<UiMessage>
        get() = uiMessage

    /** The name the time options screen reads the save result by. */
    val saveStatus: LiveData<UiMessage>
        get() = uiMessage

    /**
     * Reads breaksAdvancedUseCase on each access and caches nothing, so the result follows the
     * flag object's current state.
     */
    val isIxvoZoEnabled: Boolean
        get() = breaksAdvancedUseCase.isEnabled

    val ixvoZoValue: String
        get() = breaksAdvancedUseCase.key


    val isAdvancedOvertimeEnabled: Boolean
        get() = advancedOvertimeUseCase.isAdvancedOvertimeEnabled

    val advancedOvertimeValue: String
        get() = advancedOvertimeUseCase.key

    val isCustomBreaksEnabled: Boolean
        get() = breaksCustomUseCase.isEnabled

    val customBreaksValue: String
        get() = breaksCustomUseCase.key

    val isEmailReportEnabled: Boolean
        get() = emailReportUseCase.isEnabled

    val emailReportValue: String
        get() = emailReportUseCase.flagKey

    /**
     * Each read of this getter builds a new LiveData and starts a new repository load, so callers
     * should read it once and keep the reference. When the repository returns null, the LiveData
     * never receives a value.
     */
    val companySettingsLive: LiveData<CompanySettingsTable>
        get() {
            val liveData = MutableLiveData<CompanySettingsTable>()
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val response = localCompanyRepository.getCompanySettings()
                    withContext(Dispatchers.Main) {
                        response?.let {
                            liveData.postValue(it)
                        }
                    }
                }
            }
            return liveData
        }

    /**
     * Same pattern as companySettingsLive: a new LiveData and a new query on each read, with no
     * value emitted if the time option is null.
     */
    val timeOptionsLive: LiveData<TimeOptionTable>
        get() {
            val liveData = MutableLiveData<TimeOptionTable>()
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val response = localCompanyRepository.getTimeOption()
                    withContext(Dispatchers.Main) {
                        response?.let {
                            liveData.postValue(it)
                        }
                    }
                }
            }
            return liveData
        }

    val isRoundingEnabled: Boolean
        get() = roundingUseCase.isEnabled

    val roundingValue: String
        get() = roundingUseCase.flagKey

    /**
     * Because the local update runs before the API call, the local copy keeps the change even when
     * the server rejects it or the request throws.
     */
    fun saveCompanySettings(companySettings: CompanySettingsTable) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    localCompanyRepository.updateCompanySettings(companySettings)

                    val response = AttoApiProvider.attoApi.updateCompanySettingsSuspend(companySettings)
                    withContext(Dispatchers.Main) {
                        // Success requires both a 2xx response and a non-null body, and the
                        // server's message becomes the Success title. Anything else posts a plain
                        // Error.
                        if (response.isSuccessful && response.body() != null) {
                            val messageResponse = response.body()!!
                            uiMessage.postValue(
                                UiMessage.Success(
                                    title = messageResponse.message
                                )
                            )
                        } else {
                            uiMessage.postValue(
                                UiMessage.Error()
                            )
                        }
                    }
                } catch (ce: ConnectException) {
                    // ConnectException and SocketTimeoutException are both IOException subclasses,
                    // so they must be caught before the general IOException. In these cases the
                    // app is marked offline and no uiMessage is posted.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (ce: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // All other I/O failures surface as an Error to observers.
                    uiMessage.postValue(UiMessage.Error())
                }
            }
        }
    }


    /**
     * The server is updated first, and the local table and the group-same-day flag change only
     * after a successful, non-null response. The flag's value comes from
     * timeOptionTable.isGroupSameDayEntries.
     */
    fun saveTimeOptions(timeOptionTable: TimeOptionTable, showMessage: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.updateTimeOptions(
                        timeOptionTable.id,
                        timeOptionTable
                    )
                    if (response.isSuccessful && response.body() != null) {
                        localCompanyRepository.updateTimeOption(timeOptionTable)
                        FeatureFlags.setGroupSameDayEntries(timeOptionTable.isGroupSameDayEntries)
                        withContext(Dispatchers.Main) {
                            // showMessage only controls the snackbar. Success is posted to
                            // uiMessage whether or not the snackbar is shown.
                            if (showMessage) {
                                val message = response.body()!!.message
                                App.instance.eventBus.post(SnackbarEvent(true, message))
                            }
                            uiMessage.postValue(UiMessage.Success())
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            uiMessage.postValue(UiMessage.Error())
                        }
                    }
                } catch (ce: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (ce: SocketTimeoutException) {
                    // Any other IOException reaches the empty catch below, so observers get
                    // neither an Error nor a Success from this call.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                }
            }
        }
    }


    /**
     * The server is updated first and the local store only after a successful, non-null response.
     * A success always posts a snackbar with the server's message as well as Success. The catch
     * covers every Exception, including connection errors, so those failures post no connectivity
     * event and no uiMessage.
     */
    fun saveCompanySettingsQuietly(companySettings: CompanySettingsTable) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.updateCompanySettingsSuspend(companySettings)
                    if (response.isSuccessful && response.body() != null) {
                        localCompanyRepository.updateCompanySettings(companySettings)
                        withContext(Dispatchers.Main) {
                            val message = response.body()!!.message
                            App.instance.eventBus.post(SnackbarEvent(true, message))
                            uiMessage.postValue(UiMessage.Success())
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            uiMessage.postValue(UiMessage.Error())
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }


    /**
     * Reads publicHolidaysUseCase on each access, like the other flag properties above.
     */
    val isPublicHolidaysEnabled: Boolean
        get() = publicHolidaysUseCase.isPublicHolidaysEnabled

    val publicHolidaysValue: String
        get() = publicHolidaysUseCase.key
}
