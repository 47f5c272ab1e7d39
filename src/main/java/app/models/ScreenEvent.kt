/*
 * Closed set of screen events: success and error snackbars with a title, an optional description
 * and a duration, account setup steps, a loaded user, and connectivity flags. A `when` over it can
 * be exhaustive without an else branch.
 */
package app.models

import tech.branozo.atto.network.dbModels.AccountSetupSteps
import tech.branozo.atto.network.dbModels.Users

sealed class ScreenEvent {
  object Idle : ScreenEvent()
  data class ShowSuccessSnackBar(val title: String, val description: String?, val duration: Int) :
    ScreenEvent()
  data class ShowErrorSnackBar(val title: String, val description: String?, val duration: Int) :
    ScreenEvent()
  data class ShowAccountSetup(val accountSetupSteps: AccountSetupSteps) :
    ScreenEvent()
  data class LoadUser(val user: Users) :
    ScreenEvent()
  data class NoInternetLayout(val isConnected: Boolean) :
    ScreenEvent()
  data class NetworkState(val isConnected: Boolean) :
    ScreenEvent()
}
