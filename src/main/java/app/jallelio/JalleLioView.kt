package app.jallelio

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.companyDepartments.GetGroupedResponse

/** The add-members screen of a department as its presenter drives it. */
interface JalleLioView : BackHandlingFragment {
    fun showProgress()

    fun navigateBack()

    fun showMembers(members: List<GetGroupedResponse>)

    // The presenter reports under these names (the screen's showProgress hides the bar).
    fun hideLoading() = showProgress()

    fun close() = navigateBack()

    fun showGroupedMembers(data: List<GetGroupedResponse>) = showMembers(data)
}
