/*
 * Sets up an osmdroid MapView with a tile source built from the feature flag URLs, zoom limited to
 * 3 through 18, and the zoom buttons hidden. It then enables either gesture control or a listener
 * that swallows touches, and finally applies the initial zoom and optional center.
 */
package app.config

import android.view.MotionEvent
import android.view.View
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView

object MapViewConfigurator {

    private class OsmTileSource(urls: Array<String>) : OnlineTileSourceBase(
        "OSM",
        0, // Minimum zoom
        18, // Maximum zoom
        256, // Tile size
        ".png", // Tile image format
        urls
    ) {
        override fun getTileURLString(tileIndex: Long): String {
            // Builds base/zoom/x/y.png from the packed tile index; for example zoom 5, x 17, y 10
            // gives base + "5/17/10.png", and the flag suffix is appended when one is set.
            val url = baseUrl + MapTileIndex.getZoom(tileIndex) + "/" + MapTileIndex.getX(tileIndex) + "/" +
                    MapTileIndex.getY(tileIndex) + ".png"
            return FeatureFlags.tileKeySuffix()?.let {
                "$url$it"
            } ?: url
        }
    }

    fun configure(
        mapView: MapView,
        alpha: Float,
        multiTouchControls: Boolean,
        center: GeoPoint?,
        zoom: Double,
    ) {

        mapView.setMinZoomLevel(3.0)
        mapView.setMaxZoomLevel(18.0)

        val tileSource = OsmTileSource(FeatureFlags.getMapTiles())
        mapView.setTileSource(tileSource)

        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        mapView.setMultiTouchControls(multiTouchControls)
        mapView.alpha = alpha

        if (!multiTouchControls) {
            // Returning true consumes every touch, so gestures cannot pan or zoom the map.
            fun consumeTouch(view: View, event: MotionEvent) = true
            mapView.setOnTouchListener() { view, event -> consumeTouch(view, event) }
        }
        mapView.controller.apply {
            setZoom(zoom)
            center?.let { setCenter(it) }
        }
        mapView.invalidate()
    }
}
