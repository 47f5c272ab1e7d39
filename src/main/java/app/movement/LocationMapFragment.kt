/*
 * Shows clock-in and clock-out locations on an osmdroid map, with their times and addresses, taken
 * from the fragment arguments. newInstance packs a name and the item list into the arguments.
 * onViewCreated reads them back, configures the map, then fills or hides the text fields for each
 * item and adds a pin for each item that has coordinates. Every view access goes through binding,
 * which is set from onCreateView until onDestroy. With two or more points a route is drawn; with
 * one, the map centers on it.
 */
package app.movement

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.overlay.Marker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.config.FeatureFlags
import app.timeclock.TimeClockHelper
import app.extensions.hideView
import app.res.DrawableRes
import app.ui.binding.MapPanelBinding
import utils.KeyboardUtils
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import tech.branozo.atto.ui.movement.models.LocationMapItem

class LocationMapFragment : Fragment() {

    private var hostContext: Context? = null
    private var hostActivity: FragmentActivity? = null
    private var binding: MapPanelBinding? = null

    /**
     * Throws if called before onCreateView or after onDestroy, because binding is null then.
     */
    private fun getBinding(): MapPanelBinding {
        return binding!!
    }

    /**
     * Hides every clock-in view, including the shared rowLine; used when the clock-in item lacks
     * coordinates.
     */
    private fun hideClockInFields() {
        getBinding().txtClockInTime.hideView()
        getBinding().txtClockInAddress.hideView()
        getBinding().imgClockInPin.hideView()
        getBinding().rowLine.hideView()
    }

    /**
     * Clock-out counterpart; it also hides rowLine, so either side being hidden removes the line.
     */
    private fun hideClockOutFields() {
        getBinding().txtClockOutTime.hideView()
        getBinding().txtClockOutAddress.hideView()
        getBinding().imgClockOutPin.hideView()
        getBinding().rowLine.hideView()
    }

