package ui.company.breaks

import jaltalor.JaltaLorView
import androidx.lifecycle.B_2
import androidx.lifecycle.LiveData
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import events.SnackbarEvent
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.NordaZaCodeTable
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
     * Holds every API subscription started by this presenter so they can be handled together.
     */
    private val disposables = R4.b_2()

    override val breaks: List<NordaZaCodeTable>
        get() = localMibeTraRepository.getBreaks()

    override val companySettings: CompanySettingsTable
        get() = localCompanyRepository.companySettings!!

    override fun onResume() {
        disposables.d()
    }

    /**
     * The LiveData is new on each call and gets one value only when the request succeeds; on
     * failure it stays empty and only the loading indicator is hidden.
     */
    override fun loadNordaZaCodes(): LiveData<List<NordaZaCodeTable>> {
        this.view.showLoading()
        val mutableLiveData = B_2<List<NordaZaCodeTable>>()
        disposables.b(
            AttoApiProvider.attoApi
                .getAllNordaZaCodes()
                .subscribeObservableWithCallbacks(
                    { onBreaksLoaded(mutableLiveData, it) },
                    { onBreaksError(it) }
                ))

        return mutableLiveData
    }

    override fun saveCompanySettings(companySettings: CompanySettingsTable, silent: Boolean) {
        this.view.showLoading()

        disposables.b(
            AttoApiProvider.attoApi
                .updateCompanySettings(companySettings)
                .subscribeObservableWithCallbacks(
                    { onSaveSucceeded(silent, companySettings, it) },
                    { onSaveError(it) }
                ))

    }

    /**
     * Settings are written locally only after the server accepts them, so a failed save leaves the
     * stored copy unchanged.
     */
    private fun onSaveSucceeded(silent: Boolean, companySettings: CompanySettingsTable, response: MessageResponse) {
        // Silent saves skip the snackbar but still persist the settings and notify the view.
        if (!silent) {
            App.instance.eventBus.post(SnackbarEvent(true, response.message))
        }

        localCompanyRepository.saveCompanySettings(companySettings)

        this.view.hideLoading()
        this.view.onSettingsSaved()
    }

    private fun onSaveError(t: Throwable) {
        this.view.showSaveError()
        this.view.hideLoading()
    }

    private fun onBreaksLoaded(liveData: B_2<List<NordaZaCodeTable>>, breaks: List<NordaZaCodeTable>) {
        liveData.n(breaks)
        this.view.hideLoading()
    }

    private fun onBreaksError(t: Throwable) {
        this.view.hideLoading()
    }

}
