/*
 * Load state of today's shift section: DashboardFragment casts Success data to a list and keeps
 * its DashboardTodayShiftItem elements.
 */
package app.dashboard.model

/**
 * State of the dashboard's profile section. None means nothing has been requested yet.
 */
sealed interface ProfileState {
    data object None : ProfileState
    data object Loading : ProfileState
    data class Error(val errorMessage: String) : ProfileState
    data class Success(val data: Any?) : ProfileState
}
