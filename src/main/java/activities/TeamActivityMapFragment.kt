/*
 * Shows team members' last positions as map markers, with a list and a horizontal strip of the
 * same members. The presenter pushes data in through showActivities and showMarkers. The fragment
 * keeps the latest response, department and search text, so render can re-filter without asking
 * again. Marker clicks and strip taps both go back to the presenter through onMarkerSelected,
 * which answers with showMarkerInfo and later showAddress.
 */
package activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HorizontalMemberAdapter
import app.adapter.TeamActivityMemberAdapter
import app.config.LocalizedLabels
import app.config.MapViewConfigurator
import app.extensions.addFragment
import app.extensions.onAfterTextChanged
import app.map.MemberMapView
import app.map2.AttoMarker
import app.res.DrawableRes
import app.res.ResourceIds
import app.ui.base.PresenterFragment
import app.ui.binding.MapListBinding
import dayview.DayViewFragment
import invite2.InviteEmployeesFragment
import org.osmdroid.util.GeoPoint
import tech.branozo.atto.network.activity.Activities
import tech.branozo.atto.network.activity.ActivityResponse
import tech.branozo.atto.network.activity.Marker
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse

/**
 * The team activity: the members' last positions on a map, a strip and a list of the members with
 * their clock status, filtered by department and name; a member opens their day view.
 */
