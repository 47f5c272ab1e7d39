/*
 * Keeps picker state in two state flows: search results and the chosen start/end entity.
 * searchLocations collects the repository's search flow on IO and emits each mapped result on
 * Main. updateLocation and publishPickerEntity rebuild the whole entity, filling omitted fields
 * from the current value, so changing one side keeps the other.
 */
package app.drive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.mileage3.RouteRepository
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import suggestions.Suggestion

class DriveLocationPickerViewModel(private val valroMexRepository: RouteRepository) : ViewModel() {

    private val mutableSearchResult = MutableStateFlow<SearchResult?>(null)
    /**
     * Null means no result to show: the initial value, after clearResults, or after Resource.Null.
     */
    val searchResult = mutableSearchResult

    private val mutablePickerState = MutableStateFlow<DriveLocationPickerViewEntity?>(null)
    val pickerState = mutablePickerState

    fun clearResults() {
        mutablePickerState.value = null
        mutableSearchResult.value = null
    }

    /**
     * isFromStart is carried into Success so observers know which side the suggestions belong to.
     * Each call starts its own collection; none is cancelled here, so overlapping queries all emit
     * into the same flow.
     */
    fun searchLocations(isFromStart: Boolean, query: String) {
        viewModelScope.launch(IO) {
            // Errors from the search flow are reported as Failure.
            valroMexRepository.searchLocation(query).catch {
                // A failing search flow ends collection and emits Failure, replacing the last
                // emitted result.
                withContext(Main) { mutableSearchResult.emit(SearchResult.Failure) }
            }.collect {
                withContext(Main) {
                    when (it) {
                        is Resource.Success -> {
                            // Only Suggestion elements are kept, so data with none yields Success
                            // with an empty list.
                            mutableSearchResult.emit(SearchResult.Success(isFromStart, it.data.filterIsInstance<Suggestion>()))
                        }
                        is Resource.Error -> {
                            mutableSearchResult.emit(SearchResult.Failure)
                        }
                        is Resource.Loading -> {
                            mutableSearchResult.emit(SearchResult.Loading)
                        }
                        Resource.Null -> {
                            mutableSearchResult.emit(null)
                        }
                    }.exhaustive
                }

            }
        }
    }

    /**
     * Coordinates are stored as [latitude, longitude]. For example, start "Home", "52.1", "4.3"
     * gives startPoint ["52.1", "4.3"], and the end fields keep their values.
     */
    fun updateLocation(isStart: Boolean, location: String, latitude: String, longitude: String) {
        if (isStart) {
            publishPickerEntity(
                startLocation = location,
                startPoint = listOf(latitude, longitude)
            )
        } else {
            publishPickerEntity(
                endLocation = location,
                endPoint = listOf(latitude, longitude)
            )
        }
    }


    /**
     * Defaults read pickerState.value at call time, so omitted fields keep their current values,
     * and lists fall back to empty when no state exists yet.
     */
    fun publishPickerEntity(
        startLocation: String? = pickerState.value?.startLocation,
        endLocation: String? = pickerState.value?.endLocation,
        startPoint: List<String> = pickerState.value?.startPoint ?: emptyList(),
        endPoint: List<String> = pickerState.value?.endPoint ?: emptyList(),
        startTime: String? = pickerState.value?.startTime,
        endTime: String? = pickerState.value?.endTime
    ) {
        val stateEntity = DriveLocationPickerViewEntity(
            startLocation = startLocation,
            endLocation = endLocation,
            startPoint = startPoint,
            endPoint = endPoint,
            startTime = startTime,
            endTime = endTime
        )

        // StateFlow skips an emission equal to the current value, so re-publishing an identical
        // entity notifies no one.
        viewModelScope.launch(Main) {
            mutablePickerState.emit(stateEntity)
        }
    }

}