    /**
     * Fixes the zoom range at 3 to 18 and starts at the maximum, 18.
     */
    private fun setupMap() {
        getBinding().mapView.setMinZoomLevel(3.0)
        getBinding().mapView.setMaxZoomLevel(18.0)
        // Tile URLs come from the feature flags through TileSource below.
        getBinding().mapView.setTileSource(TileSource(FeatureFlags.getMapTiles()))
        getBinding().mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        getBinding().mapView.setMultiTouchControls(true)
        // Tints every tile with a color filter; pinch zoom replaces the hidden zoom buttons.
        getBinding().mapView.getOverlayManager().getTilesOverlay()
            .setColorFilter(KeyboardUtils.tileColorFilter(0.5.toFloat()))
        getBinding().mapView.setAlpha(1.0f)
        getBinding().mapView.controller.setZoom(18.0)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Adds a pin centered on the point. Index 0 gets the clock-in icon and any other value gets
     * the clock-out icon.
     */
    private fun addLocationMarker(mapView: MapView, point: GeoPoint, index: Int) {
        val startPointMarker = Marker(mapView)
        startPointMarker.setPosition(point)
        startPointMarker.setAnchor(0.5f, 0.5f)
        startPointMarker.setOnMarkerClickListener { marker: Marker, mapView: MapView ->
            onMarkerClick(
                marker,
                mapView
            )
        }

        if (index == 0) {
            startPointMarker.setIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableRes.ic_clock_in_pin
                )
            )
        } else {
            startPointMarker.setIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    DrawableRes.ic_clock_out_pin
                )
            )
        }

        mapView.getOverlays().add(startPointMarker)
    }

    /**
     * Returning false reports the tap as not handled, so no custom action runs.
     */
    private fun onMarkerClick(marker: Marker, mapView: MapView): Boolean {
        return false
    }

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.hostContext = context
        this.hostActivity = activity
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MapPanelBinding.inflate(inflater, container, false)
        val view = getBinding().root
        return view
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Releases the binding; any getBinding call after this throws.
        binding = null
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing list is treated as empty, which leaves the map as setupMap configured it.
        val map = requireArguments()
            .getParcelableArrayList<LocationMapItem>("locationMap") ?: ArrayList()

        getBinding().mapControls.nameText.text = arguments?.getString("name") ?: ""

        getBinding().mapControls.backButton.setOnClickListener(this::onBackClick)
        setupMap()
        val geoPointLocationMap: MutableList<GeoPoint> = ArrayList()
        // With zero or one item, the clock-out fields are hidden up front, for example when there
        // is only a clock-in.
        if (map.size <= 1) {
            hideClockOutFields()
        }
        for (locationItem in map) {
            // Type 0 fills the clock-in fields and type 1 fills the clock-out fields; any other
            // type is skipped. A null time or address hides only that text view.
            when (locationItem.type) {
                0 -> run {
                    if (locationItem.latitude != null && locationItem.longitude != null) {
                        if (locationItem.time != null) {
                            getBinding().txtClockInTime.text = locationItem.time
                        } else {
                            getBinding().txtClockInTime.hideView()
                        }

                        if (locationItem.address != null) {
                            getBinding().txtClockInAddress.text = locationItem.address
                        } else {
                            getBinding().txtClockInAddress.hideView()
                        }
                        // Each located item adds one point, used below for the route or for
                        // centering.
                        var geoPoint = GeoPoint(locationItem.latitude!!, locationItem.longitude!!)
                        geoPointLocationMap.add(geoPoint)
                        addLocationMarker(getBinding().mapView, geoPoint!!, 0)
                    } else {
                        hideClockInFields()
                    }
                }
                1 -> run {
                    if (locationItem.latitude != null && locationItem.longitude != null) {
                        if (locationItem.time != null) {
                            getBinding().txtClockOutTime.text = locationItem.time
                        } else {
                            getBinding().txtClockOutTime.hideView()
                        }
                        if (locationItem.address != null) {
                            getBinding().txtClockOutAddress.text = locationItem.address
                        } else {
                            getBinding().txtClockOutAddress.hideView()
                        }
                        var geoPoint = GeoPoint(locationItem.latitude!!, locationItem.longitude!!)
                        geoPointLocationMap.add(geoPoint)
                        addLocationMarker(getBinding().mapView, geoPoint!!, 1)
                    } else {
                        hideClockOutFields()
                    }
                }
            }
        }

        // Example: if clock-in and clock-out are both located, there are two points and a route is
        // drawn. If only clock-in is located, there is one point and the map centers on it at zoom
        // 18. With no points, the camera is not moved.
        if (geoPointLocationMap.isNotEmpty()) {
            if (geoPointLocationMap.size > 1) {
                TimeClockHelper.showRouteOnMap(
                    requireContext(),
                    getBinding().mapView,
                    geoPointLocationMap,
                    100.0f
                )
            } else {
                getBinding().mapView.controller.setCenter(geoPointLocationMap.last())
                getBinding().mapView.controller.setZoom(18.0)
            }
        }

        // Redraws so the new markers and route appear.
        getBinding().mapView.invalidate()
    }

    /**
     * Serves PNG tiles of 256 pixels at zoom 0 to 18 from the base URLs supplied by the feature
     * flags.
     */
    private class TileSource(baseUrls: Array<String>) :
        OnlineTileSourceBase("OSM", 0, 18, 256, ".png", baseUrls) {
        override fun getTileURLString(pMapTileIndex: Long): String {
            // Builds base, then zoom/x/y.png. For example, zoom 18, x 5 and y 7 give base +
            // "18/5/7.png".
            val url =
                getBaseUrl() + MapTileIndex.getZoom(pMapTileIndex) + "/" +
                        MapTileIndex.getX(pMapTileIndex) + "/" +
                        MapTileIndex.getY(pMapTileIndex) + ".png"
            // If the flags supply a suffix, it is appended verbatim after ".png"; otherwise the
            // plain URL is returned.
            return FeatureFlags.tileKeySuffix()?.let { "$url$it" } ?: url
        }
    }

    companion object {
        /**
         * Packs the "name" and "locationMap" keys that onViewCreated reads back; a null name is
         * shown as empty text.
         */
        fun newInstance(name: String?, locationMap: List<LocationMapItem?>): LocationMapFragment {
            val fragment = LocationMapFragment()
            fragment.setArguments(
                bundleOf(
                    "name" to name,
                    "locationMap" to locationMap
                )
            )
            return fragment
        }
    }
}
