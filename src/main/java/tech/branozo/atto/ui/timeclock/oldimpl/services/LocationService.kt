/*
 * Runs as a started service that gathers location fixes until one is accurate enough, or until
 * enough inaccurate ones arrive. It then hands that fix to SyncTimeSheetIntentService and stops
 * updates. On Android O and later, onStartCommand first checks permissions and goes foreground. It
 * then resets the counters and registers a LocationTracker callback that filters fixes and calls
 * handleLocation. handleLocation either keeps movement tracking going or stops the location,
 * geofence and tracking services.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.services

import android.Manifest
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import base.BaseLocationService
import geofence.GeoFenceRepository
import app.location.LocationTracker
import app.location.LocationTrackerListener
import javax.inject.Inject
import logging.Logger
import app.repository.TimeSheetRepository
import tracking.TrackingManager
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.LocationPermissions
import app.config.NotificationHelper
import app.timeclock.TimeClockHelper

class LocationService : BaseLocationService() {

    companion object {

        /**
         * Set true in onStartCommand after the permission and foreground steps pass and false in
         * onDestroy; only this class can write it.
         */
        var isRunning = false
            private set

    }

    @Inject
    lateinit var timeSheetRepository: TimeSheetRepository

    @Inject
    lateinit var fusedLocationApi: LocationTracker

    @Inject
    lateinit var geoFenceRepository: GeoFenceRepository

    /**
     * Counts fixes rejected for accuracy since the last start; compared with maxFixes to decide
     * when to stop waiting for an accurate fix.
     */
    private var fixCount = 0
    private var maxFixes = 20
    /**
     * Most accurate of the rejected fixes so far, used as the fallback once fixCount passes
     * maxFixes.
     */
    private var lastLocation: Location? = null
    /**
     * Read from the isJob intent extra; when true, handleLocation does not restart movement
     * tracking.
     */
    private var isJob = false

    private fun handleLocation(location: Location) {
        val timeSheet = timeSheetRepository.getOpenTimeSheet()

        // The timesheet keeps tracking alive only if it exists, has no end, and its status is not
        // 4; every other case takes the shutdown branch.
        if (timeSheet != null && timeSheet.end == null && (timeSheet.status == null || timeSheet.status != 4)) {
            if (FeatureFlags.locationTracking == 1 && !isJob) {
                TimeClockHelper.restartMovementTracking()
            }

        } else {
            fusedLocationApi.stopUpdates()
            geoFenceRepository.stopMonitoring()
            TrackingManager.stop()
            TimeClockHelper.stopGeofenceService()
            TimeClockHelper.stopMovementService()
        }
        // Runs in both branches: the fix is always forwarded for syncing and updates are stopped,
        // so this class requests no more fixes until onStartCommand runs again.
        val i = Intent(this, SyncTimeSheetIntentService::class.java)
        i.putExtra("location", location)
        startService(i)
        fusedLocationApi.stopUpdates()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        fixCount = 0

        fusedLocationApi.stopUpdates()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Before Android O the permission check and foreground call are skipped and updates start
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!LocationPermissions.hasPermissions(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                // If LocationPermissions.hasPermissions rejects the fine and coarse permissions,
                // the service stops itself and returns START_NOT_STICKY so the system won't
                // recreate it.
                stopSelf()
                return START_NOT_STICKY
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android Q and later, the location foreground-service type is passed
                        // explicitly; both branches use notification id 100.
                        startForeground(
                            100,
                            NotificationHelper.buildLocationNotification(
                                context = this,
                                title = LocalizedLabels.translate("clock_in_out_location"),
                                content = LocalizedLabels.translate("clock_in_out_location_description")
                            ), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                        )
                    } else {
                        startForeground(
                            100,
                            NotificationHelper.buildLocationNotification(
                                this,
                                LocalizedLabels.translate("clock_in_out_location"),
                                LocalizedLabels.translate("clock_in_out_location_description")
                            ))
                    }
                } catch (e: SecurityException) {
                    // A SecurityException from startForeground is logged and ends the service with
                    // START_NOT_STICKY instead of propagating.
                    Logger.error("SecurityException: ${e.message}. Stopping the service.")
                    stopSelf()
                    return START_NOT_STICKY
                }
            }
        }

        isRunning = true
        // Counters and the fallback fix are reset on every start, so a restart never reuses fixes
        // from an earlier run.
        fixCount = 0
        lastLocation = null
        isJob = intent?.getBooleanExtra("isJob", false) ?: false
        fusedLocationApi.setCallback(object : LocationTrackerListener {
            override fun onLocation(location: Location) {
                try {
                    // Accuracy is the estimated radius in meters. A fix of 15 m goes straight to
                    // handleLocation, while a 35 m fix is kept as a candidate.
                    if (location.accuracy <= 20) {
                        handleLocation(location)
                    } else {
                        // Checked before fixCount is incremented, so the fallback fires on the
                        // 22nd inaccurate fix (fixCount 21 > 20). It uses the best of the earlier
                        // fixes, not the current one.
                        if (fixCount > maxFixes) {
                            handleLocation(lastLocation!!)
                        }
                        if (lastLocation != null) {
                            // Only a strictly smaller radius replaces the kept fix, so ties keep
                            // the earlier one.
                            if (location.accuracy < lastLocation!!.accuracy) {
                                lastLocation = location
                            }
                        } else {
                            lastLocation = location
                        }

                        fixCount++
                    }
                } catch (e: Exception) {

                }
            }
        })
        fusedLocationApi.startUpdates()
        // START_STICKY lets the system recreate the service after it is killed; a recreated start
        // may carry a null intent, which leaves isJob false.
        return START_STICKY
    }
}
