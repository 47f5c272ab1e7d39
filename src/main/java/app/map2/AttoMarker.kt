package app.map2

import U6.e_2
import android.graphics.drawable.Drawable
import map.MapMarker
import org.osmdroid.views.MapView
import tech.branozo.atto.network.activity.Marker

/**
 * Equality and hashCode cover all five constructor values, including the map view.
 */
data class AttoMarker(val smallIcon: Drawable?,
                      val largeIcon: Drawable?,
                      val geoPoint: e_2?,
                      val marker: Marker,
                      private val mapView: MapView): MapMarker(mapView)
