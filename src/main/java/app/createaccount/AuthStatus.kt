/*
 * Models the create-account screen's registration state as one of four cases: idle, loading, a
 * success carrying the server's CreateAccountResponse, or a failure holding a message string.
 */
package app.createaccount

import tech.branozo.atto.ui.auth.models.createaccount.CreateAccountResponse

/** The state of the account registration, as the create-account screen shows it. */
sealed class AuthStatus {
    object Idle : AuthStatus()
    object Loading : AuthStatus()
    data class Success(val data: CreateAccountResponse) : AuthStatus()

    /** The screen reads every failure as Failure; the view model reports it as Error. */
    open class Failure(val error: String) : AuthStatus()
    class Error(error: String) : Failure(error)
}
