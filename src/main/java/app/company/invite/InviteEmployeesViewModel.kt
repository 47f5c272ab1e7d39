/*
 * Sends an employee-invite request off the main thread and turns the outcome into UiMessage values
 * on the inherited uiMessage, which inviteMessages exposes read-only. It also reads the stored
 * company and publishes its name as a share-link event on result. inviteEmployees runs the call on
 * IO, then passes the Response to handleInviteResponse on Main. Connect and timeout failures also
 * post ConnectivityEvent(false) on the app event bus.
 */
package app.company.invite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.dao.CompanyRepository
import app.di.AttoApiProvider
import events.ConnectivityEvent
import com.google.gson.Gson
import retrofit2.Response
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesErrorResponse
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesRequest

class InviteEmployeesViewModel(private val companyRepository: CompanyRepository) : BaseViewModel() {

    val result = MutableLiveData<ShareEvent?>()

    val inviteMessages: LiveData<UiMessage>
        get() = uiMessage

    fun inviteEmployees(inviteEmployeesRequest: InviteEmployeesRequest) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val apiResponse = AttoApiProvider.attoApi.inviteMembersSuspend(inviteEmployeesRequest)
                    // handleInviteResponse sets uiMessage.value, which LiveData only allows on the
                    // main thread, so the switch must stay.
                    withContext(Dispatchers.Main) {
                        handleInviteResponse(apiResponse)
                    }
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    // Still on the IO thread here, so postValue is used; the empty array marks a
                    // failure without server details.
                    uiMessage.postValue(UiMessage.Error(data = emptyArray<InviteEmployeesErrorResponse>()))
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    uiMessage.postValue(UiMessage.Error(data = emptyArray<InviteEmployeesErrorResponse>()))
                } catch (e: IOException) {
                    // Unable to get connection to server (host not available)
                    uiMessage.postValue(UiMessage.Error(data = emptyArray<InviteEmployeesErrorResponse>()))
                }
            }
        }
    }

    private fun handleInviteResponse(apiResponse: Response<*>) {
        // A 2xx reply with no body, such as a 204, fails this check and, not being 422, reaches
        // the generic error below.
        if (apiResponse.isSuccessful && apiResponse.body() != null) {
            uiMessage.value = UiMessage.Success(data = true)
        } else if (apiResponse.code() == 422) {
            val bodyString = apiResponse.errorBody()?.string() ?: ""
            try {
                val mInviteEmployeesErrorResponse =
                    Gson()?.fromJson(
                        bodyString,
                        Array<InviteEmployeesErrorResponse>::class.java
                    )
                // Only a non-empty parsed array is emitted; an empty array, a null result or a
                // parse exception leaves uiMessage unchanged for this 422.
                if (mInviteEmployeesErrorResponse?.isNotEmpty() == true) {
                    uiMessage.value = UiMessage.Error(data = mInviteEmployeesErrorResponse)
                }

            } catch (e: Exception) {
                // an unparsable error body is ignored
            }
        } else {
            uiMessage.value = UiMessage.Error(data = emptyArray<InviteEmployeesErrorResponse>())
        }
    }

    fun getResult(): LiveData<ShareEvent?> {
        return result
    }




    fun loadCompanyName() {
        viewModelScope.launch {
            // Written on IO and read afterwards on Main; a missing company or name emits nothing.
            var companyName:String? = null
            withContext(Dispatchers.IO) {
                val company = companyRepository.getCompany()
                companyName = company?.name ?: null
            }
            withContext(Dispatchers.Main) {
                companyName?.let {
                    result.value = ShareEvent.OnShareLink(it)
                }
            }
        }
    }

}
