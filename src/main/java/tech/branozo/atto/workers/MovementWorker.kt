/*
 * Follows the device while a time sheet is open and, once it stops moving, stores a final point,
 * creates a geofence there and cancels itself. startWork goes foreground, records the time,
 * cancels the geofence check and service, and asks for high-accuracy updates every 10 s. deploy
 * then installs MovementLocationCallback, starts a five-minute sampling task on a single-thread
 * scheduler and a ten-minute check on the main looper, and starts updates. The callback fills
 * currentLocation, lastRecordedLocation and the TemporaryLocations table. evaluateMovement and
 * performPeriodicCheck read these and may call trackLocation, whose fence result cancels the work.
 * onStopped shuts down both timers and the updates.
 */
package tech.branozo.atto.workers

import android.content.Context
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.android.gms.location.LocationRequest
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.NotificationHelper
import app.timeclock.TimeClockHelper
import app.dao.LastLocationDao
import app.dao.TemporaryLocationsDao
import app.dao.TimeSheetStore
import app.extensions.roundToTwoDecimals
import factory.WorkerFactory
import org.osmdroid.util.GeoPoint
import geofence.GeoFenceRepository
import org.osmdroid.views.overlay.Polyline
import app.notification.ClockAlarmScheduler
import app.location.LocationTrackerListener
import app.location.LocationTracker
import utils.LocationUtils
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import tech.branozo.atto.database.models.TemporaryLocations

/**
 * A WorkManager worker that tracks movement by sampling location periodically,
 * creating geofences based on movement detection, and handling location updates.
 */
class MovementWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val timeSheetRepository: TimeSheetStore,
    private val localTemporaryLocationRepository: TemporaryLocationsDao,
    private val geoFenceRepository: GeoFenceRepository,
    private val fusedLocationApi: LocationTracker
) : ListenableWorker(appContext, workerParams) {

    /**
     * Runs the periodic check on the main thread, separate from the sampling executor.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The latest fix of any accuracy. evaluateMovement tracks it, and trackLocation compares
     * refined points against it.
     */
    private var currentLocation: Location? = null
    /**
     * The latest fix within 100 m accuracy. Its time tells performPeriodicCheck whether fixes have
     * stopped arriving.
     */
    private var lastRecordedLocation: Location? = null

    /**
     * The executor is created on first access. onStopped reads scheduler, so stopping also creates
     * one if sampling never started.
     */
    private val schedulerLazy = lazy { Executors.newSingleThreadScheduledExecutor() }
    /**
     * Kept so the task can repost itself and so onStopped or the callback can remove it from
     * mainHandler.
     */
    private var periodicTask: Runnable? = null

    class MovementWorkerFactory(
        private val timeSheetRepository: TimeSheetStore,
        private val localTemporaryLocationRepository: TemporaryLocationsDao,
        private val geoFenceRepository: GeoFenceRepository,
        private val fusedLocationApi: LocationTracker
    ) : WorkerFactory {
        override fun createWorker(appContext: Context, workerParams: WorkerParameters): ListenableWorker {
            return MovementWorker(
                appContext,
                workerParams,
                timeSheetRepository,
                localTemporaryLocationRepository,
                geoFenceRepository,
                fusedLocationApi
            )
        }
    }

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                setForegroundAsync(createForegroundInfo(appContext))
            } catch (e: SecurityException) {
                // If foreground promotion throws SecurityException, the work ends with success
                // before any tracking starts.
                return CallbackToFutureAdapter.getFuture { completer -> completer.set(ListenableWorker.Result.success()) }
            }
        }

        FeatureFlags.setMovementServiceTime(Calendar.getInstance().timeInMillis)
        ClockAlarmScheduler.cancelGeoFenceCheck()
        TimeClockHelper.stopGeofenceService()

        if (isStopped) {
            fusedLocationApi.stopUpdates()
        }

        // Both intervals are set to 10 s (10,000 ms) before deploy starts updates.
        fusedLocationApi.setIntervals(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(10))
        fusedLocationApi.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        // In the shown code, only the no-sheet path in the callback sets this future. The other
        // exits end the work through cancelWork.
        return CallbackToFutureAdapter.getFuture { completer -> deploy(completer) }
    }



    /**
     * The callback is installed before both timers start and before updates begin, so every fix
     * reaches it.
     */
    private fun deploy(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) {
        fusedLocationApi.setCallback(MovementLocationCallback(this,completer))
        scheduleSampling()
        schedulePeriodicCheck()
        releaseLocationClient()
    }
    private fun stopLocationUpdates() {
        fusedLocationApi.stopUpdates()
    }

    private fun schedulePeriodicCheck() {
        // The first check runs 10 minutes after deploy. Each run then reposts itself with the same
        // 10-minute delay.
        val interval = TimeUnit.MINUTES.toMillis(10)
        periodicTask = Runnable { performPeriodicCheck(interval) }
        mainHandler.postDelayed(periodicTask!!, interval)
    }

    private fun performPeriodicCheck(interval: Long) {
        lastRecordedLocation?.let { lastLoc ->
            val now = Calendar.getInstance().timeInMillis
            // The age uses the fix's own time. For example, a fix 6 minutes old gives 360,000 ms,
            // which is at least 300,000, so tracking stops.
            val diff = now - lastLoc.time
            if (diff >= TimeUnit.MINUTES.toMillis(5)) {
                stopLocationUpdates()
                val sheet = timeSheetRepository.getLatestTimeSheet()
                // A final point and fence are made only for an open sheet, but the work is
                // cancelled either way.
                if (sheet != null && sheet.end == null) {
                    trackLocation(sheet.localId, lastLoc)
                }
                cancelWork()
            }
        }
        // The task reposts itself even after cancelWork. onStopped removes it.
        periodicTask?.let { mainHandler.postDelayed(it, interval) }
    }

    private fun cancelWork() {
        // Cancels this worker by its own id, after which WorkManager calls onStopped.
        WorkManager.getInstance(appContext).cancelWorkById(id)
    }

    private val scheduler: ScheduledExecutorService
        get() = schedulerLazy.value

    private fun releaseLocationClient() {
        fusedLocationApi.startUpdates()
    }

    /**
     * Track location and create a geofence for the given timeSheetId and Location.
     */
    private fun trackLocation(timeSheetId: String, location: Location) {
        try {
            ClockAlarmScheduler.enqueueGeoFenceCheck()

            var effectiveLocation = location
            // A fix coarser than 50 m is replaced by the most accurate of the sheet's 10 latest
            // stored points, but only if that point lies within 100 m of currentLocation. For
            // example, an 80 m fix gives way to a stored 15 m point 40 m away. If currentLocation
            // is null, the original fix is kept.
            if (effectiveLocation.accuracy > 50.0f) {
                val refinedTemp = localTemporaryLocationRepository
                    .getLatestByTimeSheetId(10, timeSheetId)
                    .minByOrNull { it.accuracy }
                if (refinedTemp != null) {
                    val refinedLoc = LocationUtils.createLocation(refinedTemp.latitude, refinedTemp.longitude)
                    currentLocation?.let { current ->
                        if (refinedLoc.distanceTo(current) < 100.0f) {
                            refinedLoc.speed = refinedLoc.speed
                            effectiveLocation = refinedLoc
                        }
                    }
                }
            }

            val now = Calendar.getInstance().timeInMillis
            // The point is stored with type 11 and the current time rather than the fix's time.
            localTemporaryLocationRepository.insert(
                TemporaryLocations(
                    timeSheetLocalId = timeSheetId,
                    latitude = effectiveLocation.latitude,
                    longitude = effectiveLocation.longitude,
                    accuracy = effectiveLocation.accuracy,
                    time = now,
                    speed = roundToTwoDecimals(effectiveLocation.speed),
                    type = 11
                )
            )

            // The fence result arrives through the callback, which cancels the work whether or not
            // creation succeeded.
            geoFenceRepository.createFence(
                timeSheetId,
                effectiveLocation.latitude,
                effectiveLocation.longitude
            ) { created -> handleFenceResult(created) }

        } catch (e: Exception) {
            // failures are ignored
        }
    }

    private fun handleFenceResult(success: Boolean) {
        // A failed fence is reported to Crashlytics as a non-fatal exception before the work is
        // cancelled.
        if (!success) {
            // Handle unsuccessful fence creation
            FirebaseCrashlytics.getInstance().recordException(Exception("Fence NOT Created"))
        }
        cancelWork()
    }
    /**
     * Schedules the movement check every five minutes.
     */
    private fun scheduleSampling() {
        // The first run comes after a 5-minute delay, then one run every 5 minutes at a fixed
        // rate.
        scheduler.scheduleAtFixedRate(
            { evaluateMovement() },
            5L, 5L, TimeUnit.MINUTES
        )
    }

    /**
     * Evaluates the movement of the last five minutes and decides whether to track the current location or stop.
     */
    private fun evaluateMovement() {
        val latestSheet = timeSheetRepository.getLatestTimeSheet()
        if (latestSheet == null) {
            cancelWork()
        } else {
            // The window covers points stored for the latest sheet during the last five minutes.
            val startTime = Calendar.getInstance().timeInMillis - TimeUnit.MINUTES.toMillis(5)
            val temps = localTemporaryLocationRepository.getSinceTime(latestSheet.localId, startTime)

            val locations = temps.map { GeoPoint(it.latitude, it.longitude) }
            // The distance is the path length in metres through the points in stored order. An
            // empty or single-point list has zero length, so it counts as stationary.
            val distance = Polyline().run {
                setPoints(locations)
                getDistance()
            }

            // A path of 100 m or less counts as stationary. For example, two legs of 40 m and 50 m
            // total 90 m. Over 100 m, nothing happens and sampling goes on.
            if (distance <= 100.0) {
                // A closed sheet or a missing fix stops geofence monitoring and ends the work
                // instead.
                if (latestSheet.end == null && currentLocation != null) {
                    trackLocation(latestSheet.localId, currentLocation!!)
                } else {
                    geoFenceRepository.stopMonitoring()
                    cancelWork()
                }
            }
        }
    }

    override fun onStopped() {
        super.onStopped()
        // Both timers are released first, then the shared fields are cleared and updates stopped.
        // The movement service time is recorded again at stop.
        scheduler.shutdown()
        periodicTask?.let { mainHandler.removeCallbacks(it) }
        currentLocation = null
        lastRecordedLocation = null
        periodicTask = null
        stopLocationUpdates()
        FeatureFlags.setMovementServiceTime(Calendar.getInstance().timeInMillis)
    }

    private fun createForegroundInfo(appContext: Context): ForegroundInfo {
        val labels = LocalizedLabels
        val notification = NotificationHelper.buildLocationNotification(
            appContext,
            labels.translate("movement_service_notification_title"),
            labels.translate("movement_service_notification_description")
        )
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(12345, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            ForegroundInfo(12345, notification)
        }
    }


    class MovementLocationCallback(private val worker: MovementWorker,private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) : LocationTrackerListener {
        override fun onLocation(location: Location) {
            // Every fix updates currentLocation, even one too inaccurate to store.
            worker.currentLocation = location

            // Only fixes with an accuracy radius of 100 m or less are saved and become
            // lastRecordedLocation.
            if (location.accuracy <= 100) {
                try {
                    LastLocationDao.saveLocation(location, 0)
                    val sheet = worker.timeSheetRepository.getLatestTimeSheet()
                    if (sheet == null) {
                        // With no sheet at all, sampling, the periodic check and updates are
                        // released, then the future completes and the worker ends.
                        worker.scheduler.shutdown()
                        worker.periodicTask?.let { worker.mainHandler.removeCallbacks(it) }
                        worker.periodicTask = null
                        worker.stopLocationUpdates()
                        completer.set(ListenableWorker.Result.failure())
                    } else {
                        // Location speed is in m/s. For example, 3.0 m/s gives type 12, and
                        // anything below 2.7 gives -1.
                        val activity = if (location.speed.toDouble() >= 2.7) 12 else -1
                        // Points are stored only for an open sheet. A closed sheet still updates
                        // lastRecordedLocation below.
                        if (sheet.end == null) {
                            val now = Calendar.getInstance().timeInMillis
                            worker.localTemporaryLocationRepository.insert(
                                TemporaryLocations(
                                    timeSheetLocalId = sheet.localId,
                                    latitude = location.latitude,
                                    longitude = location.longitude,
                                    accuracy = location.accuracy,
                                    time = now,
                                    speed = roundToTwoDecimals(location.speed),
                                    type = activity
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    // failures are ignored
                }
                // Set even when saving threw, which keeps performPeriodicCheck from treating fixes
                // as stopped.
                worker.lastRecordedLocation = location
            }
        }
    }


}
