/*
 * Interface the day view implements. The default methods at the end map the presenter's names onto
 * the view's own: showProgress to showLoading, hideProgress to hideLoading, stopRefreshing to
 * cancelSpin, showAddress to setSearchAddress, and removeEntry to onNavigationResult. An
 * implementer therefore writes only the first group.
 */
package teamactivity

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.memberActivity.MemberActivityResponse

/**
 * The day view of one member's activity (dayview.DayViewFragment). The presenter
 * (MemberActivityPresenter) calls it under its own names, which lead to the view's.
 */
interface TeamActivityView : BackHandlingFragment {
    fun showLoading()
    fun hideLoading()
    fun showMemberActivity(memberActivityResponse: MemberActivityResponse, name: String)
    fun cancelSpin()
    fun scheduleLocationWork()
    fun hideClockInOutButton()
    fun setSearchAddress(address: String)
    fun onNavigationResult(result: Boolean, position: Int)

    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
    fun stopRefreshing() = cancelSpin()
    fun showAddress(address: String) = setSearchAddress(address)
    fun removeEntry(fromActivity: Boolean, position: Int) = onNavigationResult(fromActivity, position)
}
