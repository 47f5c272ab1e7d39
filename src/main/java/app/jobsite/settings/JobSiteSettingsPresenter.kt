/*
 * Presenter for job site settings that forwards clock-in restriction queries to a checker and
 * reads and writes company settings in the local repository. It also fetches favorite locations
 * from the API. On success it passes them to the view and stores them as the local job sites. Each
 * fetch subscription goes into one CompositeDisposable.
 */
package app.jobsite.settings

import app.repository.CompanyRepository
import app.repository.JobSitesRepository
import app.di.AttoApiProvider
import app.di.factory.JobSiteRestrictionChecker
import app.extensions.subscribeObservableWithCallbacks
import app.jobsite.settings.view.JobSiteSettingsView
import io.reactivex.disposables.CompositeDisposable
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import mvp.base.BasePresenter
import tech.branozo.atto.database.models.CompanySettingsTable

class JobSiteSettingsPresenter(
    view: JobSiteSettingsView,
    private val localJobSitesRepository: JobSitesRepository,
    private val localCompanyRepository: CompanyRepository,
    private val jobSiteBasedClockInRestrictionUseCase: JobSiteRestrictionChecker
) : BasePresenter<JobSiteSettingsView>(view), JobSiteSettingsContract {

    private val disposables = CompositeDisposable()

    override fun isClockInRestricted(): Boolean =
        jobSiteBasedClockInRestrictionUseCase.isClockInRestricted()

    override fun getRestrictionKey(): String =
        jobSiteBasedClockInRestrictionUseCase.getRestrictionKey()

    override fun saveCompanySettings(companySettings: CompanySettingsTable) {
        localCompanyRepository.setCompanySettings(companySettings)
        // The view schedules the sync only after the settings are written locally.
        view.scheduleCompanySettingsSync()
    }

    /**
     * A default CompanySettingsTable is returned when nothing is stored, so callers never receive
     * null.
     */
    override fun getCompanySettings(): CompanySettingsTable =
        localCompanyRepository.getCompanySettings() ?: CompanySettingsTable()

    override fun getFavoriteLocations() {
        val observable = AttoApiProvider.attoApi.getFavoriteLocations()
        disposables.add(
            subscribeObservableWithCallbacks(
                observable,
                { data -> onFavoriteLocationsLoaded(data) },
                { throwable -> onFavoriteLocationsError(throwable) }
            )
        )
    }

    override fun onResume() {
        // Disposing here drops any fetch still running, so its callbacks no longer reach the view.
        disposables.clear()
    }

    private fun onFavoriteLocationsLoaded(data: List<FavoriteLocation>) {
        view.setFavoriteLocations(data)
        view.hideLoading()

        // Replace the locally stored job sites with the fetched ones.
        localJobSitesRepository.clear()
        // The clear above runs even for an empty response, so an empty list leaves no job sites
        // stored.
        if (data.isNotEmpty()) {
            localJobSitesRepository.save(data)
        }
    }

    /**
     * A failed fetch only hides loading and leaves the stored job sites untouched.
     */
    private fun onFavoriteLocationsError(throwable: Throwable) {
        view.hideLoading()
    }
}
