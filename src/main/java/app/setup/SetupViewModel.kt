/*
 * Holds the company settings setup flow: it reads company settings from the local repository and
 * saves company settings and account setup steps both locally and on the server. Every repository
 * and network call runs on the IO dispatcher, and LiveData is set only after switching to Main.
 * Reads go out through setupResult; save outcomes go out through the inherited uiMessage as
 * Success or Error. Connect and timeout failures post ConnectivityEvent(false) on the app event
 * bus instead of a UI message.
 */
package app.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.di.AttoApiProvider
import events.ConnectivityEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.AccountSetupSteps
import tech.branozo.atto.network.dbModels.Users

class SetupViewModel (localCompanyRepository: CompanyRepository,
                      localUserRepository:PayrollStore): BaseViewModel() {

    private val companyRepository = localCompanyRepository
    private val userRepository = localUserRepository
    /**
     * Typed Any, but only loadCompanySettings writes to it, and it always writes a nullable
     * CompanySettingsTable.
     */
    private val setupResult = MutableLiveData<Any>()

    fun loadCompanySettings() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result: CompanySettingsTable? = companyRepository.getCompanySettings()
                withContext(Dispatchers.Main) {
                    // LiveData.value may only be set on the main thread, so the result hops from
                    // IO to Main here.
                    setupResult.value = result
                }
            }
        }
    }

    /**
     * This returns uiMessage, not setupResult, so observers receive the outcomes of the two save
     * methods.
     */
    fun getSetupResultLiveData(): LiveData<UiMessage> = uiMessage

    /**
     * The unchecked cast holds only while setupResult receives nothing but CompanySettingsTable?
     * values.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCompanySettings(): LiveData<CompanySettingsTable?> = refreshAndGetResult() as LiveData<CompanySettingsTable?>

    fun getUserName(): String {
        val user = userRepository.get()
        // When no user is stored, this returns an empty string.
        return user?.name ?: ""
    }

    fun refreshAndGetResult(): LiveData<Any> {
        // The load is asynchronous, so the returned LiveData keeps its previous value, or none,
        // until the coroutine finishes.
        loadCompanySettings()
        return setupResult
    }


    fun saveCompanySettings(settingsBody: CompanySettingsTable?, accountSteps: AccountSetupSteps, success: Boolean) {
        viewModelScope.launch{
            withContext(Dispatchers.IO) {
                // Settings are written locally before the server call, so the local change stays
                // even if the server call throws.
                try {
                    //Check if company settings is not null
                    if (settingsBody != null) {
                        //Update company settings in local db/preference
                        companyRepository.updateCompanySettings(settingsBody)
                        // Update company settings on server side
                        AttoApiProvider.attoApi.updateCompanySettingsSuspend(settingsBody)
                    }

                    // Account steps are sent even when settingsBody is null.
                    val response = AttoApiProvider.attoApi.updateAccountSetup(accountSteps)
                    // Success requires both a successful status and a non-null body; anything else
                    // posts Error.
                    if (response.isSuccessful() && response.body() != null) {
                        //Get user from db/pref
                        val user : Users? = userRepository.get()
                        //Update account setup in parsed user object
                        user?.accountSetupSteps = accountSteps
                        //Update account setup in local db/pref
                        if (user != null) {
                            // If no user is stored, nothing is saved locally, yet Success is still
                            // posted.
                            userRepository.saveUsers(user)
                        }
                        withContext(Dispatchers.Main) {
                            uiMessage.value = UiMessage.Success(null, null, success)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            uiMessage.value = UiMessage.Error()
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and SocketTimeoutException are subclasses of IOException,
                    // so they must be caught before it. No UI message is posted on this path.
                    App.getInstance().eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.getInstance().eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // other I/O failures are ignored
                }
            }
        }
    }

    /**
     * Runs the same account-step update, local user save and result posting as
     * saveCompanySettings, but without touching company settings.
     */
    fun saveAccountSetup(accountSteps: AccountSetupSteps, success: Boolean) {
        viewModelScope.launch{
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.updateAccountSetup(accountSteps)
                    if (response.isSuccessful() && response.body() != null) {
                        //Get user from db/pref
                        val user : Users? = userRepository.get()
                        //Update account setup in parsed user object
                        user?.accountSetupSteps = accountSteps
                        //Update account setup in local db/pref
                        if (user != null) {
                            userRepository.saveUsers(user)
                        }
                        withContext(Dispatchers.Main) {
                            uiMessage.value = UiMessage.Success(null, null, success)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            uiMessage.value = UiMessage.Error()
                        }
                    }
                } catch (e: ConnectException) {
                    // As above, a connectivity failure posts only the event and leaves uiMessage
                    // unchanged.
                    App.getInstance().eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.getInstance().eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // other I/O failures are ignored
                }
            }
        }
    }
}
