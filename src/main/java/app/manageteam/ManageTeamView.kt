/*
 * The fragment implements the six abstract calls, and the defaults map the presenter's names onto
 * them. removeItem and restoreItem both take a list position; restoring is reported as a change to
 * that row.
 */
package app.manageteam

import app.response.BaseView
import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.manageTeam.GetAllMembersResponse

/**
 * The team list screen as MembersPresenter drives it. The presenter's progress and row calls
 * reach the screen's own loading and row updates.
 */
interface ManageTeamView : BackHandlingFragment, BaseView {
    fun showLoading()
    fun hideLoading()
    /**
     * info is whatever the closing child screen handed back, passed on as is, and may be null.
     */
    fun onRetry(info: Any?)
    fun showMembers(list: List<GetAllMembersResponse>)
    fun onMemberChanged(position: Int)
    fun onMemberRemoved(position: Int)

    /** A child screen (member details, invite...) closed: the list is reloaded. */
    override fun onDataBack(info: Any?) = onRetry(info)

    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
    fun removeItem(position: Int) = onMemberRemoved(position)
    fun restoreItem(position: Int) = onMemberChanged(position)
}
