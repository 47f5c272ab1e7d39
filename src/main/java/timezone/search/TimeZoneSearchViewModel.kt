/*
 * Runs debounced time-zone searches against the API and publishes successful result lists through
 * LiveData. Each request runs on an IO scope after a 500 ms wait, and its response is handled on
 * the main thread.
 */
package timezone.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.di.AttoApiProvider
import logging.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.network.timeZoneResponse.SearchTimeZoneResponse

class TimeZoneSearchViewModel : BaseViewModel() {
    private val results = MutableLiveData<List<SearchTimeZoneResponse>>()
    /**
     * SupervisorJob keeps one failed search from cancelling later ones; the handler logs request
     * exceptions.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
        Logger.log(throwable.message.toString())
    })
    private var searchJob: Job? = null
    private var debounceMillis :Long = 500
    fun getResults(): LiveData<List<SearchTimeZoneResponse>> = results

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
    }
    fun search(keyword : String){
        // For example, with keywords "lon" then "lond" 200 ms apart, the first job is cancelled
        // mid-delay, so only "lond" is requested.
        searchJob?.cancel()
        viewModelScope.launch() {
            searchJob = scope.launch {
                // Debounce: a newer keyword cancels this job while it waits
                delay(debounceMillis)
                val response = AttoApiProvider.attoApi.searchTimeZones(keyword)
                withContext(Dispatchers.Main){
                    // On failure or a null body, the previous results stay published and only the
                    // message is logged.
                    if(response.isSuccessful && response.body() != null){
                        results.value = response.body()
                    }else{
                        Logger.log(response.message().toString())
                    }
                }
            }
        }
    }
}
