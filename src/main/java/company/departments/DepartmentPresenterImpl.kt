/*
 * Shows the company's departments from a local store and sends a request to the remote API to add
 * a user to a department. The view's progress and navigation are updated from the request's
 * success or error callbacks, and a snackbar event is posted on the app event bus. The
 * subscription is held in a CompositeDisposable, and clearing it in onDestroy disposes pending
 * requests so their callbacks no longer run.
 */
package company.departments

import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import departments.DepartmentSelectView
import events.SnackbarEvent
import io.reactivex.disposables.CompositeDisposable
import mvp.base.BasePresenter
import app.repository.CompanyDepartmentStore
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.request.AddUserInDepartmentRequest

class DepartmentPresenterImpl(
    view: DepartmentSelectView,
    private val localCompanyDepartmentsRepository: CompanyDepartmentStore

) : BasePresenter<DepartmentSelectView>(view), DepartmentPresenter {


    private val interactor = CompositeDisposable()

    /**
     * The list is read through on each access, so it reflects the store at that moment rather than
     * a cached copy.
     */
    override val departments: List<CompanyDepartmentResponse> get() = localCompanyDepartmentsRepository.getAll()

    override fun onResume() {
    }

    override fun onDestroy() {
        interactor.clear()
    }

    override fun addUserToDepartment(addUserInDepartmentRequest: AddUserInDepartmentRequest) {
        interactor.add(subscribeObservableWithCallbacks(AttoApiProvider.attoApi.addUserInDepartment(addUserInDepartmentRequest),
            { onAddUserSuccess(it) },
            { onAddUserError(it) }
        ))
    }

    private fun onAddUserSuccess(data: MessageResponse) {
        // The snackbar is marked as a success and shows the server's own message.
        App.instance.eventBus.post(SnackbarEvent(true, data.message))
        view.hideProgress()
        view.navigateBack()
    }

    /**
     * The throwable is not inspected, so every failure shows the same generic message and keeps
     * the view open for a retry.
     */
    private fun onAddUserError(it: Throwable) {
        view.hideProgress()
        App.instance.eventBus.post(
            SnackbarEvent(
                false,
                "An unexpected error occurred!",
                "Please try again."
            )
        )
    }

}
