/*
 * Sends holiday creations and updates to the repository and turns the results into HolidayUiState
 * values on one shared state flow. Each call launches on the IO dispatcher and emits Loading. It
 * then collects the repository flow and maps every Resource on the main dispatcher: Success
 * carries its data, while Error and Null become Error with a message or empty text. Both methods
 * write the same flow, so overlapping calls interleave and whichever emits last sets the state.
 */
package app.ui.holidays

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import holidays.PublicHolidaysRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.HolidayBody

class HolidayViewModel(
    private val publicHolidaysRepository: PublicHolidaysRepository
) : ViewModel() {

    private val _uiState: MutableStateFlow<HolidayUiState> =
        MutableStateFlow(HolidayUiState.Idle)
    /**
     * Exposes the same mutable instance as _uiState. Observers see the current value at once, and
     * a StateFlow skips a new value that equals the current one.
     */
    val uiState: MutableStateFlow<HolidayUiState> = _uiState


    fun addHoliday(holiday: HolidayBody) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.emit(HolidayUiState.Loading)

            // catch only sees failures from the repository flow upstream of it, not exceptions
            // thrown inside collect. A missing message becomes an empty string.
            publicHolidaysRepository.addHoliday(holiday)
                .catch { exception ->
                    _uiState.emit(HolidayUiState.Error(exception.localizedMessage ?: ""))
                }
                .collect { response ->
                    withContext(Dispatchers.Main) {
                        when (response) {
                            is Resource.Success ->
                                _uiState.emit(HolidayUiState.Success(response.data))

                            is Resource.Error -> {
                                _uiState.emit(HolidayUiState.Error(response.exception.localizedMessage ?: ""))
                            }
                            is Resource.Loading -> {
                                _uiState.emit(HolidayUiState.Loading)
                            }
                            // A Null resource has no message, so it is reported as an Error with
                            // empty text.
                            Resource.Null ->
                                _uiState.emit(HolidayUiState.Error(""))
                        }
                    }
                }
        }
    }

    fun updateHoliday(holiday: HolidayBody, id: Int) {
        viewModelScope.launch(Dispatchers.IO) {

            _uiState.emit(HolidayUiState.Loading)

            // Same pipeline as addHoliday, with the id passed along to the repository together
            // with the body.
            publicHolidaysRepository.updateHoliday(holiday, id)
                .catch { exception ->
                    _uiState.emit(HolidayUiState.Error(exception.localizedMessage ?: ""))
                }
                .collect { response ->
                    withContext(Dispatchers.Main) {
                        when (response) {
                            is Resource.Success ->
                                _uiState.emit(HolidayUiState.Success(response.data))

                            is Resource.Error -> {
                                _uiState.emit(HolidayUiState.Error(response.exception.localizedMessage ?: ""))
                            }
                            is Resource.Loading -> {
                                _uiState.emit(HolidayUiState.Loading)
                            }
                            Resource.Null ->
                                _uiState.emit(HolidayUiState.Error(""))
                        }
                    }
                }
        }
    }

}
