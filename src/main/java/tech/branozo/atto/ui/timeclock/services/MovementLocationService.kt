/*
 * Keeps a foreground location listener running while a time sheet exists. Each fix with accuracy
 * of 100 m or better is saved as a temporary location for an open time sheet, and the service
 * stops itself when movement settles or fixes stop arriving. onStartCommand registers the listener
 * and, once per instance, starts two checks: a five-minute executor task that asks
 * MovementAnalyzer for the distance interval of the last five minutes of saved points, and a
 * ten-minute main-thread runnable that checks how old the last kept fix is. Either check can call
 * saveAndCreateFence, which stores a chosen location, requests a geofence and stops the service in
 * the fence callback. currentLocation and lastLocation are shared by the listener, both checks and
 * the fence step.
 */
package tech.branozo.atto.ui.timeClock.services

import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import base.BaseLocationService as BaseService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import events.MovementEvents
import geo.LocationUtils
import geofence.GeoFenceRepository
import geometry.GeoPoint
import helpers.NotificationHelper
import helpers.PreferencesHelper
import helpers.ServiceHelper
import helpers.TranslationHelper
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import locationapi.FusedLocationApi
import locationapi.LocationChangeListener
import movement.MovementAnalyzer
import app.repository.LocalTemporaryLocationRepository
import app.repository.TimeSheetRepository
import tech.branozo.atto.database.models.TemporaryLocations
import tracking.LocationRecorder as LocationTracker
import utils.LocationUtils as Utils

class MovementLocationService : BaseService() {

    @Inject
    protected lateinit var fusedLocationApi: FusedLocationApi

    @Inject
    protected lateinit var timeSheetRepository: TimeSheetRepository

    @Inject
    protected lateinit var localTemporaryLocationRepository: LocalTemporaryLocationRepository

    @Inject
    protected lateinit var geoFenceRepository: GeoFenceRepository

    /**
     * Latest fix of any accuracy; saveAndCreateFence measures distance against it, and the
     * periodic check uses it as the fence point.
     */
    private var currentLocation: Location? = null
    /**
     * Latest fix that passed the 100 m accuracy filter; the timeout check reads its fix time, so
     * that check does nothing while it is still null.
     */
    private var lastLocation: Location? = null
    /**
     * Also serves as the marker that both checks were already scheduled; onStartCommand tests it
     * for null.
     */
    private var timeoutRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds only the most recently launched save, so onDestroy cancels that one and earlier saves
     * may still finish.
     */
    private var saveJob: Job? = null
    private val serviceScope = CoroutineScope(Dispatchers.IO)

    override fun onBind(intent: Intent): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        running = true
        // The same timestamp is written again in onDestroy, so it holds the time of the latest
        // create or destroy.
        PreferencesHelper.setMovementServiceTimestamp(Calendar.getInstance().timeInMillis)
        MovementEvents.onServiceCreated()
        ServiceHelper.onMovementServiceCreated()

