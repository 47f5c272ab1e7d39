/*
 * Gets one location fix for clock-in/out as a foreground WorkManager job and passes it to the
 * time-sheet sync service. startWork promotes the worker to the foreground, records the start time
 * in FeatureFlags, cancels the geofence check and service, reads the "isJob" input and returns a
 * future that LocationCallback later completes. The callback picks a fix and calls
 * processLocation, which keeps or tears down location tracking depending on whether the latest
 * time sheet is still open, starts SyncTimeSheetIntentService with the fix and stops updates.
 * Every result the shown code sets is success, even when an exception occurs.
 */
package tech.branozo.atto.workers

import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.NotificationHelper
import app.timeclock.TimeClockHelper
import app.dao.TimeSheetStore
import factory.WorkerFactory
import geofence.GeoFenceRepository
import app.notification.ClockAlarmScheduler
import app.location.LocationTrackerListener
import app.location.LocationTracker
import java.util.Calendar
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.ui.timeclock.oldimpl.services.SyncTimeSheetIntentService

class LocationWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val timeSheetRepository: TimeSheetStore,
    private val geoFenceRepository: GeoFenceRepository,
    private val fusedLocationApi: LocationTracker
) : ListenableWorker(appContext, workerParams) {

    /**
     * Counts fixes coarser than 20 m. The check on it runs before the increment. onStopped resets
     * it to zero.
     */
    private var updateCount = 0
    /**
     * The most accurate of the coarse fixes seen so far. It is lateinit, so it is only set by the
     * callback.
     */
    private lateinit var lastLocation: Location
    /**
     * When true, processLocation does not restart movement tracking for an open sheet.
     */
    private var isJob = false
    /**
     * Because the test is updateCount > maxUpdates, the fallback fires on the 22nd coarse fix,
     * when updateCount has reached 21.
     */
    private var maxUpdates = 20

    class LocationWorkerFactory(
        private val timeSheetRepository: TimeSheetStore,
        private val geoFenceRepository: GeoFenceRepository,
        private val fusedLocationApi: LocationTracker
    ) : WorkerFactory {
        override fun createWorker(appContext: Context, workerParams: WorkerParameters): ListenableWorker {
            return LocationWorker(appContext, workerParams, timeSheetRepository, geoFenceRepository, fusedLocationApi)
        }
    }

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // If promotion throws SecurityException, the work ends at once with success and no
                // location is requested.
                setForegroundAsync(createForegroundInfo(appContext))
            } catch (e: SecurityException) {
                return CallbackToFutureAdapter.getFuture { completer -> completer.set(ListenableWorker.Result.success()) }
            }
        }

        FeatureFlags.setMovementServiceTime(Calendar.getInstance().timeInMillis)
        ClockAlarmScheduler.cancelGeoFenceCheck()
        TimeClockHelper.stopGeofenceService()

        // Updates are stopped here if the work was already stopped, but the method still goes on
        // to return a future.
        if (isStopped) {
            fusedLocationApi.stopUpdates()
        }

        isJob = inputData.getBoolean("isJob", false)

        // The future stays pending until LocationCallback sets it.
        return CallbackToFutureAdapter.getFuture { completer -> startLocationUpdates(completer) }
    }


    private fun startLocationUpdates(completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) {
        // The callback holds the completer, so it can end the work once it has picked a fix.
        fusedLocationApi.setCallback(LocationCallback(this,completer))
        fusedLocationApi.startUpdates()
    }
    override fun onStopped() {
        super.onStopped()
        updateCount = 0
        fusedLocationApi.stopUpdates()
    }

    private fun processLocation(location: Location) {
        val latestSheet: TimeSheetResponse? = timeSheetRepository.getLatestTimeSheet()
        // A sheet counts as active only if it exists, has no end and its status is not 4.
        val hasActiveSheet = latestSheet != null
                && latestSheet.end == null
                && latestSheet.status != 4

        if (hasActiveSheet) {
            // Movement tracking is restarted only when the locationTracking flag equals 1 and this
            // run was not started as a job.
            if (FeatureFlags.locationTracking == 1 && !isJob) {
                TimeClockHelper.restartMovementTracking()
            }
        } else {
            // With no active sheet, updates, geofence monitoring, the geofence check and both
            // services are all shut down.
            fusedLocationApi.stopUpdates()
            geoFenceRepository.stopMonitoring()
            ClockAlarmScheduler.cancelGeoFenceCheck()
            TimeClockHelper.stopGeofenceService()
            TimeClockHelper.stopMovementService()
        }

        // The fix is sent to the sync service as the "location" extra in both branches.
        appContext.startService(
            Intent(appContext, SyncTimeSheetIntentService::class.java).apply {
                putExtra("location", location)
            }
        )

        // Updates are stopped in every case, so each run hands over at most one fix here.
        fusedLocationApi.stopUpdates()
    }

    private fun createForegroundInfo(appContext: Context): ForegroundInfo {
        val labels = LocalizedLabels
        val notification = NotificationHelper.buildLocationNotification(
            appContext,
            labels.translate("clock_in_out_location"),
            labels.translate("clock_in_out_location_description")
        )
        // From Android Q onward, the foreground info also declares the location service type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                12345,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            ForegroundInfo(12345, notification)
        }
    }


    class LocationCallback(private val worker: LocationWorker,private val completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>) : LocationTrackerListener {

        override fun onLocation(location: Location) {
            // Any exception thrown while handling a fix still completes the work with success.
            try
            {

                // A fix within 20 m is used at once; otherwise the most accurate fix is kept
                // and used once more than maxUpdates fixes have arrived.
                if (location.accuracy <= 20) {
                    worker.processLocation(location)
                    completer.set(ListenableWorker.Result.success())
                } else {
                    if (worker.updateCount > worker.maxUpdates) {
                        worker.processLocation(worker.lastLocation)
                        completer.set(ListenableWorker.Result.success())
                    }
                    // The first coarse fix initialises lastLocation. After that, a fix replaces it
                    // only if its accuracy radius is strictly smaller.
                    if (worker::lastLocation.isInitialized) {
                        if (location.accuracy < worker.lastLocation.accuracy) {
                            worker.lastLocation = location
                        }
                    } else {
                        worker.lastLocation = location
                    }
                    worker.updateCount++
                }

            }
            catch (exc: Exception)
            {
                completer.set(ListenableWorker.Result.success())
            }

        }
    }
}
