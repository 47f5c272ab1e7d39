/*
 * Has one action: ask the presenter to send a password reset for an email.
 */
package passwordreset

import mvp.base.PresenterLifecycle

/** What the forgot-password screen asks of its presenter. */
interface ResetPasswordContract : PresenterLifecycle {
    fun resetPassword(email: String)
}
