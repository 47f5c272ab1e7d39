/*
 * Shows a recorded drive full screen on an osmdroid map. bind passes the track points to
 * setupMapView, which sets the tile source, centres on the first point at zoom 11, draws the route
 * as a polyline and adds start and end markers. After the map's first layout, fitBoundsOnLayout
 * replaces that starting view by zooming to a box spanning the first and last points. Tile URLs
 * come from the private OsmTileSource, whose servers and optional suffix are read from
 * FeatureFlags. Every step reads first() or last() of the point list, so the list must hold at
 * least one point or these calls throw NoSuchElementException.
 */
package tech.branozo.atto.ui.mileagetracking.lanladex.presentation.fullscreen.views

import app.ui.binding.MapViewBinding
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import l4.TrackPoint
import app.res.DrawableRes
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import app.config.FeatureFlags

class LanlaDexFullScreenMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = MapViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        setupMapView(viewEntity)
    }

    private fun setupMapView(viewEntity: ViewEntity) {
        val mapView = binding.mapView
        val osmTileSource =
            OsmTileSource(FeatureFlags.getMapTiles())
        mapView.setTileSource(osmTileSource)
        // The zoom buttons are hidden, and with multi-touch enabled the user zooms by pinching.
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        mapView.setMultiTouchControls(true)

        val mapController = binding.mapView.controller
        // This zoom and centre only show before the first layout; the listener below then zooms to
        // the bounding box.
        mapController?.setZoom(11.0)
        mapController?.setCenter(
            GeoPoint(
                viewEntity.points.first().latitude, viewEntity.points.first().longitude
            )
        )


        // zoomToBoundingBox needs the map's width and height to pick a zoom level, and those are
        // only known after layout, so the fit waits for this listener.
        mapView.addOnFirstLayoutListener { view, left, top, right, bottom ->
            fitBoundsOnLayout(this, viewEntity, view, left, top, right, bottom)
        }

        //draw the line
        val polyline = Polyline()
        // Points are added in list order, so the line follows the track sequence from start to
        // end.
        viewEntity.points.forEach { point ->
            polyline.addPoint(
                GeoPoint(
                    point.latitude, point.longitude
                )
            )
        }

        val startMarker = createMarker(
            GeoPoint(
                viewEntity.points.first().latitude, viewEntity.points.first().longitude
            ), ContextCompat.getDrawable(context, DrawableRes.ic_drive_start_marker)
        )
        val endMarker = createMarker(
            GeoPoint(
                viewEntity.points.last().latitude, viewEntity.points.last().longitude
            ), ContextCompat.getDrawable(context, DrawableRes.ic_drive_end_marker)
        )
        // osmdroid draws overlays in list order, so the polyline, added last, is painted over both
        // markers.
        mapView.overlays.add(startMarker)
        mapView.overlays.add(endMarker)
        mapView.overlays.add(polyline)
    }

    private fun createMarker(point: GeoPoint, drawable: Drawable?): Marker {
        val marker = Marker(binding.mapView)
        marker.setPosition(point)
        // Anchor (0.5, 0.5) places the icon's centre, not its bottom edge, on the coordinate.
        marker.setAnchor(0.5f, 0.5f)

        // The bounds are five times the intrinsic size; for example, a 24 × 24 drawable gets
        // bounds of 120 × 120. When getDrawable returned null, no bounds are set and null is
        // passed to setIcon.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth * 5, drawable.intrinsicHeight * 5)
        marker.setIcon(drawable)

        return marker
    }

    data class ViewEntity(
        val points: List<TrackPoint>
    )

    /**
     * Tile source named OSM covering zoom levels 0 to 18 with 256-pixel PNG tiles, fetched from
     * the server base URLs that FeatureFlags.getMapTiles() supplies.
     */
    private class OsmTileSource(servers: Array<String>) :
        OnlineTileSourceBase(
            "OSM",
            0,
            18,
            256,
            ".png",
            servers
        ) {
        /**
         * Builds base URL + zoom/x/y.png from the packed tile index; for example, zoom 11, x 1089,
         * y 710 gives baseUrl + "11/1089/710.png", then the FeatureFlags suffix is appended when
         * it is not null.
         */
        override fun getTileURLString(pMapTileIndex: Long): String {
            var tileUrl = baseUrl +
                    MapTileIndex.getZoom(pMapTileIndex) + "/" +
                    MapTileIndex.getX(pMapTileIndex) + "/" +
                    MapTileIndex.getY(pMapTileIndex) +
                    ".png"

            // Append optional suffix if configured
            FeatureFlags.tileKeySuffix()?. let { tileUrl += it }
            return tileUrl
        }
    }

    /**
     * Each side starts at the start point's coordinate and moves only if the end point lies beyond
     * it. For example, start (48.1, 11.5) and end (48.3, 11.4) give north 48.3, south 48.1, east
     * 11.5, west 11.4. The else-if is enough because north and south, and east and west, begin
     * equal.
     */
    private fun computeBoundingBox(start: TrackPoint, end: TrackPoint): BoundingBox {
        var north = start.latitude
        var south = start.latitude
        var east = start.longitude
        var west = start.longitude

        // Update the values based on the other coordinates
        if (end.latitude > north) {
            north = end.latitude
        } else if (end.latitude < south) {
            south = end.latitude
        }

        if (end.longitude > east) {
            east = end.longitude
        } else if (end.longitude < west) {
            west = end.longitude
        }

        return BoundingBox(north, east, south, west)
    }

    companion object {
        private fun fitBoundsOnLayout(
            dm: LanlaDexFullScreenMapView,
            viewEntity: ViewEntity,
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int
        ) {
            val boundingBox = dm.computeBoundingBox(
                viewEntity.points.first(),
                viewEntity.points.last()
            )
            // 100 pixels of border keep the markers away from the map edges after the fit.
            val padding = 100

            // Passing false applies the zoom at once, without animation.
            dm.binding.mapView.zoomToBoundingBox(boundingBox, false, padding)
        }
    }
}
