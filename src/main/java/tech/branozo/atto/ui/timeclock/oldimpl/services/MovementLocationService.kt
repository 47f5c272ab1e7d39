/*
 * Keeps high-accuracy location updates running while a timesheet is open, stores accepted fixes as
 * temporary locations, and decides when the user has stopped moving. onStartCommand checks
 * permissions and goes foreground, then installs a callback that stores fixes of 100 m accuracy or
 * better. It also starts two timers: a 5-minute executor task that measures the path of recent
 * stored points, and a 10-minute main-thread check for a last accepted fix that is too old. When
 * either timer judges the user still, recordLocation saves a final point, creates a geofence there
 * and stops the service. currentLocation and lastAcceptedLocation are shared between the callback,
 * both timers and recordLocation. onDestroy tears down the timers, the job and the updates.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.services

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import base.BaseLocationService
import com.google.android.gms.location.LocationRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dao.LastLocationDao
import app.extensions.roundToTwoDecimals
import geo.GeoUtils
import geofence.GeoFenceRepository
import org.osmdroid.util.GeoPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.location.LocationTrackerListener
import app.location.LocationTracker
import logging.Logger
import org.osmdroid.views.overlay.Polyline
import app.repository.LocalTemporaryLocationRepository
import app.repository.TimeSheetRepository
import tech.branozo.atto.database.models.TemporaryLocations
import app.notification.ClockAlarmScheduler
import app.config.FeatureFlags
import app.timeclock.TimeClockHelper
import app.config.LocalizedLabels
import app.config.LocationPermissions
import app.config.NotificationHelper
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Length of the path through the polyline's points as osmdroid sums it, in meters;
 * schedulePeriodicCheck compares it with 100.0.
 */
private fun Polyline.totalDistance(): Double = distance

class MovementLocationService : BaseLocationService() {

    @Inject
    lateinit var fusedLocationApi: LocationTracker

    @Inject
    lateinit var timeSheetRepository: TimeSheetRepository

    @Inject
    lateinit var localTemporaryLocationRepository: LocalTemporaryLocationRepository

    @Inject
    lateinit var geoFenceRepository: GeoFenceRepository

