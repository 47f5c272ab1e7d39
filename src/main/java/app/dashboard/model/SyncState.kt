/*
 * Load state of the upcoming-shifts section: DashboardFragment casts Success data to
 * UpcomingShifts, and None and Loading show loading.
 */
package app.dashboard.model

/**
 * State of the dashboard's sync section. None means nothing has been requested yet.
 */
sealed interface SyncState {
    data object None : SyncState
    data object Loading : SyncState
    data class Error(val errorMessage: String) : SyncState
    data class Success(val data: Any?) : SyncState
}
