/*
 * Both calls subscribe to an Atto API request through subscribeObservableWithCallbacks and keep
 * the subscription in one CompositeDisposable. onDestroy clears that set so no callback reaches a
 * destroyed view. getManagers passes the list to the view and only logs failures. Adding managers
 * posts a snackbar on the app event bus on both success and failure.
 */
package app.managers

import app.config.LocalizedLabels
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import app.managers.add.FeedbackView
import events.SnackbarEvent
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.network.request.AddManagersInDepartmentRequest

/** The add-managers screen's presenter: the members a department may take as managers, and adding them. */
class ManagersPresenter(view: FeedbackView) : BasePresenter<FeedbackView>(view) {

    /**
     * clear, unlike dispose, leaves the set usable if more calls follow.
     */
    private val subscriptions = CompositeDisposable()

    fun getManagers(departmentId: Int) {
        subscriptions.add(
            AttoApiProvider.attoApi.getManagers(departmentId).subscribeObservableWithCallbacks(
                { view.showManagers(it) },
                { Logger.error("getManagers: $it") })
        )
    }

    fun addManagersInDepartment(departmentId: Int, request: AddManagersInDepartmentRequest) {
        subscriptions.add(
            AttoApiProvider.attoApi.addManagersInDepartment(departmentId, request).subscribeObservableWithCallbacks(
                {
                    // On success the server's message is shown as a success snackbar before the
                    // screen closes.
                    App.instance.eventBus.post(SnackbarEvent(true, it.message))
                    view.closeScreen()
                },
                {
                    // On failure the screen stays open with its progress hidden, a generic retry
                    // snackbar is posted, and the error itself is only logged.
                    view.hideProgress()
                    App.instance.eventBus.post(
                        SnackbarEvent(false, LocalizedLabels.translate("an_unexpected_error_occurred"),
                            LocalizedLabels.translate("please_try_again")))
                    Logger.error("addManagersInDepartment: $it")
                })
        )
    }

    override fun onDestroy() {
        subscriptions.clear()
    }
}
