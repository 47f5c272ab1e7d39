package app.dashboard.model

import app.dashboard2.TeamActivityStatusOverview

/**
 * Screen states. None means nothing has been requested yet.
 */
sealed interface UiState {
  data object None : UiState
  data object Loading : UiState
  data class Error(val errorMessage: String) : UiState
  data class Success(val teamActivity: TeamActivityStatusOverview) : UiState
}
