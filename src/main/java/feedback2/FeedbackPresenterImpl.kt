/*
 * Sends the user's feedback message to the server and reports the outcome to the view and, through
 * the app event bus, as a snackbar. sendFeedback shows progress and subscribes to the API call,
 * and then either the success handler or the error handler hides progress again. The subscription
 * goes into a shared CompositeDisposable, which onDestroy clears, disposing the subscriptions it
 * holds.
 */
package feedback2

import app.di.AttoApiProvider
import io.reactivex.disposables.CompositeDisposable
import events.SnackbarEvent
import app.extensions.subscribeObservableWithCallbacks
import feedback.FeedbackView
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.request.FeedBackSupportRequest
import app.config.LocalizedLabels

class FeedbackPresenterImpl(view: FeedbackView) : BasePresenter<FeedbackView>(view),
    FeedbackViewModel {

    /**
     * Holds the feedback request subscriptions, and onDestroy clears it.
     */
    private val requestHandler: CompositeDisposable = CompositeDisposable()


    override fun sendFeedback(message: String) {
        view.showProgress()

        // The result is added to requestHandler so that onDestroy can dispose it. The request's
        // first argument is null, and only the message text is sent.
        requestHandler.add(
            subscribeObservableWithCallbacks(
                AttoApiProvider.getAttoApi().ratingFeedback(FeedBackSupportRequest(null, message)),
                { data ->
                    onFeedbackSuccess(data)
                },
                { error ->
                    onFeedbackError(error)
                }
            )
        )

    }

    /**
     * On success the input is cleared. The snackbar is flagged positive with true and shows the
     * title and description the server returned.
     */
    private fun onFeedbackSuccess(data: MessageWithTitleResponse) {
        view.hideProgress()
        view.clearFeedbackInput()
        App.getInstance().eventBus.post(SnackbarEvent(true, data.message.title, data.message.description))
    }

    /**
     * On failure the typed message stays in place and the send button is enabled so the user can
     * retry. The snackbar shows localized generic texts and nothing from the error itself.
     */
    private fun onFeedbackError(it: Throwable) {
        view.hideProgress()
        view.enableSendButton()

        App.getInstance().eventBus.post(
            SnackbarEvent(
                false,
                LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                LocalizedLabels.instance.translate("please_try_again")
            )
        )
    }

    override fun onResume() {
    }

    override fun onDestroy() {
        // clear() disposes every held subscription but leaves the container usable, unlike
        // dispose().
        requestHandler.clear()
    }
}
