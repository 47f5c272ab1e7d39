package tech.branozo.atto.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dao.TemporaryLocationsDao
import app.dao.TimeSheetStore
import work.WorkScheduler

/**
 * Periodic check, enqueued by LocationService2, of whether the user is still at the geofence
 * set for the open time sheet. The fence center is the latest type-11 point of that sheet;
 * CheckGeofenceLocationWorker, scheduled through WorkScheduler, does the location check.
 */
class GeoFenceCheckWorker(
        context: Context,
        workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    private val timeSheetRepository = TimeSheetStore()
    private val localTemporaryLocationRepository = TemporaryLocationsDao()

    override fun doWork(): Result {
        val openTimeSheet = timeSheetRepository.getOpenTimeSheet() ?: return Result.success()
        val region = localTemporaryLocationRepository.getByTypeAndTimeSheetId(11, openTimeSheet.localId)
        if (region != null) {
            WorkScheduler.scheduleGeofenceLocation(applicationContext, region)
        }
        return Result.success()
    }

    class GeoFenceCheckWorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker {
            return GeoFenceCheckWorker(context, workerParameters)
        }
    }
}
