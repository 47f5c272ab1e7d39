/*
 * Finds the open time sheet and its stored type-11 location, and hands that location to a geofence
 * check. Without an open sheet or such a location it does nothing. It always reports success, so
 * nothing here is retried.
 */
package tech.branozo.atto.workers

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dao.TemporaryLocationsDao
import app.dao.TimeSheetStore
import tech.branozo.atto.services.CheckGeoFenceLocationService
import work.WorkScheduler

/**
 * Periodic check, enqueued by ClockAlarmScheduler, of whether the user is still at the geofence
 * set for the open time sheet. The fence center is the latest type-11 point of that sheet;
 * CheckGeofenceLocationWorker (scheduled through WorkScheduler) or, before Android 12,
 * CheckGeoFenceLocationService does the location check.
 */
class GeoFenceCheckWorker(
        context: Context,
        workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    private val timeSheetRepository = TimeSheetStore()
    private val localTemporaryLocationRepository = TemporaryLocationsDao()

    override fun doWork(): Result {
        // With no open time sheet there is nothing to check, and the work still succeeds.
        val openTimeSheet = timeSheetRepository.getOpenTimeSheet() ?: return Result.success()
        val region = localTemporaryLocationRepository.getByTypeAndTimeSheetId(11, openTimeSheet.localId)
        // As location tracking (TimeClockHelper.startLocationService): work from Android 12, the service before.
        if (region != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WorkScheduler.scheduleGeofenceLocation(applicationContext, region)
        } else if (region != null) {
            // A service started this way has to call startForeground soon after it starts. The
            // region goes along as an Intent extra.
            ContextCompat.startForegroundService(applicationContext,
                Intent(applicationContext, CheckGeoFenceLocationService::class.java).putExtra("region", region))
        }
        return Result.success()
    }

    class GeoFenceCheckWorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker {
            return GeoFenceCheckWorker(context, workerParameters)
        }
    }
}
