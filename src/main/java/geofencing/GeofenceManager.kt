/*
 * Keeps one exit geofence around a given location, whose events go to
 * DrivingGeofenceBroadcastReceiver. registerGeofence first removes every geofence registered with
 * the shared PendingIntent. Only if that succeeds does it check location permission and add a 100
 * m circle that never expires and fires on exit. Every outcome is reported once through a Boolean
 * callback, and failures are logged first.
 */
package geofencing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import app.config.LocationPermissions
import logging.Logger
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import tech.branozo.mileagetracking.location.DrivingGeofenceBroadcastReceiver

class GeofenceManager(private val appContext: Context) {

    companion object {
        /**
         * Radius of the circular region, in metres.
         */
        private const val GEOFENCE_RADIUS_METERS = 100f
        /**
         * The single fixed request id, so only one fence from this class exists at a time.
         */
        private const val GEOFENCE_REQUEST_ID = "mileage-tracking-geofence"
    }
    private val geofencingClient = LocationServices.getGeofencingClient(appContext)
    private var geofences = mutableListOf<Geofence>()
    /**
     * From Android 12 (API 31) a PendingIntent must declare its mutability, and the geofencing
     * service fills in the intent's extras, so it is mutable there.
     */
    private val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    /**
     * Created once and reused, so removeGeofences addresses exactly the fences that
     * addGeofenceInternal registered.
     */
    private val pendingIntent: PendingIntent by lazy {
        val intent = Intent(appContext, DrivingGeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(appContext, 0, intent, pendingIntentFlags)
    }

    fun registerGeofence(location: Location, callback: (Boolean) -> Unit) {
        // Removal must succeed first; if it fails, nothing is added and the caller gets false.
        removeGeofences { isRemoved ->
            if (isRemoved) {
                addGeofenceInternal(location, callback)
            } else {
                callback.invoke(false)
            }
        }
    }

    fun removeGeofences(callback: (Boolean) -> Unit) {
        // Removes every geofence registered with this PendingIntent, not only the one from the
        // last registerGeofence call.
        val removeTask = geofencingClient.removeGeofences(pendingIntent)

        removeTask.addOnSuccessListener {
            callback.invoke(true)
        }

        removeTask.addOnFailureListener {
            Logger.logError(it)
            callback.invoke(false)
        }
    }

    private fun addGeofenceInternal(location: Location, callback: (Boolean) -> Unit) {
        // A missing permission is logged and reported
        // through the callback.
        if (!LocationPermissions.hasLocationPermission(appContext)) {
            handleAddFailure(callback, SecurityException("Location permission not granted"))
            return
        }

        // Starts a fresh list so the request carries only the new location's fence.
        geofences = mutableListOf()

        geofences.add(
            Geofence.Builder()
                .setRequestId(GEOFENCE_REQUEST_ID)
                .setCircularRegion(
                    location.latitude,
                    location.longitude,
                    GEOFENCE_RADIUS_METERS
                )
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build()
        )

        // Success reports true; a failure is logged and reported as false.
        geofencingClient.addGeofences(createGeofencingRequest(), pendingIntent)
            .addOnSuccessListener { callback.invoke(true) }
            .addOnFailureListener { exception -> handleAddFailure(callback, exception) }
    }

    private fun handleAddFailure(callback: (Boolean) -> Unit, exception: Exception) {
        Logger.logError(exception)
        callback.invoke(false)
    }

    private fun createGeofencingRequest(): GeofencingRequest {
        return GeofencingRequest.Builder()
            .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT)
            .addGeofences(geofences)
            .build()
    }
}
