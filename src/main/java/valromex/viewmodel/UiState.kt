/*
 * Defines the closed set of screen states: error with a message, loading, or idle.
 */
package valromex.viewmodel

sealed interface UiState {
    data class ErrorState(val errorMessage: String) : UiState
    object LoadingState : UiState
    object IdleState : UiState
}
