/*
 * Declares what the transfer-ownership presenter can call on its screen. The default methods map
 * the presenter's result callbacks onto the screen's own actions, so an implementer writes only
 * the abstract ones.
 */
package ownership

import app.ui.base.BackHandlingFragment

/**
 * The transfer-ownership screen as its presenter drives it.
 */
interface AdminSettingsView : BackHandlingFragment {
    fun showLoading()

    fun hideLoading()

    fun enableTransferButton()

    fun goBack()

    /** The password check's result: true lets the transfer go ahead. */
    fun onVerified(verified: Boolean)

    // The presenter reports under these names.
    fun setPasswordChanged(changed: Boolean) = onVerified(changed)

    fun onOwnershipTransferred() = goBack()

    fun onOwnershipTransferFailed() = enableTransferButton()
}
