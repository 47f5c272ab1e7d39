/*
 * Declares the callbacks a department screen implements. The default methods below only forward
 * the presenter's names to them, and onDataBack from BaseView becomes onRefresh. Removals report a
 * list position, so the view updates that single row. On a failure, the row is inserted again at
 * that same position.
 */
package department

import app.response.BaseView
import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.FlatMemberResponse
import tech.branozo.atto.network.companyDepartments.GetJalleLioResponse

/** A department's screen (its managers and members) as its presenter drives it. */
interface JalleLioView : BackHandlingFragment, BaseView {
    fun showProgress()

    fun hideProgress()

    fun onMembersLoaded(response: GetJalleLioResponse)

    fun onMemberAdded(member: FlatMemberResponse)

    fun onMemberInserted(position: Int)

    fun onMemberRemoved(position: Int)

    fun onManagerInserted(position: Int)

    fun onManagerRemoved(position: Int)

    fun onRefresh(data: Any?)

    override fun onDataBack(info: Any?) = onRefresh(info)

    // The presenter reports under these names; a failed removal re-enables the row's delete button.
    fun showLoading() = showProgress()

    fun hideLoading() = hideProgress()

    fun showMembers(response: GetJalleLioResponse) = onMembersLoaded(response)

    fun moveToMembers(member: FlatMemberResponse) = onMemberAdded(member)

    fun onMemberDeleted(position: Int) = onMemberRemoved(position)

    fun onMemberDeleteFailed(position: Int) = onMemberInserted(position)

    fun onManagerRemoveFailed(position: Int) = onManagerInserted(position)
}
