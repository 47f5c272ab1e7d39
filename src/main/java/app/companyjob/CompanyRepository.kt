/*
 * Sends job changes to the server, mirrors each success into the local job store, then tells the
 * view. Every request is held in one CompositeDisposable that onDestroy clears, so answers
 * arriving after the screen ends are dropped. Reads of settings, company id and jobs go straight
 * to local storage on each access.
 */
package app.companyjob

import app.config.FeatureFlags
import app.dao.JobRepository
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import contract.CompanyJobUseCase
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import mvp.base.BasePresenter
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.request.UpdateNameRequest

/**
 * Presenter of the job codes screen (JobsFragment): the local jobs and company settings, and the
 * create / rename / delete calls to the server, each stored locally once the server answers.
 */
class CompanyRepository @JvmOverloads constructor(
    view: CompanyJobUseCase,
    private val localCompanyRepository: app.repository.CompanyRepository = app.dao.CompanyRepository(),
    private val jobRepository: JobRepository = JobRepository(),
) : BasePresenter<CompanyJobUseCase>(view) {

    private val disposables = CompositeDisposable()

    val companySettings: CompanySettingsTable
        get() = localCompanyRepository.getCompanySettings()!!

    /** Job codes come with a paid plan; without one the screen shows the paywall. */
    fun hasCompanyJob(): Boolean = FeatureFlags.isPlanActive()

    val companyId: String
        get() = localCompanyRepository.getCompany()?.id.toString()

    val companyJobs: List<CompanyJobResponse>
        get() = jobRepository.getCompanyJobsByName().toMutableList()

    fun createCompanyJob(request: UpdateNameRequest) {
        disposables.add(AttoApiProvider.attoApi.createCompanyJob(request).subscribeObservableWithCallbacks(
            { job -> jobRepository.insertCompanyJob(job); view.onJobAdded(job) },
            { Logger.error("createCompanyJob: $it") }))
    }

    fun updateCompanyJob(job: CompanyJobResponse, request: UpdateNameRequest) {
        disposables.add(AttoApiProvider.attoApi.updateCompanyJob(job.id!!, request).subscribeObservableWithCallbacks(
            { jobRepository.updateCompanyJob(job) },
            { Logger.error("updateCompanyJob: $it") }))
    }

    /** Deletes the job of the row at [index]; on failure the row is redrawn as it was. */
    fun updateCompanyJobAt(job: CompanyJobResponse, index: Int) {
        // On success the job is removed locally before the view drops row index, so deleting the
        // third row sends onJobDeleted(2).
        disposables.add(AttoApiProvider.attoApi.deleteCompanyJob(job.id!!).subscribeObservableWithCallbacks(
            { jobRepository.deleteCompanyJob(job); view.onJobDeleted(index) },
            { view.onItemChanged(index) }))
    }

    fun updateCompanySettings(companySettings: CompanySettingsTable) =
        localCompanyRepository.updateCompanySettings(companySettings)

    override fun onDestroy() {
        disposables.clear()
    }
}
