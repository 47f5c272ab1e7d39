/*
 * Sends two network calls for a department screen, adding members and loading grouped members, and
 * routes each result to the view and to the app-wide event bus. Every subscription goes into one
 * CompositeDisposable, which onDestroy clears. Both error paths hide loading and log the
 * throwable. Only the add call posts snackbar events: one on success and one on failure.
 */
package members.presenter

import app.config.LocalizedLabels
import app.jallelio.JalleLioView
import app.di.AttoApiProvider
import events.SnackbarEvent
import app.extensions.subscribeObservableWithCallbacks
import logging.Logger
import io.reactivex.disposables.CompositeDisposable
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.request.AddMembersInDepartmentRequest
import tech.branozo.atto.network.companyDepartments.GetGroupedResponse

class JalleLioPresenter(view: JalleLioView) :
    BasePresenter<JalleLioView>(view), JalleLioContract {

    /**
     * Holds every request started by this presenter, so that one clear() can drop them all.
     */
    private val subscriptions: CompositeDisposable =
        CompositeDisposable()

    /**
     * The snackbar title is the server's own message. The view is closed without calling
     * hideLoading, unlike every other path.
     */
    private fun onAddMembersSuccess(data: MessageResponse) {
        App.instance.eventBus.post(SnackbarEvent(success = true, title = data.message))
        view.close()
    }

    /**
     * The user sees only localized generic texts; the throwable's details go to the log alone.
     */
    private fun onAddMembersError(it: Throwable) {
        view.hideLoading()
        App.instance.eventBus.post(
            SnackbarEvent(
                success = false,
                title = LocalizedLabels.translate("an_unexpected_error_occurred"),
                description = LocalizedLabels.translate("please_try_again"),
            )
        )
        Logger.error("addMembersInDepartment: $it")
    }

    /**
     * The list is handed to the view before loading is hidden.
     */
    private fun onGroupedLoaded(data: List<GetGroupedResponse>) {
        view.showGroupedMembers(data = data)
        view.hideLoading()
    }

    private fun onGroupedError(it: Throwable) {
        view.hideLoading()
        Logger.error("getGroupedMembers: $it")
    }

    /**
     * Each call adds a new subscription and nothing de-duplicates them, so repeated taps run
     * requests side by side.
     */
    override fun addMembersInDepartment(addMembersInDepartmentRequest: AddMembersInDepartmentRequest) {
        subscriptions.add(
            subscribeObservableWithCallbacks(
                observable = AttoApiProvider.attoApi.addMembersInDepartment(
                    body = addMembersInDepartmentRequest,
                ),
                success = { data -> onAddMembersSuccess(data) },
                error = { it -> onAddMembersError(it) }
            )
        )
    }

    override fun getGroupedMembers(departmentId: Int) {
        subscriptions.add(
            subscribeObservableWithCallbacks(
                observable = AttoApiProvider.attoApi.getGroupedMembers(departmentId = departmentId),
                success = { data -> onGroupedLoaded(data) },
                error = { error -> onGroupedError(error) }
            )
        )
    }

    /**
     * Clearing disposes every pending request, so results of calls still running when the screen
     * is destroyed are dropped (clearing on resume dropped the list load started in onCreateView).
     */
    override fun onDestroy() {
        subscriptions.clear()
    }

}
