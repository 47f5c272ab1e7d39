package geofence

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import tech.branozo.atto.location.geofencing.GeoFenceBroadcastReceiver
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

    fun clear() = onEmpty()

    fun setFavoriteLocations(locations: List<FavoriteLocation>) = onLocations(locations)

    private val geofencingClient = LocationServices.getGeofencingClient(context)

    /** Exits from the time clock fence reach GeoFenceBroadcastReceiver, which restarts movement tracking. */
    private val fencePendingIntent: PendingIntent by lazy {
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        PendingIntent.getBroadcast(
            context, 0, Intent(context, GeoFenceBroadcastReceiver::class.java), flags
        )
    }

    /**
     * Puts the time clock fence, 50 m around the point where the user stopped, for the time sheet;
     * [callback] tells whether it was added.
     */
    @SuppressLint("MissingPermission")
    fun createFence(timeSheetId: String, latitude: Double, longitude: Double, callback: (Boolean) -> Unit) {
        val fence = Geofence.Builder()
            .setRequestId(timeSheetId)
            .setCircularRegion(latitude, longitude, 50f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
            .addGeofence(fence)
            .build()
        try {
            geofencingClient.addGeofences(request, fencePendingIntent)
                .addOnSuccessListener { callback(true) }
                .addOnFailureListener { callback(false) }
        } catch (e: SecurityException) {
            callback(false)
        }
    }

    /** Removes the time clock fence. */
    fun stopMonitoring() {
        geofencingClient.removeGeofences(fencePendingIntent)
    }

    fun clearGeofences() = stopMonitoring()
    fun removeGeofence() = stopMonitoring()

    fun createGeofence(localTimeSheetId: String, latitude: Double, longitude: Double, callback: (Boolean) -> Unit) =
        createFence(localTimeSheetId, latitude, longitude, callback)
}
