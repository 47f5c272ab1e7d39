package app.map2

import android.graphics.drawable.Drawable
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker as MapMarker
import tech.branozo.atto.network.activity.Marker

/**
 * Equality and hashCode cover all five constructor values, including the map view.
 */
data class AttoMarker(val smallIcon: Drawable?,
                      val largeIcon: Drawable?,
                      val geoPoint: GeoPoint?,
                      val marker: Marker,
                      private val mapView: MapView): MapMarker(mapView) {
    /** The member's marker as the server sent it (what the activity map reads). */
    fun getMarkerData() = marker
}
