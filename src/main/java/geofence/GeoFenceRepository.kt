package geofence

import android.content.Context
import app.dao.FavoriteLocationDao
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

/**
 * Keeps the local copy of the company's job sites, which the clock-in geofence checks read, in
 * step with the list the job sites screen has just loaded.
 */
class GeoFenceRepository(private val context: Context) {

    private val favoriteLocationDao = FavoriteLocationDao()

    /** No job sites any more: nothing is left to check against. */
    fun onEmpty() {
        favoriteLocationDao.deleteAll()
    }

    /** Replaces the stored job sites with [locations]. */
    fun onLocations(locations: List<FavoriteLocation>) {
        favoriteLocationDao.deleteAll()
        favoriteLocationDao.insertAll(locations.toMutableList())
    }
}
