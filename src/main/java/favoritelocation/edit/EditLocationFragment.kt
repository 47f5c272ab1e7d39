/*
 * Drives the job site form. onCreateView inflates the map screen and labels it through
 * LocalizedLabels. For a new site it asks the presenter to move to the last location; otherwise it
 * fills the form from the passed FavoriteLocation. onResume loads existing sites and hooks the
 * address field to the presenter's search, whose results return through showSearchResults; picking
 * one sets point and recentres the map. Saving builds a UserRegion and creates or updates it,
 * depending on whether the edited site has an id.
 */
package favoritelocation.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.calnora.FavoriteLocationsPresenter
import app.calnora.RegionsView
import app.config.LocalizedLabels
import app.dialog.ConfirmDialog
import app.dialog.RadiusSelectionDialog
import app.locations.LocationsAdapter
import app.ui.base.BaseFragment
import app.ui.binding.MapScreenBinding
import org.osmdroid.util.GeoPoint
import tech.branozo.atto.R.color as ColorRes
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.favoriteLocations.Point
import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse
import tech.branozo.atto.network.favoriteLocations.UserRegion
import timesheet2.TimeSheetItem

/**
 * Adds a job site, or edits / deletes the one passed in ("createFavoriteLocation" false plus
 * "favoriteLocation"), over the job sites settings screen: a name, an address searched on the
 * backend, the point on the map and a radius.
 */
class EditLocationFragment : BaseFragment(), LocationEditView {

    private lateinit var binding: MapScreenBinding
    /**
     * Built with this fragment as its view when the fragment is constructed; used from
     * onCreateView onward.
     */
    private val presenter: RegionsView = FavoriteLocationsPresenter(this)
    private var favoriteLocation: FavoriteLocation? = null
    /**
     * Set by an edited site's first point or a picked search result, and cleared by resetForm;
     * null means save uses the map centre.
     */
    private var point: Point? = null
    /**
     * The radius as text in feet, matching the option values; it stays 600 unless the dialog or
     * the edited site replaces it.
     */
    private var radius = "600"
    /**
     * Ten options, 200 to 2000 in steps of 200, each tagged with its list index.
     */
    private val radiusOptions = listOf("200", "400", "600", "800", "1000", "1200", "1400", "1600", "1800", "2000")
        .mapIndexed { index, value -> TimeSheetItem(index, value) }

    companion object {
        fun newInstance() = EditLocationFragment()
    }

    private fun tr(key: String) = LocalizedLabels.translate(key)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MapScreenBinding.inflate(inflater, container, false)
        binding.secondEditText.hint = tr("location_name")
        binding.firstEditText.hint = tr("address")
        binding.secondLabel.text = tr("no_results")
        binding.includedPanel.txtTitle.text = tr("job_site_details")
        binding.includedPanel.btnBack.setOnClickListener { finish() }
        binding.markerList.layoutManager = LinearLayoutManager(requireContext())
        binding.actionButton.text = tr("add_job_site")
        binding.actionButton.setOnClickListener { onSaveClicked() }
        binding.includedForm.radiusRow.root.setOnClickListener {
            // indexOfFirst gives -1 when radius is not one of the options, e.g. an edited site
            // stored with 650.
            RadiusSelectionDialog(requireContext(), radiusOptions, radiusOptions.indexOfFirst { it.value == radius }) {
                radius = it.value
                showRadius()
            }.show()
        }

