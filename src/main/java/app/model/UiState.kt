/*
 * Screen states: none, loading, success, an error message, or an overlap carrying an optional
 * error response.
 */
package app.model

import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse

sealed interface UiState {
    data class Overlap(val welvaDorError: TimeEntryErrorResponse?) : UiState
    data class Error(val errorMessage: String) : UiState
    data object None : UiState
    data object Loading : UiState
    data object Success : UiState
}
