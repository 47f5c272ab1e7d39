/*
 * Contract a password-reset screen implements: the presenter shows and hides loading, then reports
 * success or failure, and the generic message calls default to those outcome callbacks.
 */
package views

import app.ui.base.BackHandlingFragment

/** The forgot-password screen as ResetPasswordPresenter drives it (forgotpassword.ForgotPasswordFragment). */
interface ResetPasswordView : BackHandlingFragment {
    fun showLoading()

    fun hideLoading()

    fun onResetSuccess(message: String)

    fun onResetFailure(message: String)

    fun showSuccessMessage(message: String) = onResetSuccess(message)

    fun showErrorMessage(message: String) = onResetFailure(message)
}
