/*
 * Lists the calls a presenter makes on the invite screen: errors per invite, sharing, the send
 * button, loading and leaving.
 */
package invite2

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesErrorResponse

/**
 * The invite screen as ShareInvitePresenter drives it.
 */
interface ShareInviteView : BackHandlingFragment {
    fun showInviteErrors(errors: Array<InviteEmployeesErrorResponse>)
    fun shareInviteLink(companyName: String)
    fun setSendEnabled(isEnabled: Boolean)
    fun showLoading()
    fun hideLoading()
    fun navigateBack()
    fun updateShareLink(shareLink: String?)
}
