/*
 * Declares the presenter operations for transferring company ownership. The default methods map
 * the names the screen uses onto the implementer's, so an implementer supplies only the first
 * three methods.
 */
package app.admin

import mvp.base.PresenterLifecycle
import tech.branozo.atto.network.FlatMemberResponse

/**
 * The transfer-ownership screen's presenter: the company's admins, the password check and the
 * transfer itself.
 */
interface AdminPresenter : PresenterLifecycle {
    fun loadAllAdmins(allAdmins: (List<FlatMemberResponse>) -> Unit)

    fun transferOwnership2(newOwnerId: Int)

    fun changePassword(password: String)

    // The screen calls these under its own names.
    fun loadAdmins(allAdmins: (List<FlatMemberResponse>) -> Unit) = loadAllAdmins(allAdmins)

    fun verifyPassword(password: String) = changePassword(password)

    fun transferOwnership(newOwnerId: Int) = transferOwnership2(newOwnerId)
}
