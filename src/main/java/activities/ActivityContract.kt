/*
 * Lists the calls the team activity map screen makes into its presenter: loading departments and
 * activities, selecting a marker, restoring after recreation, subscribing to events, opening a
 * member and reading company settings, which may be absent.
 */
package activities

import app.map2.AttoMarker
import mvp.base.PresenterLifecycle
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.activity.Activities

/** What the team activity map screen asks of its presenter (ActivityPresenter). */
interface ActivityContract : PresenterLifecycle {
    fun onDepartmentsRequested()
    fun onMarkerSelected(index: Int, uid: String, attoMarker: AttoMarker, isDraggable: Boolean)
    fun onRestore()
    fun subscribeEvents()
    fun getCompanySettings(): CompanySettingsTable?
    fun refreshActivities()
    fun onMemberClicked(member: Activities)
}
