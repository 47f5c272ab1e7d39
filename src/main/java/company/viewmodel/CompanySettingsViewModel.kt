/*
 * Runs company account actions for a settings screen: renaming the company, deactivating it,
 * loading the stored account data and changing the currency. Each action does its network call on
 * the IO dispatcher and, where it updates LiveData, switches to the main dispatcher first. Rename
 * and deactivate report their outcome through the shared stateLiveData and snackbar events on the
 * app event bus. Refused connections and timeouts post an offline ConnectivityEvent. Currency
 * changes are sent to the server before they are written to the local repository.
 */
package company.viewmodel

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.di.AttoApiProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.ConnectivityEvent
import events.SnackbarEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.request.DeactivateCompanyRequest
import tech.branozo.atto.network.request.UpdateNameRequest

/**
 * Both repositories are injected; localUserRepository is read only in loadAccountData, and
 * localCompanyRepository supplies the company, settings and currencies.
 */
class CompanySettingsViewModel(
    private val localCompanyRepository: CompanyRepository,
    private val localUserRepository: PayrollStore
) : BaseViewModel() {

    /**
     * Shared result channel for updateCompanyName and deactivateCompany; it stays mutable and
     * public, while getMessages hands out a read-only LiveData view of the same object.
     */
    val stateLiveData = MutableLiveData<UiMessage>()

    fun getMessages(): LiveData<UiMessage> = stateLiveData

    fun updateCompanyName(company: Company, companyName: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val request = UpdateNameRequest(companyName)
                    val response = AttoApiProvider.getAttoApi().changeCompanyName(request)
                    // LiveData.value may only be set on the main thread, so results computed on IO
                    // are handed back here before touching stateLiveData or the repository.
                    withContext(Dispatchers.Main) {
                        // Success needs both a successful status and a non-null body; otherwise a
                        // generic error snackbar is shown and stateLiveData gets an Error carrying
                        // the company, whose name the screen then takes back.
                        if (response.isSuccessful && response.body() != null) {
                            localCompanyRepository.updateCompany(company)
                            val message = response.body()!!.message
                            App.instance.eventBus.post(SnackbarEvent(true, message))
                            stateLiveData.value = UiMessage.Success(title = companyName)
                        } else {
                            val error = LocalizedLabels.translate("an_unexpected_error_occurred")
                            val step = LocalizedLabels.translate("please_try_again")
                            App.instance.eventBus.post(SnackbarEvent(false, error, step))
                            stateLiveData.value = UiMessage.Error(data = company)
                        }
                    }
                } catch (e: ConnectException) {
                    // Network connection failed
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    // A timeout gets the same offline signal as a refused connection. These
                    // handlers come before the IOException one because both types extend
                    // IOException. Network failures leave stateLiveData unchanged, so the screen
                    // receives neither Success nor Error.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // Other I/O failures are ignored
                }
            }
        }
    }

    fun deactivateCompany(password: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val request = DeactivateCompanyRequest(password)
                    val response = AttoApiProvider.getAttoApi().deactivateCompany(request)
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful && response.body() != null) {
                            // The analytics event is logged only after the Success state is
                            // posted. A failed response shows only a snackbar and leaves
                            // stateLiveData untouched, unlike updateCompanyName.
                            stateLiveData.value = UiMessage.Success(null, null, true)
                            AnalyticsLogger.logEvent(TrackingEvent.DELETE_ACCOUNT)
                        } else {
                            App.instance.eventBus.post(
                                SnackbarEvent(
                                    false,
                                    LocalizedLabels.translate("an_unexpected_error_occurred"),
                                    LocalizedLabels.translate("please_try_again")
                                )
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // Network connection failed
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    // Non-IO exceptions are not caught here and escape into viewModelScope.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // Other I/O failures are ignored
                }
            }
        }
    }

    /**
     * Load data used for handle user's details
     */
    fun loadAccountData(): LiveData<AccountData> {
        // Each call creates a fresh LiveData, so every caller observes its own single load rather
        // than a shared stream.
        val output = MutableLiveData<AccountData>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // get user
                val currentUser = localUserRepository.get()
                // get company
                val company = localCompanyRepository.getCompany()
                // get settings
                val companySettings = localCompanyRepository.getCompanySettings()
                // get currencies
                val currencies = localCompanyRepository.getCurrencies()
                // The four sequential reads are delivered together in one main-thread assignment,
                // so observers see either nothing or the complete AccountData.
                withContext(Dispatchers.Main) {
                    output.value = AccountData(
                        currentUser,
                        company,
                        companySettings,
                        currencies
                    )
                }
            }
        }
        return output
    }

    /**
     * Change company currency
     * Update server first and then update the stored settings locally
     */
    fun updateCurrency(currencyId: Int) {
        // The condition guards only the launch. When offline, the call returns at once without a
        // request, a local change or any event.
        if (App.isNetworkAvailable)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val companySettings = localCompanyRepository.getCompanySettings()
                    // The new id is written through the safe call before the null check. When no
                    // settings are stored, the next line leaves the block, so no request is sent.
                    companySettings?.currencyId = currencyId
                    companySettings ?: return@withContext
                    val response = AttoApiProvider.getAttoApi().updateCompanySettingsSuspend(companySettings)
                    if (response.isSuccessful && response.body() != null) {
                        // The local store is updated only after the server accepts the change. An
                        // error response is ignored silently and does not update the local store.
                        localCompanyRepository.updateCompanySettings(companySettings)
                    }
                } catch (e: ConnectException) {
                    // Network connection failed
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    // Offline signal as in the other actions; IO failures other than these two are
                    // swallowed without any feedback.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // Other I/O failures are ignored
                }
            }
        }
    }

    /**
     * Any field can be null when nothing is stored locally yet.
     */
    data class AccountData(
        val currentUser: Users?,
        val company: Company?,
        val companySettings: CompanySettingsTable?,
        val currencies: List<tech.branozo.atto.network.currency.Currency>
    )


}
