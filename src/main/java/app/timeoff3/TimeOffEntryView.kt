/*
 * Implementers override only showEntry, hideProgress and goBack. The default methods forward the
 * presenter's calls to those three unless a default is overridden.
 */
package app.timeoff3

import app.ui.base.BackHandlingFragment
import tech.branozo.atto.network.memberActivity.TimeOffEntry

/**
 * The time-off entry screen as its presenter (MemberActivityPresenter) drives it: the screen
 * shows the entry, hides its progress and goes back; the presenter names these steps its own way.
 */
interface TimeOffEntryView : BackHandlingFragment {
    fun showEntry(timeOffEntry: TimeOffEntry)

    fun hideProgress()

    fun goBack()

    fun showTimeOffEntry(timeOffEntry: TimeOffEntry) = showEntry(timeOffEntry)

    fun hideLoading() = hideProgress()

    fun onItemDeleted() = goBack()
}
