/*
 * Fed by ManagersPresenter: showManagers receives the fetched list, hideProgress follows a failed
 * add, and closeScreen follows a successful one.
 */
package app.managers.add

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.companyDepartments.MembersItem

/** The add-managers screen as its presenter drives it. */
interface FeedbackView : BackHandlingFragment {
    fun showManagers(managers: List<MembersItem>)

    fun hideProgress()

    fun closeScreen()
}
