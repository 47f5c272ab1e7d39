/*
 * Loads one entry's timeline from the repository and exposes the outcome as a StateFlow that
 * starts at Loading.
 */
package ui.reports.timecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import app.reports.remote.ReportsRepository
import app.timeline.mapping.TimelineStateMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TimelineViewModel(
    private val timeCardReportsRepository: ReportsRepository,
) : ViewModel() {

    private val _state = MutableStateFlow<TimelineState>(TimelineState.Loading)
    val state: MutableStateFlow<TimelineState> = _state

    fun loadReport(localId: String) {
        viewModelScope.launch {
            // Resetting to Loading means a repeated call does not leave an earlier result showing
            // while the fetch runs.
            _state.emit(TimelineState.Loading)

            try {
                val result = timeCardReportsRepository.fetchEntryTimeline(localId)
                _state.emit(TimelineStateMapper.toState(result))
            } catch (e: Exception) {
                _state.emit(TimelineState.Error)
                Logger.logException(e)
            }
        }
    }
}
