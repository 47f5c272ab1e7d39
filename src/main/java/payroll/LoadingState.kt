/*
 * A closed set of upload states; only Error carries data, the message to show.
 */
package payroll

/** The payroll intro upload's state as the first-step sheet shows it. */
sealed class LoadingState {
    data class Error(val message: String) : LoadingState()
    object Loading : LoadingState()
    object Empty : LoadingState()
    object Success : LoadingState()
}
