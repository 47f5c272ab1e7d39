/*
 * Keeps a payroll filter, made of a date and a run-this-calendar-year option, and a loading state
 * for the UI, both as StateFlows. updateFilter replaces the filter. load sends the current filter
 * to PayrollRepository.upload and maps each Resource it emits onto a LoadingState. The short
 * aliases expose the same flows and actions for the first-step sheet.
 */
package payroll

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.payroll.repository.PayrollRepository
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import payroll.LoadingState

internal class PayrollViewModel(
    private val payrollRepository: PayrollRepository
) : ViewModel() {

    private val filterInput = MutableStateFlow<PayrollViewEntity?>(null)
    private val filterInputFlow : StateFlow<PayrollViewEntity?> = filterInput
    fun getFilterFlow(): StateFlow<PayrollViewEntity?> = filterInputFlow

    /**
     * Starts at Empty; Resource.Null also returns the state to Empty.
     */
    private val uiStateInput = MutableStateFlow<LoadingState>(LoadingState.Empty)
    private val uiStateFlow : StateFlow<LoadingState> = uiStateInput
    fun getUiState(): StateFlow<LoadingState> = uiStateFlow

    /**
     * The defaults read the current filter, so an omitted argument keeps its value. For example,
     * updateFilter(date = d) changes the date and keeps the option.
     */
    fun updateFilter(
        date: Date? = filterInputFlow.value?.date,
        runThisCalendarYear: String? = filterInputFlow.value?.runThisCalendarYear
    ) {
        val filterEntity = PayrollViewEntity(
            date, runThisCalendarYear
        )
        // The emit runs in a launched coroutine, so filterInputFlow may still hold the old value
        // right after this returns.
        viewModelScope.launch(Dispatchers.Main) { filterInput.emit(filterEntity) }
    }

    // The first-step sheet reads the state and calls the actions under these names.
    val dateState get() = getFilterFlow()
    val loadingState get() = getUiState()
    fun updateState(date: Date? = filterInputFlow.value?.date, option: String? = filterInputFlow.value?.runThisCalendarYear) = updateFilter(date, option)
    fun submit() = load()

    fun load() {

        viewModelScope.launch(Dispatchers.IO) {
            // The filter is null if updateFilter has never run, and upload receives it as is.
            payrollRepository.upload(filterInputFlow.value)
                .catch { e -> uiStateInput.emit(LoadingState.Error(e.message.orEmpty())) }
                .collect { res ->
                when(res) {
                    is Resource.Error -> uiStateInput.emit(
                        LoadingState.Error(res.exception.message.orEmpty())
                    )
                    Resource.Loading -> uiStateInput.emit(LoadingState.Loading)
                    Resource.Null -> uiStateInput.emit(LoadingState.Empty)
                    is Resource.Success -> uiStateInput.emit(LoadingState.Success)
                }
            }
        }
    }
}
