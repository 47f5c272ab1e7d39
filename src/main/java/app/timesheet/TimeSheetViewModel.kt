package app.timesheet

import logging.Logger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import events.ConnectivityEvent
import events.SnackbarEvent
import network.ApiResponse
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse

class TimeSheetViewModel constructor() : ViewModel() {
    val messageLiveData by lazy { MutableLiveData<UiMessage>() }
    private val mileageLiveData: MutableLiveData<List<TrackedLocation>> by lazy { MutableLiveData() }
    private val noteLiveData: MutableLiveData<MessageResponse> by lazy { MutableLiveData() }

    /**
     * Deletes the entry and reports the outcome only through messageLiveData. The Success payload
     * is true, so observers can tell it apart from a positional delete.
     */
    private fun deleteEntry(uuid: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val api = AttoApiProvider.getAttoApi()
                    val response = api.deleteManualOrTimeOffEntry(uuid)

                    // LiveData.value must be set on the main thread. The result is therefore
                    // handed back to Main before it is posted.
                    withContext(Dispatchers.Main) {
                        postDeleteEntryResult(response)
                    }
                } catch (ce: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (ste: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    Logger.e(e, "TimeSheetViewModel")
                } catch (e: IOException) {
                    Logger.e(e, "TimeSheetViewModel")
                } catch (e: IllegalStateException) {
                    Logger.e(e, "TimeSheetViewModel")
                }
            }
        }

    }

    private fun postDeleteEntryResult(response: ApiResponse<MessageResponse>) {

        // A successful status with an empty body is treated as an error. A missing message becomes
        // an empty string.
        if (response.isSuccessful && response.body() != null) {
            messageLiveData.value = UiMessage.Success(response.body()?.message.orEmpty(), obj = true)
        } else {
            messageLiveData.value = UiMessage.Error()
        }
    }


    /**
     * Deletes the entry and carries the list position back in the Success payload, so observers
     * can remove that row.
     */
    private fun deleteEntryWithResult(uuid: String, position: Int) {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val api = AttoApiProvider.getAttoApi()
                    val response = api.deleteManualOrTimeOffEntry(uuid)

                    withContext(Dispatchers.Main) {
                        postDeleteEntryWithResult(response, position)
                    }
                } catch (ce: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (ste: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    Logger.e(e, "TimeSheetViewModel")
                } catch (e: IOException) {
                    Logger.e(e, "TimeSheetViewModel")
                } catch (e: IllegalStateException) {
                    Logger.e(e, "TimeSheetViewModel")
                }
            }
        }

    }

    private fun postDeleteEntryWithResult(response: ApiResponse<MessageResponse>, position: Int) {

        if (response.isSuccessful && response.body() != null) {
            messageLiveData.value = UiMessage.Success(response.body()?.message.orEmpty(), obj = position)
            // The body was already checked for null above, so the non-null assertion holds here.
            App.instance.eventBus.post(SnackbarEvent(isSuccess = true, message = response.body()!!.message))
        } else {
            // On failure this path posts only a localized snackbar. messageLiveData is left
            // unchanged.
            val message = LocalizedLabels.instance.translate("an_unexpected_error_occurred")
            val subtitle = LocalizedLabels.instance.translate("please_try_again")
            App.instance.eventBus.post(SnackbarEvent(isSuccess = false, message = message, subTitle = subtitle))
        }
    }


    private fun loadEntryList(){


        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val departmentList = localCompanyDepartmentsRepository.getDepartments()
                withContext(Dispatchers.Main){
                    mileageLiveData.value = departmentList
                }
            }
        }

    }

    /**
     * This must run on the main thread because it assigns LiveData.value directly.
     */
    private suspend fun forwardResult(response:  ApiResponse<MessageResponse>){
        if (response.isSuccessful && response.body() != null) {
            noteLiveData.value = response.body()
        } else {
            messageLiveData.value = UiMessage.Error()
        }
    }
}
