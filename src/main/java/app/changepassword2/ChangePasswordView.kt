/*
 * Declares what the change-password presenter can ask of its screen. The default methods forward a
 * second set of names to the first, so implementers write only the progress methods, showResult,
 * setMessage and closeScreen.
 */
package app.changepassword2

import app.ui.base.BackHandlingFragment

/**
 * The change-password screen as its presenter drives it: progress, the old password's check
 * result (with the server's message) and closing once the password is changed.
 */
interface ChangePasswordView : BackHandlingFragment {
    fun showProgress()

    fun hideProgress()

    /** With [submit] set, a verified old password goes on to send the change. */
    fun showResult(success: Boolean, message: String, submit: Boolean = false)

    fun setMessage(message: String)

    fun closeScreen()

    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    /**
     * The submit default of false is repeated here so callers may leave it out.
     */
    fun showMessage(success: Boolean, message: String, submit: Boolean = false) = showResult(success, message, submit)

    fun showError(message: String) = setMessage(message)
}
