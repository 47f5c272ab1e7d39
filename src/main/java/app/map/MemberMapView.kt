/*
 * Every call is abstract, so the fragment implements all of them. The presenter sends the
 * departments, markers and activities to draw, the point to centre on, and marker details by index
 * and uid. It also signals when it detaches.
 */
package app.map

import app.map2.AttoMarker
import app.ui.base.BackHandlingFragment
import org.osmdroid.util.GeoPoint
import tech.branozo.atto.network.activity.Activities
import tech.branozo.atto.network.activity.ActivityResponse
import tech.branozo.atto.network.activity.Marker
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

/** The team activity map screen, as its presenter (activities.ActivityPresenter) drives it. */
interface MemberMapView : BackHandlingFragment {
    fun showProgress()
    fun hideProgress()
    fun showDepartments(departments: List<CompanyDepartmentResponse>)
    fun showMarkers(markers: List<Marker>)
    fun showActivities(response: ActivityResponse)
    fun centerOn(point: GeoPoint)
    fun centerOnDefault()
    fun showMarkerInfo(index: Int, uid: String, attoMarker: AttoMarker, isDraggable: Boolean)
    fun showAddress(address: String)
    fun onPresenterDetached()
    fun showMember(member: Activities, isSelf: Boolean)
}
