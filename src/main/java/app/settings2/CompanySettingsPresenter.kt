/*
 * Presenter for the company settings screen that keeps no data of its own. Settings are read and
 * saved directly through the company repository, and the prevent-manual-entries flag supplies both
 * the enabled check and the warning text.
 */
package app.settings2

import app.dao.CompanyRepository
import app.roles.CompanySettingsView
import io.reactivex.disposables.CompositeDisposable
import mvp.base.BasePresenter
import tech.branozo.atto.database.models.CompanySettingsTable
import gallania.PreventManualEntriesFlag

class CompanySettingsPresenter(
    view: CompanySettingsView,
    private val localCompanyRepository: CompanyRepository,
    private val preventManualEntriesUseCase: PreventManualEntriesFlag
) : BasePresenter<CompanySettingsView>(view), CompanySettingsContract {

    private val subscriptions = CompositeDisposable()

    override fun onResume() {
    }

    override fun onDestroy() {
        subscriptions.clear()
    }

    override fun saveCompanySettings(companySettings: CompanySettingsTable) {
        localCompanyRepository.saveCompanySettings(companySettings)
    }

    override fun getCompanySettings(): CompanySettingsTable? =
        localCompanyRepository.getCompanySettings()

    /**
     * The warning text returned here is the flag's key value itself.
     */
    override fun getWarningMessage(): String = preventManualEntriesUseCase.flagKey

    override fun isPreventManualEntriesEnabled(): Boolean =
        preventManualEntriesUseCase.isEnabled
}
