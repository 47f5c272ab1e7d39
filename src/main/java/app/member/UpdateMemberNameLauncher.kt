/*
 * Sends a member name update through the shared API and reports the outcome, either as a success
 * or error message on the view model's uiMessage or, for connection failures, as a connectivity
 * event on the app's event bus. The request and view model are fixed at construction, and each
 * invoke sends that request once.
 */
package app.member

import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import events.ConnectivityEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.network.request.UpdateMemberNameRequest

class UpdateMemberNameLauncher(
    private val request: UpdateMemberNameRequest,
    private val viewModel: PayRateViewModel,
) {
    /**
     * Exceptions other than IOException and its subclasses are not caught here and propagate to
     * the caller.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                try {
                    val response = AttoApiProvider.attoApi.updateMemberName(request)
                    withContext(Dispatchers.Main) {
                        with(viewModel.uiMessage) {
                            // Success needs both a successful status and a non-null body, so a
                            // successful status with a null body still takes the generic error
                            // branch.
                            if (response.isSuccessful && response.body() != null) {
                                postValue(UiMessage.Success(response.body()!!.message))
                            } else {
                                postValue(
                                    UiMessage.Error(
                                        title = LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                        description = LocalizedLabels.instance.translate("please_try_again")
                                    )
                                )
                            }
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and SocketTimeoutException both extend IOException, so
                    // these handlers must stay ahead of the IOException one. They post no
                    // uiMessage, so the outcome is reported only through the connectivity event.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: IOException) {
                    // other I/O failures show the generic error
                    viewModel.uiMessage.postValue(
                        UiMessage.Error(
                            title = LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                            description = LocalizedLabels.instance.translate("please_try_again")
                        )
                    )
                }
            }
        }
    }
}
