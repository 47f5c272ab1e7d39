/*
 * Builds bare Location objects from coordinates, and matches a point against stored job sites by
 * straight-line distance.
 */
package geo

import android.location.Location
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

/** Small location helpers for job sites. */
object GeoUtils {

    fun makeLocation(latitude: Double, longitude: Double): Location =
        Location("").apply {
            this.latitude = latitude
            this.longitude = longitude
        }

    /**
     * The first job site whose point lies within [radius] metres of [location], or null; sites
     * without coordinates are skipped.
     */
    fun findWithinRadius(location: Location, existing: List<FavoriteLocation>, radius: String): FavoriteLocation? {
        // A radius that is not a number, e.g. "abc", gives null rather than a match. A radius of
        // "600" matches the first site at most 600 metres away, since distanceTo measures in
        // metres.
        val meters = radius.toFloatOrNull() ?: return null
        return existing.firstOrNull { site ->
            val lat = site.lat
            val lng = site.lng
            lat != null && lng != null && makeLocation(lat, lng).distanceTo(location) <= meters
        }
    }
}
