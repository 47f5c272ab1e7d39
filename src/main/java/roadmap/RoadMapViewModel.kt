/*
 * Loads a road map by id for observers. fetchRoadMap returns an empty LiveData at once and fills
 * it later. Failures go to uiMessage or to the app event bus, and success is left without a value.
 */
package roadmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import events.ConnectivityEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.ui.movement.models.MovementResponse

class RoadMapViewModel: BaseViewModel() {

    fun fetchRoadMap(
        id: String
    ): LiveData<MovementResponse> {
        val success = MutableLiveData<MovementResponse>()

        viewModelScope.launch {
            // The request runs on IO, and results are set on Main because LiveData.value must be
            // set on the main thread.
            withContext(Dispatchers.IO) {

                try {
                    val request = AttoApiProvider.getAttoApi().getRoadMap(id)

                    withContext(Dispatchers.Main) {

                        // A non-2xx reply and an empty body are both reported as the same generic
                        // error.
                        if (request.isSuccessful && request.body() != null) {

                            success.value = request.body()
                        } else {
                            uiMessage.value = UiMessage.Error()
                        }
                    }

                } catch (ce: ConnectException) {
                    // Refused connections and timeouts post an offline event. They are IOException
                    // subclasses, so they must be caught before the generic handler.
                    App.instance.eventBus.post(ConnectivityEvent(false))

                }catch (ce: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))

                }
                catch (e: IOException) {
                    // Other I/O failures are ignored
                }
            }
        }

        // Returned before the request finishes, so observers get the body later.
        return success
    }
}
