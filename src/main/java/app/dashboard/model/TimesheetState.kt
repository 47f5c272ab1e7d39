/*
 * Load state of this week's figures: DashboardFragment casts Success data to
 * DashboardReportsOverview, and None and Loading show an empty section.
 */
package app.dashboard.model

/**
 * State of the dashboard's timesheet section. None means nothing has been requested yet.
 */
sealed interface TimesheetState {
    data object None : TimesheetState
    data object Loading : TimesheetState
    data class Error(val errorMessage: String) : TimesheetState
    data class Success(val data: Any?) : TimesheetState
}
