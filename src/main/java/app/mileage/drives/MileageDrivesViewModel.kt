/*
 * Holds the drive list as a StateFlow that starts empty. loadDrives runs the use case on the IO
 * dispatcher and publishes its result; any exception is logged and the previous list stays.
 */
package app.mileage.drives

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.mileage.usecase.GetDrivesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MileageDrivesViewModel(
    val getDrivesUseCase: GetDrivesUseCase
) : ViewModel() {

    private val _drivesFlow = MutableStateFlow<List<GetDrivesUseCase.Drive>>(emptyList())
    val drivesFlow: StateFlow<List<GetDrivesUseCase.Drive>> = _drivesFlow.asStateFlow()

    /**
     * Calls are not cancelled or merged; each launches its own coroutine, so the list from
     * whichever emits last remains.
     */
    fun loadDrives() {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val result = getDrivesUseCase.execute()
                    _drivesFlow.emit(result)
                }
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
    }

}
