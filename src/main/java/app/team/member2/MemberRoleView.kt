/*
 * Commands a presenter sends to the invited member's screen, with onSaveResult telling it whether
 * saving succeeded.
 */
package app.team.member2

import app.ui.base.BackHandlingFragment

/** The invited member's screen (role, resend, remove) as its presenter sees it. */
interface MemberRoleView : BackHandlingFragment {
    fun showProgress()

    fun hideProgress()

    fun goBack()

    fun enableRemoveButton()

    fun enableResendButton()

    fun onSaveResult(success: Boolean)
}
