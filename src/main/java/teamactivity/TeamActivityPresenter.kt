/*
 * Contract between the day view of a member's activity and its presenter. It covers lookups of the
 * company, company settings and user, each possibly null, a load of one member's day by id and
 * display name, and actions on that day's entries: delete, comment, manual clock in and manual
 * clock out. It also extends PresenterLifecycle.
 */
package teamactivity

import app.session.action.TimeEntryNoteAction
import mvp.base.PresenterLifecycle
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.request.ManualClockOutRequest

/** What the day view (dayview.DayViewFragment) asks of its presenter. */
interface TeamActivityPresenter : PresenterLifecycle {
    fun getCompany(): Company?
    fun getCompanySettings(): CompanySettingsTable?
    fun getUser(): Users?
    fun getDayViewDetails(userId: String, name: String)
    fun onDelete(id: String, memberId: Int, position: Int)
    fun onCommentAdded(timeEntryNoteAction: TimeEntryNoteAction)
    fun onManualClockIn(userId: Int)
    fun onManualClockOut(manualClockOutRequest: ManualClockOutRequest)
}
