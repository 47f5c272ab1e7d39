/*
 * Idle and Loading are single objects compared by identity, while Success and Error compare by
 * their payloads.
 */
package app.ui.holidays

/** The add/edit holiday form's state: saving, saved, or the error to show. */
sealed interface HolidayUiState {
    object Idle : HolidayUiState
    object Loading : HolidayUiState
    data class Success(val data: Any?) : HolidayUiState
    data class Error(val message: String) : HolidayUiState
}
