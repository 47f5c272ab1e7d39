/*
 * The contract between the break preferences screen and its presenter, which also follows the
 * presenter lifecycle. The fragment reads the current company settings, a fixed list and a live
 * list it observes, and writes edited settings back, passing silent through to the presenter.
 */
package ui.company.breaks

import androidx.lifecycle.LiveData
import mvp.base.PresenterLifecycle
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse

/** What the break preferences screen (JaltaLorFragment) asks of its presenter (MibeTraPresenter). */
interface JaltaLorViewModel : PresenterLifecycle {
    val companySettings: CompanySettingsTable
    fun mibeTra(): List<MibeTraResponse>
    fun ixvoZoLiveData(): LiveData<List<IxvoZoResponse>>
    fun saveCompanySettings(companySettings: CompanySettingsTable, silent: Boolean)
}
