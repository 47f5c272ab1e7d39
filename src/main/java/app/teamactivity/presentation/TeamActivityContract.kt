/*
 * Maps TeamActivityPresenter's callbacks onto this contract's names. Each override forwards its
 * arguments unchanged to one abstract method, so an implementer writes only the five methods
 * declared here.
 */
package app.teamactivity.presentation

import app.session.action.TimeEntryNoteAction
import teamactivity.TeamActivityPresenter
import tech.branozo.atto.network.request.ManualClockOutRequest

/** The presenter's own names for what the day view asks (TeamActivityPresenter). */
interface TeamActivityContract : TeamActivityPresenter {
    fun loadTeamActivity(userId: String, name: String)
    fun addNote(timeEntryNoteAction: TimeEntryNoteAction)
    fun clockIn(userId: Int)
    fun deleteEntry(id: String, memberId: Int, position: Int)
    fun clockOut(manualClockOutRequest: ManualClockOutRequest)

    /**
     * For example, getDayViewDetails(userId, name) becomes loadTeamActivity(userId, name), and
     * onDelete passes id, member id and position on in the same order.
     */
    override fun getDayViewDetails(userId: String, name: String) = loadTeamActivity(userId, name)
    override fun onDelete(id: String, memberId: Int, position: Int) = deleteEntry(id, memberId, position)
    override fun onCommentAdded(timeEntryNoteAction: TimeEntryNoteAction) = addNote(timeEntryNoteAction)
    override fun onManualClockIn(userId: Int) = clockIn(userId)
    override fun onManualClockOut(manualClockOutRequest: ManualClockOutRequest) = clockOut(manualClockOutRequest)
}