class TeamActivityMapFragment : PresenterFragment<ActivityContract>(), MemberMapView {
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window, while centerOn, centerOnDefault and showAddress use binding?. and do nothing then.
     */
    private var binding: MapListBinding? = null
    private val requireBinding get() = binding!!
    private lateinit var memberAdapter: TeamActivityMemberAdapter
    private lateinit var stripAdapter: HorizontalMemberAdapter
    /**
     * The markers now on the map, in the order they were added; a marker's index here is what the
     * strip lookup and marker clicks pass to the presenter.
     */
    private val attoMarkers = ArrayList<AttoMarker>()
    /**
     * The last response is kept so that search and department changes can re-filter it through
     * render.
     */
    private var response: ActivityResponse? = null
    /**
     * null means all departments.
     */
    private var departmentId: Int? = null
    private var query = ""
    /**
     * The marker whose info is shown; showAddress writes the resolved address into it.
     */
    private var selected: Marker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapListBinding.inflate(inflater, container, false)
        requireBinding.headerInclude.titleText.text = LocalizedLabels.translate("team_activity")
        requireBinding.headerInclude.backButton.setOnClickListener { activity?.onBackPressed() }
        requireBinding.headerInclude.imgFilter.setOnClickListener { presenter.onDepartmentsRequested() }
        // The filter button shows only when settings exist and enable departments; null settings
        // hide it.
        requireBinding.headerInclude.imgFilter.visibility = if (presenter.getCompanySettings()?.isEnableDepartments == true) View.VISIBLE else View.GONE
        requireBinding.headerInclude.secondButton.visibility = View.GONE
        requireBinding.headerInclude.thirdButton.visibility = View.GONE
        requireBinding.toolbarInclude.searchEditText.onAfterTextChanged { query = it.trim(); render() }
        MapViewConfigurator.configure(requireBinding.mapView, 1f, true, null, 15.0)
        // A null member from the list opens the invite screen instead of a member's day.
        memberAdapter = TeamActivityMemberAdapter(requireContext(), emptyList()) { member ->
            if (member != null) presenter.onMemberClicked(member) else open(InviteEmployeesFragment.newInstance())
        }
        requireBinding.primaryList.layoutManager = LinearLayoutManager(requireContext())
        requireBinding.primaryList.adapter = memberAdapter
        // The strip finds the member's marker by userId; a member with no marker, for example one
        // without coordinates, makes the tap do nothing.
        stripAdapter = HorizontalMemberAdapter(requireContext(), emptyList()) { (member, _) ->
            attoMarkers.indexOfFirst { it.marker.userId == member.id }.takeIf { it >= 0 }
                ?.let { presenter.onMarkerSelected(it, member.uid, attoMarkers[it], false) }
        }
        requireBinding.secondaryList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireBinding.secondaryList.adapter = stripAdapter
        presenter.subscribeEvents()
        if (savedInstanceState != null) presenter.onRestore()
        presenter.refreshActivities()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept.
        binding = null
    }

    /** Rows of the members that match the department and the search, between the list's sentinels. */
    private fun render() {
        // Does nothing until showActivities has supplied a response.
        val all = response?.activities ?: return
        val rows = all.filter {
            // Rows that are not members always stay. Members must match the department, when one
            // is set, and contain the query ignoring case, so "an" keeps "Anna" and "Dan".
            it.viewType != Activities.MEMBER || ((departmentId == null || it.departmentId == departmentId) && it.name.contains(query, true))
        }.toMutableList()
        val members = rows.filter { it.viewType == Activities.MEMBER }
        // When a search matches no member, a NO_MEMBER row goes at position 1, after the first
        // row; an empty query never adds it.
        if (members.isEmpty() && query.isNotEmpty()) rows.add(1, Activities(-2, "", "", "", null, -1, null, false, Activities.NO_MEMBER))
        memberAdapter.setMembers(rows)
        // The strip gets only member rows, never the other rows or the placeholder.
        stripAdapter.setMembers(members)
    }

    private fun open(fragment: Fragment) {
        // Adds the fragment over the activity's content view on the back stack, so Back removes
        // it.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun showProgress() {
        requireBinding.loadingLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireBinding.loadingLayout.visibility = View.GONE
        requireBinding.shimmerLayout.visibility = View.GONE
    }

    override fun showDepartments(departments: List<CompanyDepartmentResponse>) {
        // Entry 0 is "all departments", so the tapped index is shifted by one: which = 2 selects
        // departments[1].
        val names = listOf(LocalizedLabels.translate("all_departments")) + departments.map { it.name.orEmpty() }
        AlertDialog.Builder(requireContext())
            .setItems(names.toTypedArray()) { _, which ->
                departmentId = if (which == 0) null else departments[which - 1].id
                render()
            }
            .show()
    }

    override fun showMarkers(markers: List<Marker>) {
        // Old overlays must be removed before the list is cleared, or they would stay on the map.
        requireBinding.mapView.overlays.removeAll(attoMarkers)
        attoMarkers.clear()
        // Markers lacking a latitude or longitude are skipped, so the index counts only placed
        // markers: with markers [A without coordinates, B], B gets index 0.
        markers.filter { it.latitude != null && it.longitude != null }.forEachIndexed { index, marker ->
            val point = GeoPoint(marker.latitude!!, marker.longitude!!)
            // Status 1 and 4 have their own icons; every other status, including null, uses the
            // default.
            val icon = ContextCompat.getDrawable(requireContext(), when (marker.status) {
                1 -> DrawableRes.markerStatus1
                4 -> DrawableRes.markerStatus4
                else -> DrawableRes.markerDefault
            })
            val attoMarker = AttoMarker(icon, null, point, marker, requireBinding.mapView)
            attoMarker.position = point
            attoMarker.icon = icon
            attoMarker.setAnchor(0.5f, 0.5f)
            attoMarker.setOnMarkerClickListener { _, _ ->
                presenter.onMarkerSelected(index, marker.userUid, attoMarker, false)
                // Returning true consumes the click, so the map does not handle it further.
                true
            }
            attoMarkers.add(attoMarker)
        }
        requireBinding.mapView.overlays.addAll(attoMarkers)
        // Centers on the first placed marker; with none placed, the map keeps its center.
        attoMarkers.firstOrNull()?.let { centerOn(it.position) }
        // Redraws the map so the changed overlays appear.
        requireBinding.mapView.invalidate()
    }

    override fun showActivities(response: ActivityResponse) {
        this.response = response
        render()
    }

    override fun centerOn(point: GeoPoint) {
        binding?.mapView?.controller?.setCenter(point)
    }

    override fun centerOnDefault() {
        // Zoom 3 centered on latitude 0, longitude 0.
        binding?.mapView?.controller?.apply { setZoom(3.0); setCenter(GeoPoint(0.0, 0.0)) }
    }

    override fun showMarkerInfo(index: Int, uid: String, attoMarker: AttoMarker, isDraggable: Boolean) {
        val marker = attoMarker.getMarkerData()
        selected = marker
        attoMarker.isDraggable = isDraggable
        requireBinding.mapView.controller.animateTo(attoMarker.position)
        stripAdapter.selectById(marker.userId)
        // Shows the stored address once showAddress has set one, otherwise the status label.
        requireBinding.statusText.text = "${marker.userName}: ${marker.address ?: marker.statusLabel}"
    }

    override fun showAddress(address: String) {
        // An address that arrives with nothing selected is ignored. Storing it on the marker lets
        // a later showMarkerInfo show it directly.
        val marker = selected ?: return
        marker.address = address
        binding?.statusText?.text = "${marker.userName}: $address"
    }

    override fun onPresenterDetached() {
        // Drops the marker references and the selection.
        attoMarkers.clear()
        selected = null
    }

    /** A member's day view opens in this screen's container (its back stack); Back returns here. */
    override fun showMember(member: Activities, isSelf: Boolean) {
        val day = DayViewFragment.newInstance().apply {
            // Relies on newInstance giving the fragment an arguments bundle; requireArguments
            // throws otherwise.
            requireArguments().putString("uid", member.uid)
            requireArguments().putString("memberName", member.name)
        }
        childFragmentManager.addFragment(ResourceIds.fragmentContainer, day, "DayViewFragment", true)
    }

    companion object {
        fun newInstance() = TeamActivityMapFragment()
    }
}
