/*
 * Sends add, update and delete requests for break-code records (MibeTraResponse) to the remote API
 * and mirrors each accepted change into the local MibeTraDao. Each public method starts its own
 * coroutine, does all work on the IO dispatcher, and reports the outcome through the uiMessage
 * inherited from BaseViewModel. Connection and timeout failures also post ConnectivityEvent(false)
 * on the app event bus. The local store is written only after the server accepts the request, so a
 * failed call leaves local data untouched.
 */
package app.breaks

import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.dao.MibeTraDao
import app.dao.CompanyRepository
import app.di.AttoApiProvider
import events.ConnectivityEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.network.dbModels.MibeTraResponse

/**
 * Both repositories are injected. The Dao holds the local copies, and the company repository is
 * read only by the add path.
 */
class MibeTraViewModel(
    private val localMibeTraRepository: MibeTraDao,
    private val localCompanyRepository: CompanyRepository
) : BaseViewModel() {
    /**
     * @param mibeTraResponse is for add/update
     */
    fun addBreakCode(mibeTraResponse: MibeTraResponse) {
        // The coroutine belongs to viewModelScope, so clearing the ViewModel cancels any request
        // still in flight. Exceptions outside the IOException family, such as those thrown by the
        // Dao, are not caught here.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // This mutates the caller's object before sending it. If no company is stored,
                    // companyId is set to null and the request is still sent.
                    val company = localCompanyRepository.getCompany()
                    mibeTraResponse.companyId = company?.id
                    val response = AttoApiProvider.attoApi.addBreakCodeSuspend(mibeTraResponse)
                    // Success needs both a successful status and a non-null body. A successful
                    // status with an empty body falls into the error branch, and nothing is stored
                    // locally.
                    if (response.isSuccessful && response.body() != null) {
                        // The copy returned by the server is inserted rather than the argument, so
                        // local data matches what the server sent back.
                        localMibeTraRepository.insert(response.body()!!)
                        withContext(Dispatchers.Main) {
                            uiMessage.postValue(UiMessage.Success())
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // This message is the same one postNetworkError builds, so the UI
                            // cannot tell a rejected request from a network failure.
                            uiMessage.postValue(
                                UiMessage.Error(
                                    title = app.config.LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                    description = app.config.LocalizedLabels.instance.translate(
                                        "please_try_again"
                                    )
                                )
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // Both ConnectException and SocketTimeoutException are subclasses of
                    // IOException, so these catches must stay above the IOException one or they
                    // would never run. They report lost connectivity through the event bus and
                    // post an error UI message.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    postNetworkError()
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    postNetworkError()
                } catch (_: IOException) {
                    // other I/O failures are reported as an error
                    postNetworkError()
                }
            }
        }
    }

    /**
     * Only the id goes to the server. The body must still be non-null to count as success, but its
     * content is ignored.
     */
    fun deleteBreakCode(mibeTraResponse: MibeTraResponse) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.deleteBreakCodeSuspend(mibeTraResponse.id)
                    if (response.isSuccessful && response.body() != null) {
                        // The argument object is deleted locally rather than the response body, so
                        // the Dao must match it to the stored row by its own identity rules.
                        localMibeTraRepository.delete(mibeTraResponse)
                        withContext(Dispatchers.Main) {
                            uiMessage.postValue(UiMessage.Success())
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            uiMessage.postValue(
                                UiMessage.Error(
                                    title = app.config.LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                    description = app.config.LocalizedLabels.instance.translate(
                                        "please_try_again"
                                    )
                                )
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // Same connectivity handling as in the add path. Other I/O errors end the call
                    // with an error UI message.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    postNetworkError()
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    postNetworkError()
                } catch (_: IOException) {
                    // other I/O failures are reported as an error
                    postNetworkError()
                }
            }
        }
    }

    /**
     * @param mibeTraResponse is for add/update
     */
    fun updateBreakCode(mibeTraResponse: MibeTraResponse) {
        // The id is sent both as a separate argument and inside the object. Both come from the
        // same instance, so they always agree.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response =
                        AttoApiProvider.attoApi.updateBreakCodeSuspend(mibeTraResponse.id, mibeTraResponse)
                    if (response.isSuccessful && response.body() != null) {
                        // As with add, the local row is replaced with the server's returned
                        // version, not the caller's object.
                        localMibeTraRepository.update(response.body()!!)
                        withContext(Dispatchers.Main) {
                            uiMessage.postValue(UiMessage.Success())
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            uiMessage.postValue(
                                UiMessage.Error(
                                    title = app.config.LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                    description = app.config.LocalizedLabels.instance.translate(
                                        "please_try_again"
                                    )
                                )
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // The same connectivity event and error message are sent as in the add and
                    // delete paths.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    postNetworkError()
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    postNetworkError()
                } catch (_: IOException) {
                    // other I/O failures are reported as an error
                    postNetworkError()
                }
            }
        }
    }

    /**
     * Callers in the catch blocks invoke this directly on the IO dispatcher, without the Main
     * switch used in the response branches.
     */
    private fun postNetworkError() {
        uiMessage.postValue(
            UiMessage.Error(
                title = app.config.LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                description = app.config.LocalizedLabels.instance.translate("please_try_again")
            )
        )
    }
}
