/*
 * Drives the change-password screen through the view and one shared CompositeDisposable. Each API
 * call is started with subscribeObservableWithCallbacks, and the returned disposable is added to
 * that container, which onDestroy clears. A successful change posts a success snackbar with the
 * server's message and then closes the screen. A failed change hides the loading state and posts a
 * generic localized error snackbar. An old-password check sends the server's message back to the
 * view; an HTTP 422 reply's message goes to the view, not to a snackbar.
 */
package app.changepassword

import io.reactivex.disposables.CompositeDisposable
import app.changepassword2.ChangePasswordView
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import app.config.LocalizedLabels
import mvp.base.BasePresenter
import org.json.JSONObject
import retrofit2.HttpException
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.request.CheckOldPasswordRequest
import tech.branozo.atto.ui.settings.changePassword.models.ChangePasswordModel
import events.SnackbarEvent

class ChangePasswordPresenter(view: ChangePasswordView) : BasePresenter<ChangePasswordView>(view),
    ChangePasswordContract {

    private val subscriptions = CompositeDisposable()

    override fun onResume() {
    }

    override fun onDestroy() {
        // clear() disposes pending requests so their callbacks stop reaching a destroyed view, yet
        // leaves the container usable for later adds.
        subscriptions.clear()
    }

    override fun changePassword(changePasswordModel: ChangePasswordModel) {
        view!!.showLoading()
        subscriptions.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.getAttoApi().changePassword(changePasswordModel),
                { data -> onChangePasswordSuccess(data) },
                { err -> onChangePasswordError(err) }
            )
        )
    }

    private fun onChangePasswordSuccess(data: MessageResponse) {
        view!!.hideLoading()
        App.getInstance().eventBus.post(
            SnackbarEvent(
                true, data.message
            )
        )
        view!!.closeScreen()
    }

    private fun onChangePasswordError(it: Throwable) {
        view!!.hideLoading()
        showUnexpectedError()
    }

    private fun checkOldPasswordSuccess(showLoading: Boolean, data: MessageResponse) {
        view!!.showMessage(true, data.message, showLoading)
    }

    private fun checkOldPasswordError(error: Throwable) {
        // Only a 422 that has an error body counts as a validation reply; other statuses, a
        // missing body, and any non-HTTP throwable all post the generic snackbar.
        if (error is HttpException) {
            val body = error.response()?.errorBody()
            if (body != null && error.code() == 422) {
                // The body is read as JSON shaped like {"error":{"message":...}}, and the same
                // message goes both to showMessage with false and to showError.
                val message = JSONObject(body.string()).getJSONObject("error")
                view!!.showMessage(
                    false,
                    message["message"].toString()
                )
                view!!.showError(message["message"].toString())
            } else {
                showUnexpectedError()
            }
        } else {
            showUnexpectedError()
        }
        // Loading is hidden on every error path, even when checkOldPassword was called with
        // showLoading false.
        view!!.hideLoading()
    }

    private fun showUnexpectedError() =
        App.getInstance().eventBus.post(
            SnackbarEvent(
                false,
                LocalizedLabels.translate("an_unexpected_error_occurred"),
                LocalizedLabels.translate("please_try_again")
            )
        )

    override fun checkOldPassword(password: String, showLoading: Boolean) {
        // The same flag also decides whether the spinner appears and is passed on to showMessage
        // when the check succeeds.
        if (showLoading) view!!.showLoading()
        subscriptions.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.getAttoApi().checkOldPassword(
                    CheckOldPasswordRequest(password)
                ),
                { data -> checkOldPasswordSuccess(showLoading, data) },
                { err -> checkOldPasswordError(err) }
            )
        )
    }
}