    /**
     * Latest fix of any accuracy, written by the tracker callback and read on the executor thread
     * by schedulePeriodicCheck and by recordLocation as its reference point.
     */
    private var currentLocation: Location? = null
    /**
     * Latest fix that passed the 100 m accuracy filter; its time field drives the stale check.
     */
    private var lastAcceptedLocation: Location? = null
    /**
     * Runs the stale check on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var checkRunnable: Runnable? = null
    /**
     * Single background thread that runs the 5-minute still check; shut down in onDestroy.
     */
    private val executor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }
    private val scope = CoroutineScope(Dispatchers.Default)
    private var locationJob: Job? = null

    override fun onCreate() {
        super.onCreate()

        // Set first so isRunning reports true as soon as the service exists; onDestroy clears it.
        running = true

        // The same timestamp call runs again in onDestroy, marking both when movement tracking
        // began and when it ended.
        FeatureFlags.setMovementServiceTime(Calendar.getInstance().timeInMillis)

        // Geofence checking is paused while movement is tracked; recordLocation enqueues the check
        // again once the user is judged still.
        ClockAlarmScheduler.cancelGeoFenceCheck()
        TimeClockHelper.stopGeofenceService()

        fusedLocationApi.apply {
            // Both intervals are 10 seconds at high accuracy, so fixes arrive about every 10
            // seconds while tracking.
            setIntervals(
                TimeUnit.SECONDS.toMillis(10),
                TimeUnit.SECONDS.toMillis(10)
            )
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the latest coroutine, stops the executor from starting new runs and removes the
        // queued stale check, then clears state and stops location updates.
        locationJob?.cancel()
        executor.shutdown()
        checkRunnable?.let { handler.removeCallbacks(it) }
        running = false
        currentLocation = null
        lastAcceptedLocation = null
        checkRunnable = null
        stopTracking()

        FeatureFlags.setMovementServiceTime(Calendar.getInstance().timeInMillis)
    }

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Each start command installs a new callback and schedules both checks again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Permission, location-setting and foreground handling run only on API 26 and above; older
        // devices go straight to tracking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!LocationPermissions.hasLocationPermissions(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) || !LocationPermissions.isLocationEnabled(this)
            ) {
                // Without fine and coarse permission, or with location turned off, the service
                // ends and asks not to be restarted.
                stopSelf()
                return START_NOT_STICKY

            }


            try {
                // API 29 added the foreground service type argument, so the location type is
                // passed only from there on.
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

            } catch (e: SecurityException) {
                // A SecurityException from startForeground ends the service rather than crashing
                // it.
                Logger.log("SecurityException: ${e.message}. Stopping the service.")
                stopSelf()
                return START_NOT_STICKY
            }
        }

        fusedLocationApi.setCallback(object : LocationTrackerListener {
            override fun onLocation(location: Location) {
                // currentLocation is updated before the accuracy filter, so it can hold a fix
                // worse than 100 m; only lastAcceptedLocation is filtered.
                currentLocation = location
                if (location.accuracy > 100f) return
                // Storage runs on Dispatchers.Default so the callback returns at once; locationJob
                // holds only the most recently launched job.
                locationJob = scope.launch {
                    try {
                        // save last location locally
                        LastLocationDao.saveLocation(location, 0)

                        // With no active timesheet there is nothing to record against, so the
                        // service stops itself.
                        val activeTimeSheet = timeSheetRepository.active ?: run {
                            stopSelf()
                            return@launch
                        }

                        // Location speed is in meters per second: a speed of 3.0 gives type 12,
                        // and 1.5 gives -1.
                        val movementType =
                            if (location.speed >= 2.7) 12
                            else -1

                        val startDate = Calendar.getInstance().timeInMillis

                        // save movement location locally while the timesheet is still open
                        // if timesheet end is not null means it is closed and there is no active timesheet
                        if (activeTimeSheet.end == null) {
                            localTemporaryLocationRepository.save(
                                TemporaryLocations(
                                    timeSheetLocalId = activeTimeSheet.localId,
                                    latitude = location.latitude,
                                    longitude = location.longitude,
                                    accuracy = location.accuracy,
                                    time = startDate,
                                    speed = roundToTwoDecimals(location.speed),
                                    type = movementType
                                )
                            )
                        }
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                // Set synchronously, before the coroutine stores the fix, and also when no
                // timesheet is active.
                lastAcceptedLocation = location
            }
        })

        schedulePeriodicCheck()
        scheduleStaleCheck()
        startTracking()


        // START_STICKY asks the system to restart the service with a null intent if it is killed.
        return START_STICKY
    }

    @SuppressLint("MissingPermission")
    private fun startTracking() {
        fusedLocationApi.startUpdates()
    }

    private fun stopTracking() {
        fusedLocationApi.stopUpdates()
    }

    /**
     * Every 10 minutes the check tests whether the last accepted fix is at least 5 minutes old.
     * For example, a fix taken 7 minutes before the check stops tracking, is recorded if the
     * timesheet is open, and ends the service.
     */
    private fun scheduleStaleCheck() {
        val delay = TimeUnit.MINUTES.toMillis(10)
        checkRunnable = object : Runnable {
            override fun run() {
                // With no accepted fix yet nothing is tested, but the runnable still reschedules
                // itself.
                lastAcceptedLocation?.let { last ->
                    val now = Calendar.getInstance().timeInMillis
                    // Location time is the fix's wall-clock time in milliseconds, compared here
                    // with the device clock.
                    if (now - last.time >= TimeUnit.MINUTES.toMillis(5)) {
                        stopTracking()

                        val activeTimeSheet = timeSheetRepository.active
                        if (activeTimeSheet != null && activeTimeSheet.end == null) {
                            // record the last valid location while the timesheet is still open
                            recordLocation(activeTimeSheet.localId, last)
                        }
                        // Stops even when the timesheet is closed; the runnable keeps rescheduling
                        // until onDestroy removes it.
                        stopSelf()
                    }
                }
                // reschedule the next check
                checkRunnable?.let { handler.postDelayed(it, delay) }
            }
        }
        checkRunnable?.let { handler.postDelayed(it, delay) }
    }


    /**
     * Saves one final point of type 11 for the timesheet, creates a geofence around it, and stops
     * the service from the geofence callback. Exceptions are swallowed, so if one occurs before
     * createGeofence the service is not stopped here.
     */
    private fun recordLocation(localDatabaseId: String, lastLocation: Location) {
        try {
            // Re-arms the geofence check that onCreate cancelled.
            ClockAlarmScheduler.enqueueGeoFenceCheck()

            var finalLocation: Location = lastLocation
            // A fix worse than 50 m is replaced by the most accurate point that getRecent(10,
            // localDatabaseId) returns, but only if that point lies within 100 m of
            // currentLocation. For example, with a last fix of 80 m and recent accuracies of 30,
            // 12 and 45, the 12 m point is used if it is 40 m from currentLocation; if it is 150 m
            // away, the last fix is kept.
            if (lastLocation.accuracy > 50f) {
                finalLocation =
                    localTemporaryLocationRepository.getRecent(10, localDatabaseId)
                        .minByOrNull { it.accuracy } // find most accurate location in recent locations
                        ?.let { location ->
                            // checks if most accurate location closest to current location
                            return@let GeoUtils.makeLocation(location.latitude, location.longitude)
                                .takeIf { currentLocation != null && it.distanceTo(currentLocation!!) < 100f }
                                ?.apply {
                                    speed = speed
                                }
                                ?: lastLocation // if not, return last location
                        } ?: lastLocation // if no recent locations found, return last location
            }

            // save the chosen location in the database
            localTemporaryLocationRepository.save(
                TemporaryLocations(
                    timeSheetLocalId = localDatabaseId,
                    latitude = finalLocation.latitude,
                    longitude = finalLocation.longitude,
                    accuracy = finalLocation.accuracy,
                    time = Calendar.getInstance().timeInMillis,
                    speed = roundToTwoDecimals(finalLocation.speed),
                    type = 11
                )
            )

            // The geofence is centered on the chosen point. The callback gets false on failure,
            // which is sent to Crashlytics as a non-fatal exception, and the service stops in both
            // cases.
            geoFenceRepository.createGeofence(
                localTimeSheetId = localDatabaseId,
                latitude = finalLocation.latitude,
                longitude = finalLocation.longitude
            ) {
                if (!it) {
                    FirebaseCrashlytics.getInstance().recordException(Exception("Fence NOT Created"))
                }
                stopSelf()
            }
        } catch (e: Exception) {
            // ignored
        }
    }


    /**
     * Runs 5 minutes after scheduling and then every 5 minutes on the executor thread;
     * scheduleAtFixedRate suppresses all later runs once a run throws.
     */
    private fun schedulePeriodicCheck() {
        executor.scheduleAtFixedRate({
            val activeTimeSheet = timeSheetRepository.active
            // stop service if no active timesheet
            if (activeTimeSheet == null) {
                stopSelf()
                return@scheduleAtFixedRate
            }

            // The window starts 5 minutes back, matching the schedule period.
            val time = Calendar.getInstance().timeInMillis - TimeUnit.MINUTES.toMillis(5)

            // get last locations from the last 5 minutes
            val locations =
                localTemporaryLocationRepository.getSince(activeTimeSheet.localId, time)

            // calculate total distance traveled
            val pathDistance = Polyline().apply {
                // Points are joined in the order getSince returns them; fewer than two points give
                // a length of zero, which counts as still.
                setPoints(locations.map { GeoPoint(it.latitude, it.longitude) })
            }

            // if current total distance is at most 100 meters
            // it is considered as still location
            // otherwise, it is considered as moving location
            if (pathDistance.totalDistance() > 100.0) return@scheduleAtFixedRate

            // if timesheet end is not null means it is closed and there is no active timesheet
            if (activeTimeSheet.end == null && currentLocation != null) {
                // Uses the latest raw fix rather than lastAcceptedLocation; recordLocation may
                // swap it for a more accurate recent point.
                recordLocation(activeTimeSheet.localId, currentLocation!!)
            } else {
                // A closed timesheet, or an open one with no fix yet, ends geofence monitoring and
                // the service.
                geoFenceRepository.stopMonitoring()
                stopSelf()
            }
        }, 5, 5, TimeUnit.MINUTES)
    }


    companion object {

        /**
         * Static flag shared across instances; only onCreate and onDestroy write it.
         */
        private var running = false

        val isRunning: Boolean
            get() = running
    }
}
