/*
 * The fragment for a department's add-members screen implements hideProgress, navigateBack and
 * showMembers. The three defaults at the end route the presenter's call names to those methods
 * unchanged.
 */
package app.jallelio

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.companyDepartments.GetGroupedResponse

/** The add-members screen of a department as its presenter drives it. */
interface JalleLioView : BackHandlingFragment {
    fun hideProgress()

    fun navigateBack()

    fun showMembers(members: List<GetGroupedResponse>)

    // The presenter reports under these names.
    fun hideLoading() = hideProgress()

    fun close() = navigateBack()

    fun showGroupedMembers(data: List<GetGroupedResponse>) = showMembers(data)
}
