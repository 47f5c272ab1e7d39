/*
 * Draws a route on an osmdroid map card. bind clears old overlays and sets a tile source whose
 * hosts come from FeatureFlags. It then centres on the first point, fits the view to the box
 * spanned by the first and last points, and adds start and end markers plus a polyline through
 * every point. The private helpers boundingBoxOf and createMarker serve bind, and OsmTileSource
 * builds zoom/x/y tile URLs. points must be non-empty, since first() and last() throw on an empty
 * list, and a single point gives a zero-size box with both markers on the same spot.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.MapCardBinding
import app.config.FeatureFlags
import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.util.MapTileIndex
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline
import app.res.DrawableRes
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.ManualRoutePointViewEntity

class ValroMexMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = MapCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(viewEntity: ViewEntity) {
        binding.mapView.apply {
            // Clearing first keeps repeated binds from stacking markers and lines from earlier
            // routes.
            overlays.clear()

            // A new tile source is built on every bind, reading the host list from FeatureFlags
            // each time.
            setTileSource(OsmTileSource(FeatureFlags.instance.getMapTiles()))
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            setMultiTouchControls(true)

            // Zoom 11 centred on the first point is only the initial view, and the bounding-box
            // zoom below replaces it once applied.
            controller?.apply {
                setZoom(11.0)
                setCenter(
                    GeoPoint(
                        viewEntity.points.first().lat,
                        viewEntity.points.first().lng
                    )
                )
            }
            // The box uses only the first and last points, so intermediate points outside it may
            // fall off screen.
            val boundingBox = boundingBoxOf(viewEntity.points.first(), viewEntity.points.last())
            // The zoom needs the view's measured size, so before layout it is deferred via post to
            // run later on the UI thread. The 100 is the border in pixels.
            if (isLaidOut) {
                zoomToBoundingBox(boundingBox, false, 100)
            } else {
                post { binding.mapView.zoomToBoundingBox(boundingBox, false, 100) }
            }

            // The polyline follows every point in list order.
            val pathOverlay = Polyline().apply {
                viewEntity.points.forEach {
                    addPoint(GeoPoint(it.lat, it.lng))
                }
            }

            val firstMarker = createMarker(
                GeoPoint(viewEntity.points.first().lat, viewEntity.points.first().lng),
                ContextCompat.getDrawable(context, DrawableRes.startPointMarker)
            )
            val lastMarker = createMarker(
                GeoPoint(viewEntity.points.last().lat, viewEntity.points.last().lng),
                ContextCompat.getDrawable(context, DrawableRes.endPointMarker)
            )
            // osmdroid draws overlays in list order, so the path added after the markers is drawn
            // on top of them.
            overlays.add(firstMarker)
            overlays.add(lastMarker)

            overlays.add(pathOverlay)
        }
    }

    // Smallest box spanning both points: north, east, south, west.
    private fun boundingBoxOf(
        entity: ManualRoutePointViewEntity,
        entity2: ManualRoutePointViewEntity
    ): BoundingBox {
        // Example: entity (10, 20) and entity2 (12, 18) give north 12, south 10, east 20 and west
        // 18, so the result is BoundingBox(12, 20, 10, 18).
        var north = entity.lat
        var south = entity.lat
        var east = entity.lng
        var west = entity.lng

        // else-if suffices because north and south start equal, so entity2 can exceed at most one
        // of them. The same holds for east and west.
        if (entity2.lat > north)
            north = entity2.lat
        else if (entity2.lat < south)
            south = entity2.lat

        if (entity2.lng > east)
            east = entity2.lng
        else if (entity2.lng < west)
            west = entity2.lng

        return BoundingBox(north, east, south, west)
    }

    /**
     * The marker is tied to this map view, and centre anchoring puts the icon's middle on the
     * point.
     */
    private fun createMarker(point: GeoPoint, icon: Drawable?): Marker = Marker(binding.mapView).apply {
        position = point
        setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_CENTER)

        // Bounds are set to five times the intrinsic size, so a 24×24 icon gets 120×120 bounds. A
        // null icon skips this step.
        val markerSize = 5
        icon?.setBounds(0, 0, icon.intrinsicWidth * markerSize, icon.intrinsicHeight * markerSize)

        setIcon(icon)
    }

    /**
     * Named "OSM", with zoom levels 0 to 18, 256-pixel tiles and a .png extension. The host array
     * supplies the base URLs.
     */
    class OsmTileSource(host: Array<String>) : OnlineTileSourceBase(
        "OSM",
        0,
        18,
        256,
        ".png",
        host
    ) {
        /**
         * baseUrl comes from the host array, so zoom 5, x 17, y 10 gives baseUrl followed by
         * "5/17/10.png".
         */
        override fun getTileURLString(pMapTileIndex: Long): String = buildString {
            append(baseUrl)
            append(MapTileIndex.getZoom(pMapTileIndex))
            append("/")
            append(MapTileIndex.getX(pMapTileIndex))
            append("/")
            append(MapTileIndex.getY(pMapTileIndex))
            append(".png")

            // A non-null suffix from FeatureFlags is appended as-is after the extension.
            FeatureFlags.instance.tileKeySuffix()?.also { append(it) }
        }
    }

    /**
     * Route points in drawing order, and bind requires at least one.
     */
    data class ViewEntity(
        val points: List<ManualRoutePointViewEntity>
    )
}