        // Missing arguments or a missing flag count as creating a new site; only an explicit false
        // enters edit mode.
        if (arguments?.getBoolean("createFavoriteLocation", true) != false) {
            presenter.moveToLastLocation()
        } else {
            favoriteLocation = arguments?.getParcelable("favoriteLocation")
            favoriteLocation?.let { location ->
                binding.actionButton.text = tr("save_changes")
                binding.secondEditText.setText(location.name)
                binding.firstEditText.setText(location.address)
                location.radius?.let { radius = it }
                // Only the first stored point is used; it becomes point, so saving without a new
                // pick keeps the site where it was.
                location.location?.firstOrNull()?.let { point = it; moveToLocation(it) }
                binding.includedPanel.txtEdit.text = tr("delete")
                binding.includedPanel.txtEdit.visibility = View.VISIBLE
                binding.includedPanel.txtEdit.setOnClickListener {
                    ConfirmDialog(requireContext(), tr("delete_job_site"), tr("delete_job_site_description"),
                        tr("cancel"), tr("delete"), ColorRes.danger) { presenter.deleteRegion(location.id!!) }.show()
                }
            }
        }
        // Runs after edit mode may have replaced radius, so the row shows the site's own value.
        showRadius()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        presenter.loadFavoriteLocations()
        // Rebound on every resume, together with reloading the job sites.
        presenter.bindSearchField(binding.firstEditText)
    }

    private fun showRadius() {
        // Example: with radius 800, the label's %feet% placeholder becomes 800.
        binding.includedForm.radiusRow.txtValue.text = tr("diameter_feet").replace("%feet%", radius)
    }

    /** Saves at the picked point (a search result, or else the map's centre) under the typed name. */
    private fun onSaveClicked() {
        val name = binding.secondEditText.text.toString().trim()
        // Empty or whitespace-only names stop the save and put an error on the name field.
        if (name.isEmpty()) {
            binding.secondEditText.error = tr("enter_name_location")
            return
        }
        val at = point ?: binding.mapView.mapCenter.let { Point(it.latitude, it.longitude) }
        val address = binding.firstEditText.text.toString().trim()
        // With no typed address, the presenter resolves one for the coordinates and the save
        // happens in its callback.
        if (address.isNotEmpty()) save(name, address, at)
        else presenter.onLocationSelected(at.lat, at.lng) { save(name, it.address, at) }
    }

    private fun save(name: String, address: String, at: Point) {
        // The coordinates are sent as one "lat, lng" string, e.g. "51.5, -0.12".
        val region = UserRegion(name, address, "${at.lat}, ${at.lng}", radius)
        val editing = favoriteLocation?.id
        if (editing == null) presenter.createRegion(region) else presenter.updateRegion(editing, region)
    }

    private fun onSearchResultSelected(result: SearchLocationResponse) {
        // The lat and lng of a search result must be present; they are parsed to Double.
        val picked = Point(result.lat!!.toDouble(), result.lng!!.toDouble())
        point = picked
        // Focus is cleared first because showSearchResults ignores results while the field is
        // unfocused, so setting the address text next cannot reopen the list.
        binding.firstEditText.clearFocus()
        binding.firstEditText.setText(result.address.name)
        binding.overlayLayout.visibility = View.GONE
        binding.markerList.visibility = View.GONE
        moveToLocation(picked)
    }

    override fun moveToLocation(point: Point) {
        // Uses a fixed zoom of 17, whatever the map's current zoom is.
        binding.mapView.controller.setZoom(17.0)
        binding.mapView.controller.setCenter(GeoPoint(point.lat, point.lng))
    }

    override fun showSearchResults(results: List<SearchLocationResponse>) {
        // Results that arrive after the field has lost focus are dropped, so a late list cannot
        // cover a selection.
        if (!binding.firstEditText.hasFocus()) return
        binding.overlayLayout.visibility = View.VISIBLE
        // An empty result shows the no-results label in place of the list.
        binding.markerList.visibility = if (results.isEmpty()) View.GONE else View.VISIBLE
        binding.secondLabel.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        binding.markerList.adapter = LocationsAdapter(results) { onSearchResultSelected(it) }
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /** The presenter keeps the loaded job sites for its duplicate checks; nothing is shown here. */
    override fun showFavorites(favorites: List<FavoriteLocation>) {}

    override fun resetForm() {
        // Clearing point makes the next save fall back to the map centre.
        point = null
        binding.secondEditText.setText("")
        binding.firstEditText.setText("")
    }

    /** Back to the job sites list, which reloads when this screen leaves (BaseFragment.onDetach). */
    override fun finish() {
        parentFragmentManager.popBackStack()
    }
}
