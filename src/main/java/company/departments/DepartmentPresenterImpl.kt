package company.departments

import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import departments.DepartmentsView
import events.SnackbarEvent
import io.reactivex.disposables.CompositeDisposable
import mvp.base.BasePresenter
import storage.CompanyDepartmentStore
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.request.AddUserInDepartmentRequest

class DepartmentPresenterImpl(
    view: DepartmentsView,
    private val localCompanyDepartmentsRepository: CompanyDepartmentStore

) : BasePresenter<DepartmentsView>(view), DepartmentPresenter {


    /**
     * Holds the API subscriptions so that clearing it disposes every pending request at once.
     */
    private val interactor = CompositeDisposable()

    /**
     * Reads departments from local storage only; no network call is made here.
     */
    override fun nGetDepartmentSuccess(): MutableList<Department> = localCompanyDepartmentsRepository.getDepartments()

    override fun onResume() {
        // Clearing on resume disposes any request still in flight, so its success or error
        // callback never reaches the view.
        interactor.clear()
    }

    override fun addUserToDepartment(addUserInDepartmentRequest: AddUserInDepartmentRequest) {
        interactor.add(subscribeObservableWithCallbacks(AttoApiProvider.attoApi.addUserInDepartment(addUserInDepartmentRequest),
            { onAddUserSuccess(it) },
            { onAddUserError(it) }
        ))
    }

    /**
     * Posts the server message before closing the screen, so the snackbar is shown by whatever
     * screen is left.
     */
    private fun onAddUserSuccess(data: MessageResponse) {
        App.instance.eventBus.post(SnackbarEvent(true, data.message))
        view.hideLoading()
        view.finishScreen()
    }

    /**
     * Every failure gets the same fixed message; the throwable is not inspected.
     */
    private fun onAddUserError(it: Throwable) {
        view.hideLoading()
        App.instance.eventBus.post(
            SnackbarEvent(
                false,
                "An unexpected error occurred!",
                "Please try again."
            )
        )
    }

}
