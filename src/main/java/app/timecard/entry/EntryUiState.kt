/*
 * Idle and Loading are single objects compared by identity; Success carries an id and Error a
 * message.
 */
package app.timecard.entry

/**
 * State of removing one overlapping entry: NewTimeCardViewModel writes it, OverlapEntriesBottomSheetDialog shows it.
 */
sealed class EntryUiState {
    object Idle : EntryUiState()
    object Loading : EntryUiState()
    data class Success(val id: String) : EntryUiState()
    data class Error(val message: String) : EntryUiState()
}
