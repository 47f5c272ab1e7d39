/*
 * Runs a manual clock-in for a job: clockIn shows the view's progress indicator and sends one
 * request through the API with the job id, a fresh request id and the device's current time. It
 * hides the progress on either outcome, and on failure it also posts a generic error snackbar. The
 * view is cast to LoadingView at each use, and the repository getters return the repositories'
 * values unchanged.
 */
package clockin

import app.di.AttoApiProvider
import app.extensions.subscribeSingleWithCallbacks
import app.extensions.toDateTimeString
import app.ui.view.LoadingView
import app.config.LocalizedLabels
import events.SnackbarEvent
import mvp.base.BasePresenter
import R4.b_2
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.request.ManualClockInRequest
import app.repository.CompanyRepository
import app.repository.UserRepository
import java.util.Calendar
import java.util.UUID

/**
 * Презентер ручного клок-ина.
 */
class ClockInPresenter(
        view: LoadingView,
        private val localUserRepository: UserRepository,
        private val localCompanyRepository: CompanyRepository
) : BasePresenter(view), ClockInContract {

    override fun getCompanySettings() = localCompanyRepository.getCompanySettings()

    override fun getCompany() = localCompanyRepository.getCompany()

    override fun getUser() = localUserRepository.get()

    private val disposables = b_2()

    companion object {
        // Only hides the progress indicator; the returned message is not read.
        private fun handleClockInSuccess(ref: ClockInPresenter, responseMessage: MessageResponse) {
            (ref.view as LoadingView).hideProgress()
        }

        // The throwable is not inspected, so every failure shows the same two translated labels,
        // looked up by key.
        private fun handleClockInError(ref: ClockInPresenter, throwable: Throwable) {
            App.getInstance().eventBus.post(
                    SnackbarEvent(
                            false,
                            LocalizedLabels.translate("an_unexpected_error_occurred"),
                            LocalizedLabels.translate("please_try_again")
                    )
            )
            (ref.view as LoadingView).hideProgress()
        }
    }

    override fun clockIn(jobId: Int) {
        (view as LoadingView).showProgress()
        val attoApi = AttoApiProvider.getAttoApi()
        // A new UUID is made on each call, so two taps send two requests with different ids.
        val requestId = UUID.randomUUID().toString()
        // Taken from the device clock when the request is built, not when the server receives it.
        val clockInDate =
                Calendar.getInstance().time.toDateTimeString()
        // The subscription is added to the composite so that onDestroy can dispose it.
        disposables.b(
                subscribeSingleWithCallbacks(
                        attoApi.manualClockIn(
                                ManualClockInRequest(
                                        jobId = jobId,
                                        requestId = requestId,
                                        date = clockInDate
                                )
                        ),
                        { ClockInPresenter.handleClockInSuccess(this, it) },
                        { ClockInPresenter.handleClockInError(this, it) }
                )
        )
    }


    /**
     * There is nothing to refresh on resume.
     */
    override fun onResume() {
    }

    /** Очищает активные подписки. */
    override fun onDestroy() {
        disposables.d()
    }
}
