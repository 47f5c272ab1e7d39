/*
 * Drives the department screen: creating, renaming and deleting departments go to the server
 * through attoApi. Only a successful response changes the local department store and notifies the
 * view. Reads of the department list, the feature flag and name, and the company settings come
 * straight from local repositories with no network call. Every request subscription is added to
 * one CompositeDisposable, and onDestroy clears it, disposing any request still pending. Errors
 * are always logged, and only a failed delete is also reported to the view.
 */
package app.department

import io.reactivex.disposables.CompositeDisposable
import mvp.base.BasePresenter
import company.departments2.CompanyDepartmentView
import app.di.AttoApiProvider
import events.SnackbarEvent
import app.extensions.subscribeObservableWithCallbacks
import app.config.LocalizedLabels
import logging.Logger
import app.repository.CompanyDepartmentStore
import app.repository.CompanyRepository
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.request.UpdateNameRequest
import app.di2.DepartmentsUseCase

class CompanyDepartmentPresenter(
    view: CompanyDepartmentView,
    private val companyRepository: CompanyRepository,
    private val departmentsRepository: CompanyDepartmentStore,
    private val departmentsUseCase: DepartmentsUseCase
) : BasePresenter<CompanyDepartmentView>(view), DepartmentView {

    // Holds the subscriptions of the pending requests
    private val disposables = CompositeDisposable()

    /**
     * The !! throws before any request is sent if the department has no id. On success the
     * department returned by the server is written to the store and a success snackbar is posted
     * on the app event bus. On error only a log line is written, so the local copy keeps its old
     * name.
     */
    override fun updateDepartment(departmentResponse: CompanyDepartmentResponse, name: UpdateNameRequest) {
        val subscribe = subscribeObservableWithCallbacks(
            AttoApiProvider.attoApi.updateCompanyDepartment(departmentResponse.id!!, name),
            { data: CompanyDepartmentResponse ->
                departmentsRepository.update(data)
                App.instance.eventBus.post(
                    SnackbarEvent(
                        true,
                        LocalizedLabels.translate("department_updated_successfully")
                    )
                )
            },
            { throwable: Throwable -> Logger.error("updateDepartment: $throwable") }
        )
        // Kept so the request can be disposed with the others in onDestroy.
        disposables.add(subscribe)
    }

    override fun hasDepartments(): Boolean {
        return departmentsUseCase.isEnabled
    }

    override fun getDepartmentName(): String {
        return departmentsUseCase.name
    }

    /**
     * Deletes the department on the server; position is only passed back to the view to update that
     * row.
     */
    override fun deleteDepartment(departmentResponse: CompanyDepartmentResponse, position: Int) {
        // The local row is removed only after the server confirms, so a failed delete leaves the
        // store unchanged while the view still gets the position back.
        val subscribe = subscribeObservableWithCallbacks(
            AttoApiProvider.attoApi.deleteCompanyDepartment(departmentResponse.id!!),
            { _: MessageResponse ->
                departmentsRepository.delete(departmentResponse)
                view.onDepartmentDeleted(position)
            },
            { throwable: Throwable ->
                view.onDepartmentDeleteFailed(position)
                Logger.error("deleteDepartment: $throwable")
            }
        )
        disposables.add(subscribe)
    }

    override fun createCompanyDepartment(name: UpdateNameRequest) {
        val subscribe = subscribeObservableWithCallbacks(
            AttoApiProvider.attoApi.createCompanyDepartment(name),
            { data: CompanyDepartmentResponse ->
                view.onDepartmentCreated(data)
                // The view receives the created department before it is saved, so the list is
                // updated by the time the store holds the server's copy.
                departmentsRepository.save(data)
            },
            { throwable: Throwable -> Logger.error("createCompanyDepartment: $throwable") }
        )
        disposables.add(subscribe)
    }

    override fun getDepartments(): List<CompanyDepartmentResponse> {
        return departmentsRepository.getAll()
    }

    override fun getCompanySettings(): CompanySettingsTable {
        // Throws if the repository has no company settings stored.
        return companyRepository.getCompanySettings()!!
    }

    override fun onResume() {
    }

    // Disposes the pending requests
    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * Saves the settings locally only, with no server request, then tells the view.
     */
    override fun setCompanySettings(settings: CompanySettingsTable) {
        companyRepository.save(settings)
        view.onCompanySettingsUpdated();
    }
}
