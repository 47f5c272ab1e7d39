/*
 * Loads and saves company settings and break codes. refreshCompanySettings reads break codes and
 * the settings row from local storage on the IO dispatcher and publishes both as one pair through
 * resultLiveData. Saving sends the settings to the remote API first and writes them locally only
 * on success. The outcome is reported through the shared uiMessage exposed as saveResultLiveData.
 * All Rx subscriptions share one CompositeDisposable, which is cleared with the ViewModel.
 */
package app.breaks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import app.dao.MibeTraDao
import app.dao.CompanyRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import tech.branozo.atto.database.models.CompanySettingsTable

class CompanySettingsViewModel(
    private val localMibeTraRepository: MibeTraDao,
    private val localCompanyRepository: CompanyRepository
) : BaseViewModel() {

    /**
     * Collects every Rx subscription started here so onCleared can drop them together; clear,
     * unlike dispose, leaves the container reusable.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val resultMutableLiveData = MutableLiveData<Pair<ArrayList<MibeTraResponse>, CompanySettingsTable?>>()
    val resultLiveData: LiveData<Pair<ArrayList<MibeTraResponse>, CompanySettingsTable?>>
        get() = resultMutableLiveData

    /** Each read starts a new fetch of the break codes, as [fetchAllBreakCodes] does. */
    val ixvoZoLiveData: LiveData<List<IxvoZoResponse>>
        get() = fetchAllBreakCodes()

    val saveResultLiveData: LiveData<UiMessage>
        get() = uiMessage

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

     /**
      * Each call creates its own LiveData, so callers must observe the returned instance. On
      * failure it receives an empty list, so observers still get a value.
      */
     fun fetchAllBreakCodes(): LiveData<List<IxvoZoResponse>> {
         val resultLiveData = MutableLiveData<List<IxvoZoResponse>>()
         disposables.add(AttoApiProvider.attoApi.getAllNordaZaCodes().subscribeObservableWithCallbacks({
             resultLiveData.value = it
         },{
             resultLiveData.value = listOf()
         }))
        return resultLiveData
    }

     fun refreshCompanySettings() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val breakCodes = localMibeTraRepository.getAll()
                 val t = localCompanyRepository.getCompanySettings()
                // The DAO result is copied into an ArrayList because the pair's declared type
                // requires one.
                val nordaZaCodes = ArrayList<MibeTraResponse>()
                nordaZaCodes.addAll(breakCodes)
                // The value is set back on Main because LiveData's setValue may only be called on
                // the main thread.
                withContext(Dispatchers.Main) {
                    resultMutableLiveData.value = Pair(nordaZaCodes, t)
                }
            }
        }
    }

    fun updateCompanySettings(companySettings: CompanySettingsTable) = updateCompanySettings2(companySettings)

    fun updateCompanySettings2(companySettings: CompanySettingsTable) {
        disposables.add(AttoApiProvider.attoApi.updateCompanySettings(companySettings).subscribeObservableWithCallbacks({
            // Local storage changes only after the server accepts the update, so a failed call
            // leaves the local row as it was.
            localCompanyRepository.updateCompanySettings(companySettings)
            uiMessage.value = UiMessage.Success()
        },{
            uiMessage.value = UiMessage.Error()
        }))
    }

}
