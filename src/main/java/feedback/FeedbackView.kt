/*
 * Lets the feedback presenter toggle progress, re-enable sending, clear the input and leave the
 * screen.
 */
package feedback

import app.ui.base.BackHandlingFragment

/**
 * The feedback screen as its presenter drives it.
 */
interface FeedbackView : BackHandlingFragment {
    fun showProgress()

    fun hideProgress()

    fun enableSendButton()

    fun goBack()

    /** The message was sent: the field empties for the next one. */
    fun clearFeedbackInput()
}
