package invite2

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesErrorResponse

/**
 * The invite screen as ShareInvitePresenter drives it: the presenter's link, close, retry and
 * company-name calls reach the screen's share link, back, send button and share sheet.
 */
interface ShareInviteView : BackHandlingFragment {
    fun showInviteErrors(errors: Array<InviteEmployeesErrorResponse>)
    fun shareInviteLink(companyName: String)
    fun setSendEnabled(isEnabled: Boolean)
    fun showLoading()
    fun hideLoading()
    fun navigateBack()
    fun updateShareLink(shareLink: String?)

    fun showInviteLink(url: String?) = updateShareLink(url)
    fun closeScreen() = navigateBack()
    fun setRetryVisible(visible: Boolean) = setSendEnabled(visible)
    fun setCompanyName(name: String) = shareInviteLink(name)
}
