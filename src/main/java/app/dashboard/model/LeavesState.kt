/*
 * Load state of the requests section: DashboardFragment casts Success data to DashboardRequests
 * and shows Error's message beside a retry.
 */
package app.dashboard.model

/**
 * State of the dashboard's leaves section. None means nothing has been requested yet.
 */
sealed interface LeavesState {
    data object None : LeavesState
    data object Loading : LeavesState
    data class Error(val errorMessage: String) : LeavesState
    data class Success(val data: Any?) : LeavesState
}
