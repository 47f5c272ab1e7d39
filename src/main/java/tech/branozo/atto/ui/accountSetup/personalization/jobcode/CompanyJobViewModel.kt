/*
 * Backs a screen that edits company job codes and company settings. Repository reads and writes
 * run on the IO dispatcher inside viewModelScope, and their results are published on the main
 * dispatcher. Creating, updating and deleting a job calls the remote API first, as Rx
 * subscriptions held in one CompositeDisposable. Only after a request succeeds does the code
 * change the local repository and post a JobCodeEvent to the shared events LiveData. getJobs emits
 * nothing until loadJobs has run.
 */
package tech.branozo.atto.ui.accountSetup.personalization.jobcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.common.resource.BaseViewModel
import app.dao.CompanyRepository
import app.dao.JobRepository
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import logging.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.request.UpdateNameRequest

class CompanyJobViewModel(
    localCompanyRepository: CompanyRepository,
    localJobRepository: JobRepository
) : BaseViewModel() {

    private val companyRepository = localCompanyRepository
    private val jobRepository = localJobRepository
    /**
     * One LiveData carries every outcome, so a newly attached observer receives the latest event
     * again.
     */
    private val events = MutableLiveData<JobCodeEvent>()
    private val jobs = MutableLiveData<List<CompanyJobResponse>>()
    /**
     * Collects every API subscription so onCleared can cancel them together.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Each call returns a new LiveData that emits once, after both reads finish. The !! throws if
     * no settings row exists, and then the coroutine fails without emitting.
     */
    fun loadSettingsAndJobs(): LiveData<Pair<CompanySettingsTable, List<CompanyJobResponse>>> {
        val resultData = MutableLiveData<Pair<CompanySettingsTable, List<CompanyJobResponse>>>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val companySettings = companyRepository.getCompanySettings()!!
                val listJobs = jobRepository.getCompanyJobsByName()
                // LiveData.value may only be set on the main thread, which is why the code
                // switches back before assigning; saveCompanySettings and loadJobs do the same.
                withContext(Dispatchers.Main) {
                    resultData.value = Pair(companySettings, listJobs)
                }
            }
        }
        return resultData
    }

    fun getEvents(): LiveData<JobCodeEvent> {
        return events
    }

    fun saveCompanySettings(companySettings: CompanySettingsTable) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // If the update throws, the code after it is skipped and OnSettingsSaved is never
                // posted.
                companyRepository.updateCompanySettings(companySettings)
                withContext(Dispatchers.Main) {
                    events.value = JobCodeEvent.OnSettingsSaved
                }
            }
        }
    }


    /**
     * The !! throws before any request is sent when the job has no id, so only jobs that carry an
     * id can be updated.
     */
    fun updateJob(companyJobResponse: CompanyJobResponse, name: UpdateNameRequest) {
        disposables.add(
            AttoApiProvider.attoApi
                .updateCompanyJob(
                    companyJobResponse.id!!,
                    name
                )
                .subscribeObservableWithCallbacks(
                    { response -> handleUpdateSuccess(companyJobResponse, response) },
                    ::logUpdateJobError
                )
        )
    }

    private fun handleUpdateSuccess(
        companyJobResponse: CompanyJobResponse,
        response: CompanyJobResponse
    ) {
        // This runs only on success, so a failed request leaves the stored job unchanged.
        jobRepository.updateCompanyJob(companyJobResponse)
        events.value = JobCodeEvent.OnJobUpdated
    }

    /**
     * Failures are only logged and post no event, so observers get no signal that the update
     * failed.
     */
    private fun logUpdateJobError(throwable: Throwable) {
        Logger.error("updateJob: ${throwable}")
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending requests, so their handlers no longer reach the repositories or
        // events. Anything added later is disposed at once.
        disposables.dispose()
    }

    fun createJob(createUpdateCompanyJob: UpdateNameRequest) {
        disposables.add(
            AttoApiProvider.attoApi
                .createCompanyJob(
                    createUpdateCompanyJob
                )
                .subscribeObservableWithCallbacks(
                    ::saveCreatedJob,
                    ::logCreateJobError
                )
        )
    }

    /**
     * The job stored and sent in OnAddJob is the server's response, not the request.
     */
    private fun saveCreatedJob(data: CompanyJobResponse) {
        jobRepository.insertCompanyJob(data)
        events.value = JobCodeEvent.OnAddJob(data)
    }

    private fun logCreateJobError(throwable: Throwable) {
        Logger.error("createCompanyJob: ${throwable}")
    }

    /**
     * position is the caller's list index and passes unchanged into the result. For example,
     * deleting index 3 yields OnDeleteJob(3) on success or EnableDelete(3) on failure.
     */
    fun deleteJob(companyJobResponse: CompanyJobResponse, position: Int) {
        disposables.add(
            AttoApiProvider.attoApi
                .deleteCompanyJob(companyJobResponse.id!!)
                .subscribeObservableWithCallbacks(
                    { response -> handleDeleteSuccess(companyJobResponse, position, response) },
                    { throwable -> handleDeleteError(position, throwable) }
                )
        )
    }

    private fun handleDeleteSuccess(
        companyJobResponse: CompanyJobResponse,
        position: Int,
        response: MessageResponse
    ) {
        jobRepository.deleteCompanyJob(companyJobResponse)
        events.value = JobCodeEvent.OnDeleteJob(position)
    }

    /**
     * The throwable is not used; the failure is reported only by the position in EnableDelete.
     */
    private fun handleDeleteError(position: Int, throwable: Throwable) {
        events.value = JobCodeEvent.EnableDelete(position)
    }

    /**
     * The events that getEvents observers receive; the position-bearing events echo the index
     * given to deleteJob.
     */
    sealed class JobCodeEvent {
        data class OnAddJob(val companyJobResponse: CompanyJobResponse) : JobCodeEvent()
        data class OnDeleteJob(val position: Int) : JobCodeEvent()
        object OnSettingsSaved : JobCodeEvent()
        object OnJobUpdated : JobCodeEvent()
        data class EnableDelete(val position: Int) : JobCodeEvent()
    }

    /**
     * Unlike loadSettingsAndJobs, this writes to the shared jobs LiveData, so repeated calls
     * update the same observers.
     */
    fun loadJobs() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val listJobs = jobRepository.getCompanyJobsByName()
                withContext(Dispatchers.Main) {
                    jobs.value = listJobs
                }
            }
        }
    }

    fun getJobs(): LiveData<List<CompanyJobResponse>> {
        return jobs
    }
}
