/*
 * Declares the calls a presenter makes on the change-e-mail screen: progress on and off, showing
 * the user, the password result, enabling buttons and leaving the screen.
 */
package changeemailui

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.dbModels.Users

/**
 * The change-e-mail screen as its presenter drives it.
 */
interface EmailChangeView : BackHandlingFragment {
    fun showProgress()

    fun hideProgress()

    /** The user after a change request: the pending address shows. */
    fun showUser(user: Users)

    /** The password check's result: true sends the change request. */
    fun handleSubmit(isValid: Boolean)

    fun enableSaveButton()

    fun enableResendButtons()

    fun enableCancelButton()

    fun hideKeyboardAndGoBack()
}
