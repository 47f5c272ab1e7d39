/*
 * Takes a short location sample to decide whether movement tracking should continue near a stored
 * region. On Android O and later, it first checks location permissions and becomes a foreground
 * service, and it stops at once if either step fails. It then collects fixes accurate to 30 m or
 * better until a posted task stops the service after 15 seconds. onDestroy evaluates the samples.
 * With no samples or no region, it stops the location service. An average speed of at least 1.3
 * restarts movement tracking. Otherwise, the most accurate fix decides by its distance to the
 * region's point.
 */
package tech.branozo.atto.services

import dagger.android.DaggerService
import logging.Logger
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import app.config.LocalizedLabels
import app.config.LocationPermissions
import app.config.NotificationHelper
import app.timeclock.TimeClockHelper
import app.location.LocationTrackerListener
import app.location.LocationTracker
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tech.branozo.atto.database.models.TemporaryLocations

class CheckGeoFenceLocationService : DaggerService() {

    private var region: TemporaryLocations? = null

    @Inject
    lateinit var fusedLocationApi: LocationTracker
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds only fixes with accuracy of 30 m or less. If it is empty at destroy time, no usable
     * fix arrived.
     */
    private var locations: MutableList<Location> = arrayListOf()
    private var timeoutTask: Runnable? = null

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!LocationPermissions.hasPermissions(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) || !LocationPermissions.hasBackgroundLocation(this)) {
                stopSelf()
                return START_NOT_STICKY
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        100,
                        NotificationHelper.buildLocationNotification(
                            this,
                            LocalizedLabels.translate("movement_service_notification_title"),
                            LocalizedLabels.translate("movement_service_notification_description")
                        ),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } else {
                    startForeground(
                        100,
                        NotificationHelper.buildLocationNotification(
                            this,
                            LocalizedLabels.translate("movement_service_notification_title"),
                            LocalizedLabels.translate("movement_service_notification_description")
                        )
                    )
                }
            }catch (exception: SecurityException){
                Logger.error("SecurityException: " + exception.message + ". Stopping the service.")
                stopSelf()
                return START_NOT_STICKY
            }
        }

        // Read after the foreground start. A missing region does not prevent updates; it is only
        // checked in onDestroy.
        region = intent?.getParcelableExtra("region")

        fusedLocationApi.setCallback(object : LocationTrackerListener {
            override fun onLocation(location: Location) {
                try {
                    if (location.accuracy <= 30.0f) {
                        locations.add(location)
                    }
                } catch (ignored: Exception) {
                }
            }
        })
        fusedLocationApi.startUpdates()

        // After 15 seconds the service stops itself, and onDestroy performs the evaluation.
        // START_STICKY lets the system recreate the service if it is killed.
        timeoutTask = Runnable { stopSelf() }
        handler.postDelayed(timeoutTask!!, TimeUnit.SECONDS.toMillis(15))
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        fusedLocationApi.stopUpdates()
        // Removes the pending timeout in case the service was stopped early, so the Runnable
        // cannot call stopSelf after destruction.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask!!)
        }

        if (locations.isEmpty()) {
            TimeClockHelper.stopLocationService()
            return
        }

        // Example: speeds of 1.0, 1.5 and 1.8 m/s average to about 1.43, which is at least 1.3, so
        // tracking restarts.
        val averageSpeed = locations.map { it.speed }.average()
        val fenceLocation = region?.run {
            // Only the coordinates are set, which is all distanceTo needs here.
            Location("").apply {
                latitude = this@run.latitude
                longitude = this@run.longitude
            }
        }

        if (fenceLocation == null) {
            TimeClockHelper.stopLocationService()
            return
        }

        // Moving fast enough: restart tracking without checking the distance.
        if (averageSpeed >= 1.3) {
            TimeClockHelper.restartMovementTracking()
            return
        }

        // The list is non-empty at this point, so minByOrNull returns a fix.
        val accurateLocation = locations.minByOrNull { it.accuracy }
        // A fix within 50 m of the region point stops the location service. For example, 42 m
        // stops it, while 60 m falls through and restarts tracking.
        if (accurateLocation!!.distanceTo(fenceLocation) < 50.0f) {
            TimeClockHelper.stopLocationService()
            return
        }

        TimeClockHelper.restartMovementTracking()
    }

}
