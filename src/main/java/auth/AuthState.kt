package auth

import tech.branozo.atto.network.dbModels.AccountSetupSteps
import tech.branozo.atto.network.dbModels.Users

/**
 * Screen states the auth flow posts; after a successful login, Done comes first, then
 * ProgressBar(false), then exactly one of AccountSetup, PermissionRequest or Navigate.
 */
sealed class AuthState {
    /** Idle state, posted when the login request fails. */
    object Idle : AuthState()
    /** Loading indicator state. */
    data class ProgressBar(val state: Boolean) : AuthState()
    /** Navigation event (success). */
    data class Navigate(val user: Users?) : AuthState()
    /** Error event with server-provided message. */
    data class Error(val message: String) : AuthState()
    /** Permission required before navigation. */
    data class PermissionRequest(val isLocationTrackingEnabled: Boolean?) : AuthState()
    /** Account setup is still required. */
    data class AccountSetup(val accountSetupSteps: AccountSetupSteps, val isLocationTrackingEnabled: Boolean) : AuthState()
    /** Posted once the login request has succeeded. */
    object Done : AuthState()

}
