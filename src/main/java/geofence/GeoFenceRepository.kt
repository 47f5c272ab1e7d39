/*
 * Manages two kinds of geofences through one GeofencingClient: job-site fences, replaced wholesale
 * with the stored job sites, and a time clock fence per time sheet. Each kind is registered under
 * its own PendingIntent, so removing by intent clears one kind without touching the other.
 * onLocations and onEmpty keep the FavoriteLocationDao table and the job-site fences in step.
 * clear, setFavoriteLocations and createGeofence are only other names.
 */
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
import tech.branozo.atto.location.geofencing.JobSitesGeofenceBroadcastReceiver
import app.dao.FavoriteLocationDao
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation

/**
 * Keeps the local copy of the company's job sites, which the clock-in geofence checks read, in
 * step with the list the job sites screen has just loaded, and a fence around each site.
 */
class GeoFenceRepository(private val context: Context) {

    /**
     * Written here only by onEmpty and onLocations, and always cleared before anything is
     * inserted.
     */
    private val favoriteLocationDao = FavoriteLocationDao()

    /** No job sites any more: nothing is left to check against. */
    fun onEmpty() {
        favoriteLocationDao.deleteAll()
        removeAllGeofences()
    }

    /** Replaces the stored job sites, and their fences, with [locations]. */
    fun onLocations(locations: List<FavoriteLocation>) {
        // Deleting first means sites that are no longer in the list do not stay in the store.
        favoriteLocationDao.deleteAll()
        favoriteLocationDao.insertAll(locations.toMutableList())
        addGeofences(locations)
    }

    fun clear() = onEmpty()

    fun setFavoriteLocations(locations: List<FavoriteLocation>) = onLocations(locations)

    /**
     * Created when the repository is constructed, from the context passed in.
     */
    private val geofencingClient = LocationServices.getGeofencingClient(context)

    /** Exits from the time clock fence reach GeoFenceBroadcastReceiver, which restarts movement tracking. */
    private val fencePendingIntent: PendingIntent by lazy {
        // From Android 12 (S) a mutability flag is required; a mutable intent lets the geofencing
        // service add the triggering event to it.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Both PendingIntents use request code 0 but target different receivers, so they stay
        // distinct.
        PendingIntent.getBroadcast(
            context, 0, Intent(context, GeoFenceBroadcastReceiver::class.java), flags
        )
    }

    /** Entering or leaving a job site reaches JobSitesGeofenceBroadcastReceiver (clock-in / clock-out reminders). */
    private val jobSitesPendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(context, 0, Intent(context, JobSitesGeofenceBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    /**
     * Replaces the job-site fences: one ENTER|EXIT fence per site, its id as request id, its radius
     * (feet, as TimeClockHelper.isWithinJobSite reads it) in metres. Only crossings are reported.
     */
    @SuppressLint("MissingPermission")
    fun addGeofences(locations: List<FavoriteLocation>) {
        // The old job-site fences are always removed first, even when the new list yields no
        // fences.
        removeAllGeofences()
        // Sites without an id or coordinates get no fence.
        val fences = locations.filter { it.id != null && it.lat != null && it.lng != null }.map {
            // Example: a radius of "600", or a missing or non-numeric one, gives 600 / 3.2808 ≈
            // 182.9 metres.
            Geofence.Builder().setRequestId(it.id.toString())
                .setCircularRegion(it.lat!!, it.lng!!, (it.radius?.toIntOrNull() ?: 600) / 3.2808f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT).build()
        }
        if (fences.isNotEmpty()) try {
            // All fences go in one request; a SecurityException is caught, and the method returns
            // with none added.
            geofencingClient.addGeofences(GeofencingRequest.Builder().setInitialTrigger(0).addGeofences(fences).build(), jobSitesPendingIntent)
        } catch (e: SecurityException) {
        }
    }

    /** Removes the job-site fences (the time clock fence stays). */
    fun removeAllGeofences() {
        // Removes every fence registered with jobSitesPendingIntent, because the same intent is
        // used for all of them.
        geofencingClient.removeGeofences(jobSitesPendingIntent)
    }

    /**
     * Puts the time clock fence, 50 m around the point where the user stopped, for the time sheet;
     * [callback] tells whether it was added.
     */
    @SuppressLint("MissingPermission")
    fun createFence(timeSheetId: String, latitude: Double, longitude: Double, callback: (Boolean) -> Unit) {
        // The time sheet id is the request id, so adding a fence with the same id replaces the
        // earlier one.
        val fence = Geofence.Builder()
            .setRequestId(timeSheetId)
            .setCircularRegion(latitude, longitude, 50f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
        // INITIAL_TRIGGER_EXIT reports at once if the device is already outside the 50 m circle
        // when the fence is added.
        val request = GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
            .addGeofence(fence)
            .build()
        // callback runs once: true on success, and false on a failed task or a thrown
        // SecurityException.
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
        // Removes all fences registered through fencePendingIntent, whatever their time sheet ids.
        geofencingClient.removeGeofences(fencePendingIntent)
    }

    fun createGeofence(localTimeSheetId: String, latitude: Double, longitude: Double, callback: (Boolean) -> Unit) =
        createFence(localTimeSheetId, latitude, longitude, callback)
}
