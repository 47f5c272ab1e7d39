/*
 * Presents company break and settings data, reading from local repositories and calling the remote
 * API through RxJava. ixvoZoLiveData and saveCompanySettings each show progress on the view,
 * subscribe to an API call, and add that subscription to one shared CompositeDisposable. onDestroy
 * clears that disposable so pending callbacks stop reaching the view. A successful save writes the
 * settings to the local repository and calls onSettingsLoaded(null) on the view; failures hide the
 * progress indicator.
 */
package ui.company.breaks

import jaltalor.JaltaLorView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import events.SnackbarEvent
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import tech.branozo.atto.network.dbModels.MibeTraResponse
import io.reactivex.disposables.CompositeDisposable
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import app.repository.CompanyBreaksRepository
import app.repository.CompanyRepository

class MibeTraPresenter(
    view: JaltaLorView,
    private val localMibeTraRepository: CompanyBreaksRepository,
    private val localCompanyRepository: CompanyRepository
) : BasePresenter<JaltaLorView>(view), JaltaLorViewModel  {

    /**
     * clear() disposes every subscription held here but leaves the container usable, so new calls
     * can still be added afterwards.
     */
    private val disposables = CompositeDisposable()

    override fun mibeTra(): List<MibeTraResponse> = localMibeTraRepository.getAll()

    /**
     * The repository is queried on every access, and !! throws NullPointerException when no
     * settings are stored.
     */
    override val companySettings: CompanySettingsTable
        get() = localCompanyRepository.getCompanySettings()!!

    override fun onResume() {
    }

    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * A fresh LiveData is returned empty and gets its value only in the success callback; on error
     * it is never set.
     */
    override fun ixvoZoLiveData(): LiveData<List<IxvoZoResponse>> {
        this.view.showProgress()
        val mutableLiveData = MutableLiveData<List<IxvoZoResponse>>()
        disposables.add(
            AttoApiProvider.attoApi
                .getAllNordaZaCodes()
                .subscribeObservableWithCallbacks(
                    { onBreaksLoaded(mutableLiveData, it) },
                    { onBreaksError(it) }
                ))

        return mutableLiveData
    }

    /**
     * silent only suppresses the snackbar; the local store and view updates still run on success.
     */
    override fun saveCompanySettings(companySettings: CompanySettingsTable, silent: Boolean) {
        this.view.showProgress()

        disposables.add(
            AttoApiProvider.attoApi
                .updateCompanySettings(companySettings)
                .subscribeObservableWithCallbacks(
                    { onSaveSucceeded(silent, companySettings, it) },
                    { onSaveError(it) }
                ))

    }

    private fun onSaveSucceeded(silent: Boolean, companySettings: CompanySettingsTable, response: MessageResponse) {
        if (!silent) {
            App.instance.eventBus.post(SnackbarEvent(true, response.message))
        }

        // The local copy is written only after the server accepts the settings, so a failed
        // request leaves local settings as they were.
        localCompanyRepository.updateCompanySettings(companySettings)

        this.view.hideProgress()
        this.view.onSettingsLoaded(null)
    }

    private fun onSaveError(t: Throwable) {
        this.view.showError()
        this.view.hideProgress()
    }

    private fun onBreaksLoaded(liveData: MutableLiveData<List<IxvoZoResponse>>, breaks: List<IxvoZoResponse>) {
        liveData.value = breaks
        this.view.hideProgress()
    }

    /**
     * A load error only hides progress, unlike a save error, which also calls showError.
     */
    private fun onBreaksError(t: Throwable) {
        this.view.hideProgress()
    }

}
