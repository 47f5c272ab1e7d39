/*
 * Sends admin-list, ownership-transfer and password-check requests through the shared API and
 * reports the results to the view and as snackbar events on the app event bus. Each request is
 * subscribed with a success and an error callback, and every subscription is added to one
 * CompositeDisposable. That container is cleared in onDestroy, so results that arrive after
 * destruction are dropped.
 */
package app.admin

import app.di.AttoApiProvider
import events.SnackbarEvent
import app.extensions.subscribeObservableWithCallbacks
import logging.Logger
import io.reactivex.disposables.CompositeDisposable
import mvp.base.BasePresenter
import ownership.AdminSettingsView
import org.json.JSONObject
import retrofit2.HttpException
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.request.CheckOldPasswordRequest
import tech.branozo.atto.network.request.TransferOwnershipRequest
import tech.branozo.atto.network.FlatMemberResponse

class AdminSettingsPresenter(view: AdminSettingsView) :
    BasePresenter<AdminSettingsView>(view), AdminPresenter {

    /**
     * Collects every subscription this presenter starts; clear() disposes them but leaves the
     * container usable for later adds.
     */
    private val disposables = CompositeDisposable()

    /**
     * Hides the loading indicator and hands the fetched list to the caller's callback; on failure
     * it only logs, so the callback never runs and the view is left unchanged.
     */
    override fun loadAllAdmins(allAdmins: (List<FlatMemberResponse>) -> Unit) {
        disposables.add(
            AttoApiProvider.attoApi.getAllAdmins().subscribeObservableWithCallbacks(
                { admins ->
                    view.hideLoading()
                    allAdmins(admins)
                }, { Logger.error("getAllAdmins: $it") }
            )
        )
    }

    /**
     * On success the server's message goes into a success snackbar before the view is told the
     * transfer finished; any failure hides loading, notifies the view and posts the generic error
     * snackbar.
     */
    override fun transferOwnership2(newOwnerId: Int) {
        disposables.add(
            AttoApiProvider.attoApi.transferOwnership(
                TransferOwnershipRequest(newOwnerId)

            ).subscribeObservableWithCallbacks(
                { data ->
                    view.hideLoading()
                    App.instance.eventBus.post(SnackbarEvent(true, data.message))
                    view.onOwnershipTransferred()
                },
                {
                    view.hideLoading()
                    view.onOwnershipTransferFailed()
                    App.instance.eventBus.post(
                        SnackbarEvent(
                            false,
                            title = "An unexpected error occurred!",
                            description = "Please try again."
                        )
                    )
                }
            )
        )
    }

    override fun changePassword(password: String) {
        // Loading is shown here and hidden only by the error handler.
        view.showLoading()
        disposables.add(
            AttoApiProvider.attoApi.checkOldPassword(CheckOldPasswordRequest(password)).subscribeObservableWithCallbacks(
                { m -> handlePasswordChanged(m) },
                { e -> handlePasswordError(e) }
            )
        )
    }

    override fun onResume() {
    }

    override fun onDestroy() {
        disposables.clear()
    }

    private fun handlePasswordChanged(it: MessageResponse) {
        view.setPasswordChanged(true)
    }

    private fun handlePasswordError(e: Throwable) {
        view.hideLoading()
        // Only HTTP errors carry a response body to inspect; any other throwable gets the generic
        // snackbar.
        if (e is HttpException) {
            val responseBody = e.response()?.errorBody()
            val responseCode = e.code()
            // 422: the server rejected the password, show its own message
            if (responseBody != null && responseCode == 422) {
                // Expects a body shaped like {"error":{"message":...}}; string() reads the body,
                // so it can be read only once.
                val jsonObject = JSONObject(responseBody.string()).getJSONObject("error")
                view.setPasswordChanged(false)
                App.instance.eventBus.post(
                    SnackbarEvent(false, jsonObject["message"].toString())
                )
            } else {
                onError()
            }
        } else {
            onError()
        }
    }

    /**
     * Posts the same generic failure snackbar that transferOwnership2 posts on error.
     */
    private fun onError() {
        App.instance.eventBus.post(
            SnackbarEvent(
                false,
                title = "An unexpected error occurred!",
                description = "Please try again."
            )
        )
    }
}
