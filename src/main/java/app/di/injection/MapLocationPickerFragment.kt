/*
 * Sets up an OSM map view from the arguments bundle. On confirm, it sends the map centre through
 * RouteRepository.estimateRoute, and on a successful result it updates the activity-scoped
 * DriveLocationPickerViewModel and pops itself off the back stack. newInstance writes the optional
 * starting coordinates and the start/end flag into the bundle, and onCreateView and pick read them
 * back. Dagger injection in onAttach must happen before the view model or the repository is
 * touched.
 */
package app.di.injection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.resource.Resource
import app.common.resource.AppViewModelFactory
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.drive.DriveLocationPickerViewModel
import app.mileage3.RouteRepository
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import tech.branozo.atto.R
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.views.ValroMexMapView

/**
 * A drive's start or end picked on the map: the point under the map's centre, with the address the
 * server finds for it, goes to the location picker's view model.
 */
class MapLocationPickerFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    @Inject
    lateinit var routeRepository: RouteRepository

    /**
     * The view model is scoped to the activity, not to this fragment, so other fragments of the
     * same activity get the same instance and see the location after the pop.
     */
    private val locationViewModel by viewModels<DriveLocationPickerViewModel>(
        ownerProducer = { requireActivity() }
    ) { viewModelFactory }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so both lateinit fields are set before onCreateView
        // or pick can reach them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.map_location_picker, container, false)
        val mapView = view.findViewById<MapView>(R.id.mapView)
        // The tile source is built from the map-tiles feature flag each time the view is created.
        mapView.setTileSource(ValroMexMapView.OsmTileSource(FeatureFlags.instance.getMapTiles()))
        mapView.setMultiTouchControls(true)
        // Zoom 15 is applied whether or not a starting centre exists.
        mapView.controller.setZoom(15.0)
        val args = requireArguments()
        // The coordinates are read back as strings. A missing entry, a value that is not a String,
        // or text that does not parse as a number gives null.
        val latitude = args.getString(LATITUDE)?.toDoubleOrNull()
        val longitude = args.getString(LONGITUDE)?.toDoubleOrNull()
        // The map is recentred only when both values parse; otherwise it keeps its default centre.
        if (latitude != null && longitude != null) mapView.controller.setCenter(GeoPoint(latitude, longitude))
        val confirm = view.findViewById<AppCompatButton>(R.id.map_picker_confirm)
        confirm.text = LocalizedLabels.translate("select")
        // The confirm button sends the current map centre, not a tapped point, converted to the
        // string form that estimateRoute takes.
        confirm.setOnClickListener { pick(mapView.mapCenter.latitude.toString(), mapView.mapCenter.longitude.toString()) }
        return view
    }

    private fun pick(latitude: String, longitude: String) {
        // The lookup is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // before the result arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            // The empty catch ends the flow quietly on error, and non-Success emissions are
            // ignored, so the picker stays open with no message in those cases.
            routeRepository.estimateRoute(latitude, longitude).catch { }.collect {
                if (it is Resource.Success) {
                    // The start/end flag is read from the arguments at this point. The same centre
                    // strings that went to the server go to the view model along with the result
                    // data.
                    locationViewModel.updateLocation(requireArguments().getBoolean(IS_START), it.data, latitude, longitude)
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object {
        private const val LATITUDE = "latitude"
        private const val LONGITUDE = "longitude"
        private const val IS_START = "is_start_location"

        /**
         * A null suggestion stores null coordinates, which onCreateView treats as having no
         * starting centre.
         */
        fun newInstance(args: MapLocationPickerArgs) = MapLocationPickerFragment().apply {
            arguments = bundleOf(
                LATITUDE to args.suggestion?.latitude,
                LONGITUDE to args.suggestion?.longitude,
                IS_START to args.isStartLocation
            )
        }
    }
}