        fusedLocationApi.setIntervals(
            TimeUnit.SECONDS.toMillis(10),
            TimeUnit.SECONDS.toMillis(10)
        )
        fusedLocationApi.setPriority(100)
    }

    override fun onDestroy() {
        super.onDestroy()
        saveJob?.cancel()

        // scheduler is lazy, so if onStartCommand never ran, this line creates an executor only to
        // shut it down.
        scheduler.shutdown()

        // Removing the pending post and nulling the field below end the timeout runnable's
        // self-reposting chain.
        timeoutRunnable?.let { handler.removeCallbacks(it) }

        running = false
        currentLocation = null
        lastLocation = null

        timeoutRunnable = null

        stopLocationUpdates()

        PreferencesHelper.setMovementServiceTimestamp(Calendar.getInstance().timeInMillis)

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startForeground is called only on API 26 and later; below that the service runs without
        // this notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = NotificationHelper.createNotification(
                this,
                TranslationHelper.getTranslation("movement_service_notification_title"),
                TranslationHelper.getTranslation("movement_service_notification_description")
            )
            startForeground(100, notification)
        }

        // The listener is set on every start command, while the checks below are scheduled only
        // once.
        fusedLocationApi.setLocationListener(object : LocationChangeListener {
            override fun onLocationChange(location: Location) {
                currentLocation = location
                // Fixes coarser than 100 m still update currentLocation but are neither saved nor
                // kept as lastLocation.
                if (location.accuracy <= 100) {
                    // The save runs on Dispatchers.IO, and lastLocation is assigned right after
                    // the launch, before the save has finished.
                    saveJob = serviceScope.launch {
                        try {
                            LocationTracker.track(location, 0)

                            // A missing time sheet ends the service from inside the save
                            // coroutine.
                            val timeSheet = timeSheetRepository.get()
                            if (timeSheet == null) {
                                stopSelf()
                                return@launch
                            }
                            // Location.speed is in metres per second, so 2.7 m/s or faster gives
                            // status 12; anything slower, including 0 when the fix has no speed,
                            // gives -1.
                            val lastMovementStatus: Int =
                                if (location.speed >= WALKING_SPEED) 12 else -1
                            timeSheet.also {
                                // Points are stored only while the time sheet has no end.
                                if (it.end == null) { //in clock
                                    localTemporaryLocationRepository.insert(
                                        TemporaryLocations(
                                            it.localId,
                                            location.latitude,
                                            location.longitude,
                                            location.accuracy,
                                            Calendar.getInstance().timeInMillis,
                                            Utils.convertSpeed(location.speed),
                                            lastMovementStatus
                                        )
                                    )
                                }
                            }
                        } catch (e: Exception) {

                        }
                    }
                    lastLocation = location
                }
            }
        })

        // Prevents stacking extra schedules when onStartCommand runs again on the same instance,
        // as it can after repeated start requests.
        if (timeoutRunnable == null) {
            schedulePeriodicCheck()
            scheduleTimeoutCheck()
        }

        startLocationUpdates()
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent; the intent is never read here.
        return START_STICKY
    }


    private fun startLocationUpdates() {
        fusedLocationApi.startUpdates()
    }

    private fun stopLocationUpdates() {
        fusedLocationApi.stopUpdates()
    }

    companion object {
        private const val TIMEOUT_MINUTES = 5L
        /**
         * Companion state, so isRunning answers for the whole process; it is set in onCreate and
         * cleared in onDestroy.
         */
        private var running = false
        private const val DISTANCE_TO_CONSIDER = 100.0f
        private const val WALKING_SPEED = 2.7

        fun isRunning() = running
    }


    /**
     * Single background thread for the periodic check, so its repository calls run off the main
     * thread.
     */
    private val scheduler: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    // Every 10 minutes: if no location arrived for TIMEOUT_MINUTES, save the last one and stop
    private fun scheduleTimeoutCheck() {
        // The repost interval is 10 minutes, while the staleness limit is TIMEOUT_MINUTES (5). A
        // fix 4.9 minutes old passes one check, so it is about 14.9 minutes old before the next
        // check stops the service.
        val timeoutMillis = TimeUnit.MINUTES.toMillis(10)
        timeoutRunnable = Runnable {
            val last = lastLocation
            if (last != null) {
                // Location.time is the fix's wall-clock time in milliseconds; a fix stamped 6
                // minutes before the check gives 360 000 ms, past the 300 000 ms limit.
                val timeSinceLastUpdate = Calendar.getInstance().timeInMillis - last.time
                if (timeSinceLastUpdate >= TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES)) {
                    stopLocationUpdates()
                    val timeSheet = timeSheetRepository.get()
                    if (timeSheet != null) {
                        if (timeSheet.end == null) { //in clock
                            saveAndCreateFence(timeSheet.localId, last)
                        }
                    }
                    // stopSelf runs even when the time sheet is closed or missing; with an open
                    // sheet, the fence callback calls it again.
                    stopSelf()
                }
            }
            // The runnable reposts itself through its own field, so nulling that field and
            // removing callbacks ends the loop.
            timeoutRunnable?.let {
                handler.postDelayed(
                    it,
                    timeoutMillis
                )
            }
        }
        // The first run is also 10 minutes away, so no timeout can trigger during the first 10
        // minutes.
        handler.postDelayed(timeoutRunnable!!, timeoutMillis)
    }

    // Stops the service once the recent locations stay within DISTANCE_TO_CONSIDER
    private fun schedulePeriodicCheck() {
        val interval = TimeUnit.MINUTES.toMillis(TIMEOUT_MINUTES)

        // Initial delay and period are both TIMEOUT_MINUTES. scheduleAtFixedRate suppresses all
        // later runs if one run throws.
        scheduler.scheduleAtFixedRate({
            val timeSheet = timeSheetRepository.get()
            if (timeSheet == null) {
                stopSelf()
                return@scheduleAtFixedRate
            }
            // Lower bound passed to getSince: now minus five minutes.
            val lastTenMinutes = Calendar.getInstance().timeInMillis - interval
            val locations =
                localTemporaryLocationRepository.getSince(timeSheet.localId, lastTenMinutes = lastTenMinutes)
            val generator = MovementAnalyzer()
            generator.setPoints(
                locations.map {
                    GeoPoint(it.latitude, it.longitude)
                }
            )
            val distanceInterval = generator.distanceInterval()
            // A distance interval of 100 m or less ends tracking; a larger value leaves the
            // service running until the next run.
            if (distanceInterval <= DISTANCE_TO_CONSIDER) {
                // With an open sheet and a known fix, the fence step stops the service from its
                // callback; otherwise any fence is cleared and the service stops at once.
                if (timeSheet.end == null && currentLocation != null) { //in clock
                    saveAndCreateFence(timeSheet.localId, currentLocation!!)
                } else {
                    geoFenceRepository.clearGeoFence()
                    stopSelf()
                }
            }

        }, TIMEOUT_MINUTES, TIMEOUT_MINUTES, TimeUnit.MINUTES)
    }

    /**
     * Stores a final point with status 11 and requests a geofence at it. A fix coarser than 50 m
     * is swapped for the sharpest of the last 10 saved points when that point lies within 100 m of
     * currentLocation.
     */
    private fun saveAndCreateFence(timeSheetLocalId: String, locationToUse: Location) {
        try {
            MovementEvents.onFenceRequested()
            var locationUsed = locationToUse
            if (locationToUse.accuracy > 50.0f) {
                val lastPings = localTemporaryLocationRepository.getLast(10, timeSheetLocalId)
                val bestFrom = if (lastPings.isNotEmpty()) {
                    var tempL = lastPings[0]
                    var accuracy = tempL.accuracy
                    // Picks the smallest accuracy value, and the strict comparison keeps the
                    // earlier row on ties: for accuracies 30, 12, 12, 40, index 1 wins.
                    for (i in 1 until lastPings.size) {
                        val aux = lastPings[i].accuracy
                        if (accuracy > aux) {
                            accuracy = aux
                            tempL = lastPings[i]
                        }
                    }
                    tempL
                } else {
                    null
                }
                if (bestFrom != null) { // most accurate recently saved location
                    // The rebuilt Location carries only the saved coordinates; its accuracy is
                    // whatever LocationUtils.toLocation sets, and that value is stored below.
                    val bestLocation = LocationUtils.toLocation(bestFrom.latitude, bestFrom.longitude)
                    val distanceBetweenBestAndNow =
                        bestLocation.distanceTo(currentLocation)

                    if (distanceBetweenBestAndNow < DISTANCE_TO_CONSIDER) {
                        // Speed comes from the fix passed in, not the older saved point.
                        bestLocation.speed = locationToUse.speed
                        locationUsed = bestLocation
                    }
                }
            }
            localTemporaryLocationRepository.insert(
                TemporaryLocations(
                    timeSheetLocalId,
                    locationUsed.latitude,
                    locationUsed.longitude,
                    locationUsed.accuracy,
                    Calendar.getInstance().timeInMillis,
                    Utils.convertSpeed(locationUsed.speed),
                    11
                )
            )
            // stopSelf sits in the callback, so with an open sheet the service ends only once the
            // repository calls back.
            geoFenceRepository.createGeoFence(
                timeSheetLocalId,
                locationUsed.latitude,
                locationUsed.longitude
            ) { result ->
                if (!result)
                    FirebaseCrashlytics.getInstance().recordException(Exception("Fence NOT Created"))
                stopSelf()
            }
        } catch (e: Exception) {

        }
    }

}
