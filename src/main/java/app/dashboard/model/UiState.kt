/*
 * Models a screen state as none, loading, an error message or a successful typed value.
 */
package app.dashboard.model

sealed interface UiState<out T> {
  data object None : UiState<Nothing>
  data object Loading : UiState<Nothing>
  data class Error(val errorMessage: String) : UiState<Nothing>
  data class Success<T>(val teamActivity: T) : UiState<T>
}
