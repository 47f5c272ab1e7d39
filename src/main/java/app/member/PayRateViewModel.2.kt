package app.member

import app.config.LocalizedLabels
import logging.Logger
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import mapping.DriveDetailsService
import events.ConnectivityEvent
import events.SnackbarEvent
import remote.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.dbModels.Users
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

class PayRateViewModel {

    private suspend fun fetchMemberSettings(memberId: String) {

        try {
            val response = AttoApiProvider.getAttoApi().getMemberSettings(memberId)
            this.jobPayRatesResult.value = DriveDetailsService.parseSettings(response)
        } catch (exception: Exception) {
            Logger.d(exception)
        }
    }


    private suspend fun deliverPayRates(response: ApiResponse) {
        // A successful response with null data is treated as an error, so the rates state is only
        // set to a non-null value.
        if(response.isSuccessful && response.data != null){
            memberPayRatesResult.value = response.data
        } else {
            messages.value = UiMessage.Error()
        }
    }

    private suspend fun fetchPayRatesRequest(memberId: String) {
        try {
            val response = AttoApiProvider.getAttoApi().getMemberPayRates(memberId = memberId)
            // Results are delivered on the main dispatcher because this function is called from
            // the IO context in fetchPayRates, and the result and message state is updated from
            // the delivery step.
            withContext(Dispatchers.Main) { deliverPayRates(response) }

        } catch (ce: ConnectException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ste: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ie: IOException) {
            // Other I/O failures are ignored
        }
    }

    private suspend fun fetchPayRates(memberId: String) {

        withContext(Dispatchers.IO) {
            fetchPayRatesRequest(memberId = memberId)
        }
    }

    private suspend fun deliverMember(response: ApiResponse, user: Users?) {
        if (response.isSuccessful && response.data != null) {
            // The user may be null when nothing is stored locally; the pair is still delivered, so
            // consumers must handle a missing user.
            userResult.value = Pair(response.data!!, user)
        } else {
            messages.value = UiMessage.Error(LocalizedLabels.translate("an_unexpected_error_occurred"), LocalizedLabels.translate("please_try_again"))
        }
    }

    /**
     * Every exception, including those from the local lookup, is swallowed here, so a failure
     * produces neither a result nor an error message.
     */
    private suspend fun fetchMemberRequest(id: Int) {
        try {
            //Get member from server
            val response = AttoApiProvider.getAttoApi().getMember(id)
            //Get user from local
            val user = localJobRepository.get()

            withContext(Dispatchers.Main) { deliverMember(response, user) }

        } catch (e: Exception) {
            // Failures are ignored
        }
    }

    private suspend fun fetchMember(id: Int) {
        withContext(Dispatchers.IO) {
            fetchMemberRequest(id = id)
        }
    }

    private suspend fun deliverRemovePayRate(response: ApiResponse) {
        // Success requires non-null data as well as a successful status.
        if(response.isSuccessful && response.data != null){
            messages.value = UiMessage.Success()
        } else {
            messages.value = UiMessage.Error()
        }
    }

    private suspend fun removePayRateRequest(id: Int) {
        try {
            val response = AttoApiProvider.getAttoApi().removePayRate(id)
            //Deliver response to state
            withContext(Dispatchers.Main) { deliverRemovePayRate(response) }

        } catch (ce: ConnectException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ste: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ie: IOException) {
            // Other I/O failures are ignored
        }
    }

    private suspend fun removePayRate(id: Int) {
        withContext(Dispatchers.IO) {
            removePayRateRequest(id = id)
        }
    }

    private suspend fun deliverSettingsMessage(response: ApiResponse, settings: UserSettingsResponse) {
        // Assumes the data is a MessageResponse; null data or another type throws here.
        val message = (response.data!! as MessageResponse).message
        App.instance.eventBus.post(SnackbarEvent(true, message))
        settingsResult.value = settings
    }
}
