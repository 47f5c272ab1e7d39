/*
 * Pairs the presenter's operations with the names the change-e-mail screen calls. Each default
 * method at the bottom only forwards to one abstract method, so an implementation overrides just
 * the abstract set and both names act alike.
 */
package changeemail

import mvp.base.PresenterLifecycle
import tech.branozo.atto.network.dbModels.Users

/**
 * The change-e-mail screen's presenter: the password check, the change request, its cancelling
 * and the resending of verification mails.
 */
interface EmailChangePresenterContract : PresenterLifecycle {
    fun getUser(): Users?

    fun checkOldPassword2(password: String)

    fun requestEmailChange(email: String)

    fun cancelEmailChange()

    fun resendActivationEmail(email: String)

    fun resendChangeEmail2()

    // The screen calls these under its own names.
    fun currentUser(): Users? = getUser()

    fun confirmPassword(password: String) = checkOldPassword2(password)

    fun cancelChangeRequest() = cancelEmailChange()

    fun resendVerificationEmail(email: String) = resendActivationEmail(email)

    fun resendVerification() = resendChangeEmail2()
}
