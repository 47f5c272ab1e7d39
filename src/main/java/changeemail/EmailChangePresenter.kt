/*
 * Drives the email-change screen by sending cancel, change, resend and old-password-check calls to
 * the Atto API and turning each result into view updates, snackbar events and changes to the
 * stored user. Each public action shows progress and adds its subscription to one
 * CompositeDisposable. The matching private success or error callback then hides progress and
 * re-enables the relevant buttons. Successful cancel and change requests rewrite emailChange and
 * emailChangeRequest on the locally stored user, and onDestroy drops all pending subscriptions.
 */
package changeemail

import app.di.AttoApiProvider
import changeemailui.EmailChangeView
import events.SnackbarEvent
import app.extensions.subscribeObservableWithCallbacks
import app.extensions.subscribeSingleWithCallbacks
import app.config.LocalizedLabels
import mvp.base.BasePresenter
import org.json.JSONObject
import io.reactivex.disposables.CompositeDisposable
import app.repository.UserRepository
import retrofit2.HttpException
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.request.ChangeEmailRequest
import tech.branozo.atto.network.request.CheckOldPasswordRequest
import tech.branozo.atto.ui.auth.models.ResendActivateAccount

class EmailChangePresenter(
    view: EmailChangeView,
    private val localUserRepository: UserRepository
) : BasePresenter<EmailChangeView>(view), EmailChangePresenterContract {

    /**
     * Holds every in-flight request subscription so that onDestroy can drop them together;
     * otherwise a late callback would touch a view that is already gone.
     */
    private val disposables = CompositeDisposable()

    override fun cancelEmailChange() {
        view.showProgress()
        disposables.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.attoApi.cancelChangeEmail(),
                ::onCancelChangeEmailSuccess,
                ::onCancelChangeEmailError
            )
        )
    }

    override fun resendActivationEmail(email: String) {
        view.showProgress()
        disposables.add(
            subscribeSingleWithCallbacks(
                AttoApiProvider.attoApi.resendActivateAccount(ResendActivateAccount(email, "4.3.0")),
                ::onResendActivationSuccess,
                ::onResendActivationError
            )
        )
    }

    override fun resendChangeEmail2() {
        view.showProgress()
        disposables.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.attoApi.resendChangeEmail(),
                ::onResendChangeEmailSuccess,
                ::onResendChangeEmailError
            )
        )
    }

    override fun getUser(): Users? = localUserRepository.get()

    /**
     * The success lambda captures the requested address because the response carries only a
     * message, and onChangeEmailRequestSuccess needs that address to store as the pending email.
     */
    override fun requestEmailChange(email: String) {
        view.showProgress()
        disposables.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.attoApi.changeEmailRequest(ChangeEmailRequest(email)),
                { response: MessageResponse -> onChangeEmailRequestSuccess(email, response) },
                ::onChangeEmailRequestError
            )
        )
    }

    override fun checkOldPassword2(password: String) {
        view.showProgress()
        disposables.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.attoApi.checkOldPassword(CheckOldPasswordRequest(password)),
                ::onCheckOldPasswordSuccess,
                ::onCheckOldPasswordError
            )
        )
    }

    override fun onResume() {
    }

    override fun onDestroy() {
        // clear disposes the pending requests but leaves the container usable, so their callbacks
        // no longer reach the view.
        disposables.clear()
    }

    private fun onCancelChangeEmailSuccess(response: MessageResponse) {
        view.hideProgress()
        val localUser = localUserRepository.get()
        // With no stored user, nothing is saved and the screen stays open; only hideProgress has
        // run.
        if (localUser != null) {
            // Clearing both fields marks that no email change is pending.
            localUser.emailChange = null
            localUser.emailChangeRequest = false
            localUserRepository.save(localUser)

            view.hideKeyboardAndGoBack()
        }
    }

    private fun onCancelChangeEmailError(error: Throwable) {
        view.hideProgress()
        // Cancel is re-enabled so the user can retry after the generic failure snackbar.
        view.enableCancelButton()
        showGenericError()
    }

    private fun onChangeEmailRequestSuccess(email: String, response: MessageResponse) {
        view.hideProgress()
        val localUser = localUserRepository.get()
        if (localUser != null) {
            localUser.emailChange = email
            localUser.emailChangeRequest = true
            // The view is refreshed before the save, so it shows the address just passed to
            // requestEmailChange as pending, with emailChangeRequest true.
            view.showUser(localUser)
            localUserRepository.save(localUser)
        }
    }

    private fun onChangeEmailRequestError(error: Throwable) {
        view.hideProgress()
        view.enableSaveButton()
        if (error is HttpException) {
            val errorBody = error.response()?.errorBody()
            val code = error.code()
            // A 422 response carries a user-facing message in its JSON error body
            if (errorBody != null && code == 422) {
                // The body is read as an object whose error object holds a message, which becomes
                // a failure snackbar; any other status, such as 500, falls to the generic error.
                val errorJson = JSONObject(errorBody.string()).getJSONObject("error")
                App.instance.eventBus.post(SnackbarEvent(false, errorJson["message"].toString()))
            } else {
                showGenericError()
            }
        } else {
            showGenericError()
        }
    }

    private fun onCheckOldPasswordSuccess(response: MessageResponse) {
        view.hideProgress()
        // handleSubmit(true) tells the view that the old password was accepted.
        view.handleSubmit(true)
    }

    private fun onCheckOldPasswordError(error: Throwable) {
        view.hideProgress()
        if (error is HttpException) {
            val errorBody = error.response()?.errorBody()
            val code = error.code()
            if (errorBody != null && code == 422) {
                val errorJson = JSONObject(errorBody.string()).getJSONObject("error")
                // Only a 422 reports the password as rejected to the view; other failures show the
                // generic error without calling handleSubmit.
                view.handleSubmit(false)
                App.instance.eventBus.post(SnackbarEvent(false, errorJson["message"].toString()))
            } else {
                showGenericError()
            }
        } else {
            showGenericError()
        }
    }

    private fun onResendActivationSuccess(data: MessageResponse) {
        view.hideProgress()
        view.enableResendButtons()
        // The server's own message is shown as a success snackbar.
        App.instance.eventBus.post(SnackbarEvent(true, data.message))
    }

    private fun onResendActivationError(error: Throwable) {
        view.hideProgress()
        view.enableResendButtons()
        showGenericError()
    }

    private fun onResendChangeEmailSuccess(data: MessageResponse) {
        view.hideProgress()
        view.enableResendButtons()
        // Handled the same way as the activation resend: the server message is shown as a success
        // snackbar.
        App.instance.eventBus.post(SnackbarEvent(true, data.message))
    }

    private fun onResendChangeEmailError(error: Throwable) {
        view.hideProgress()
        view.enableResendButtons()
        showGenericError()
    }

    private fun showGenericError() {
        val labels = LocalizedLabels.instance
        // A failure snackbar with two translated keys, a title and a retry hint, used by each
        // error path that has no server message.
        App.instance.eventBus.post(SnackbarEvent(false, labels.translate("an_unexpected_error_occurred"), labels.translate("please_try_again")))
    }
}
