package app.member

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResponse
import app.common.resource.UiMessage
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import events.ConnectivityEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.function.Supplier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.payrate.EnableDisablePayRateRequest
import tech.branozo.atto.network.request.DeleteMemberRequest
import tech.branozo.atto.network.request.MemberLocationTrackingRequest

/**
 * currentUserRef is read on each call rather than captured once, so the current user is resolved
 * at the moment the operation runs.
 */
class PayRateViewModel(
    private val currentUserRef: Supplier<Users?>
) : ViewModel() {
    private val enabledResult = MutableLiveData<Boolean?>()
    val uiMessage = MutableLiveData<UiMessage?>()

    /** Deletes a member and dispatches a success or failure UI message. */
    fun deleteMember(companyUserId: Int) {
        // Work runs in viewModelScope, so it is cancelled when the ViewModel is cleared and no
        // message is posted after that.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val request = DeleteMemberRequest(companyUserId)
                    val responseBody: ApiResponse<MessageWithTitleResponse> =
                        AttoApiProvider.api.deleteMemberSuspend(request)
                    withContext(Dispatchers.Main) {
                        // Success needs both a successful status and a non-null body; a successful
                        // response with no data is reported as the generic error.
                        if (responseBody.isSuccessful && responseBody.data != null) {
                            uiMessage.value = UiMessage.Success(responseBody.data!!.message.title, null, true)
                        } else {
                            uiMessage.value = UiMessage.Error(
                                LocalizedLabels.translate("an_unexpected_error_occurred"),
                                LocalizedLabels.translate("please_try_again")
                            )
                        }
                    }
                } catch (ex: IOException) {
                    // Only connection and timeout failures raise the connectivity event; other I/O errors are ignored.
                    if (ex is ConnectException || ex is SocketTimeoutException) {
                        App.instance.eventBus.post(ConnectivityEvent(isConnected = false))
                    }
                }
            }
        }
    }

    /** Clears one-shot enable result state consumed by the pay-rate enable action. */
    fun resetEnabledResult() {
        // Setting null lets observers tell "no result yet" apart from an actual enabled or
        // disabled outcome, so a stale value is not acted on twice.
        enabledResult.value = null
    }

    /** Updates a member's location tracking setting, applying it locally first when the member is the current user. */
    fun updateLocationTracking(
        companyUserId: Int,
        enabled: Boolean
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A null current user gives a null id, which never equals companyUserId, so
                    // the call then only updates the server and never touches the local flag.
                    val currentUserId = currentUserRef.get()?.id
                    val isCurrentUserOperation = (currentUserId == companyUserId)

                    if (isCurrentUserOperation) {
                        // The flag is set before the request is sent and is not rolled back when
                        // the call fails or throws, so a failed update can leave the local setting
                        // out of step with the server.
                        FeatureFlags.isLocationTrackingEnabled = enabled
                    }

                    val request = MemberLocationTrackingRequest(
                        companyUserId,
                        enabled
                    )

                    val responseBody: ApiResponse<MessageResponse> =
                        AttoApiProvider.api.updateUserLocationTrackingSuspend(request)

                    withContext(Dispatchers.Main) {
                        if (responseBody.isSuccessful && responseBody.data != null) {
                            uiMessage.value = UiMessage.Success(responseBody.data!!.message)
                        } else {
                            uiMessage.value = UiMessage.Error(
                                LocalizedLabels.translate("an_unexpected_error_occurred"),
                                LocalizedLabels.translate("please_try_again")
                            )
                        }
                    }

                } catch (ex: IOException) {
                    // Other IOExceptions are swallowed here with no UI message, so the caller sees
                    // neither success nor error for them.
                    if (ex is ConnectException || ex is SocketTimeoutException) {
                        App.instance.eventBus.post(ConnectivityEvent(isConnected = false))
                    }
                }
            }
        }
    }

    /** Executes the enable or disable pay-rate API call and synchronizes local state. */
    fun enablePayRate(request: EnableDisablePayRateRequest) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val result = AttoApiProvider.api.updatePayRateEnabled(request)
                    // LiveData.value must be assigned on the main thread, hence the switch back
                    // from the IO dispatcher before touching uiMessage or enabledResult.
                    withContext(Dispatchers.Main) {
                        if (result.isSuccessful && result.data != null) {
                            // Show a success banner for both enable and disable operations.
                            uiMessage.value = UiMessage.Success()
                            withContext(Dispatchers.Main) {
                                // Only set after a successful response, so observers see the
                                // requested enabled value only when the server accepted it; it
                                // stays null until resetEnabledResult clears a prior value.
                                enabledResult.value = request.enabled
                            }
                        } else {
                            uiMessage.value = UiMessage.Error()
                        }
                    }
                } catch (ex: IOException) {
                    if (ex is ConnectException || ex is SocketTimeoutException) {
                        App.instance.eventBus.post(ConnectivityEvent(isConnected = false))
                    }
                }
            }
        }
    }
}
