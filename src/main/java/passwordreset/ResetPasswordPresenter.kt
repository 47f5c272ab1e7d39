/*
 * Asks the API to send a password reset and reports the result to the view. resetPassword shows a
 * loader, and the subscription's success or error callback hides it before any message is shown.
 * onDestroy clears pending subscriptions, so no callback reaches a destroyed view.
 */
package passwordreset

import app.di.AttoApiProvider
import io.reactivex.disposables.CompositeDisposable
import app.extensions.subscribeObservableWithCallbacks
import retrofit2.Response
import mvp.base.BasePresenter
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.HttpException
import tech.branozo.atto.network.MessageResponse
import views.ResetPasswordView

class ResetPasswordPresenter(view: ResetPasswordView) : BasePresenter<ResetPasswordView>(view), ResetPasswordContract {

    private val disposables = CompositeDisposable()

    override fun resetPassword(email: String) {
        view.showLoading()

        disposables.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.getAttoApi().resetPassword(email), { handleSuccess(it) }, { handleError(it) }
            )
        )
    }

    private fun handleSuccess(data: MessageResponse) {
        view.hideLoading()
        view.showSuccessMessage(data.message)
    }

    private fun handleError(error: Throwable) {
        view.hideLoading()

        // Errors that are not HTTP errors, and HTTP codes other than 422 or 404, only hide the
        // loader.
        if (error is HttpException) {
            val response: Response<*>? = error.response()
            val errorBody: ResponseBody? = response?.errorBody()
            val code: Int = error.code()

            // A custom error message from the server is shown for 422 and 404 responses.
            if (errorBody != null && (code == 422 || code == 404)) {
                try {
                    // Expects a body shaped like {"error":{"message":...}}. An empty message shows
                    // nothing.
                    val message: String = JSONObject(errorBody.string())
                        .getJSONObject("error")["message"].toString()
                    if (message.isNotEmpty()) view.showErrorMessage(message)
                } catch (e: Exception) {
                    // An unreadable error body leaves nothing to show.
                }
            }
        }
    }

    override fun onResume() {
    }

    override fun onDestroy() {
        // Unlike dispose, clear cancels the current subscriptions but leaves the container usable
        // for later adds.
        disposables.clear()
    }
}
