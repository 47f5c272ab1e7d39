/*
 * Enqueues and cancels the app's background jobs through WorkManager, each under its own unique
 * work name. Every schedule call builds a one-time request, optionally with input data, a network
 * requirement, a short start delay or expedited execution, and enqueues it under a fixed name.
 * Most calls use REPLACE, so a new call cancels any pending or running job of that name and starts
 * over. The cancel methods act by those same names, so a renamed job must be renamed in both
 * places.
 */
package work

import android.content.Context
import android.location.Location
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import featureflags.FeatureFlagsSyncRequest
import tech.branozo.atto.database.models.TemporaryLocations
import tech.branozo.atto.workers.CheckGeofenceLocationWorker
import tech.branozo.atto.workers.DeleteTimeSheetByIdWorker
import tech.branozo.atto.workers.LocationWorker
import tech.branozo.atto.workers.MovementWorker
import tech.branozo.atto.workers.ProcessTimeSheetAndSyncWorker
import tech.branozo.atto.workers.ProcessTimeSheetOutsideJobSitesWorker
import tech.branozo.atto.workers.SyncCompanySettingsWorker
import tech.branozo.atto.workers.SyncTimeSheetWorker
import tech.branozo.atto.workers.SyncUserSettingsWorker
import tech.branozo.atto.workers.UpdateLocationWorker
import java.util.concurrent.TimeUnit

object WorkScheduler {

    /**
     * These three names must match the ones used by scheduleGeofenceLocation, scheduleLocation and
     * scheduleMovement; cancelling a name with no work does nothing.
     */
    fun cancelGeofenceLocationWork(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork("geofence-location-worker")
    }

    fun cancelLocationWork(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork("location-worker")
    }

    fun cancelMovementWork(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork("movement-worker")
    }

    /**
     * The region's coordinates are the only input the worker gets. The job asks for expedited
     * execution and, when the app's expedited quota is spent, runs as ordinary work instead of
     * being dropped.
     */
    fun scheduleGeofenceLocation(context: Context, region: TemporaryLocations) {
        val workRequest = OneTimeWorkRequestBuilder<CheckGeofenceLocationWorker>()
            .setInputData(
                workDataOf(
                    "latitude" to region.latitude,
                    "longitude" to region.longitude
                )
            )
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "geofence-location-worker", ExistingWorkPolicy.REPLACE, workRequest
            )
            .enqueue()
    }

    /**
     * APPEND_OR_REPLACE starts a fresh chain when the pending work ended in failure or
     * cancellation, so one failed delete does not stop the ids queued after it.
     */
    fun scheduleDeleteTimeSheetById(context: Context, timeSheetLocalId: String) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // A single unique name is shared by every time sheet id. A second call is appended after
        // a pending one, so every id is deleted.
        val workRequest = OneTimeWorkRequestBuilder<DeleteTimeSheetByIdWorker>()
            .setInitialDelay(3, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .setInputData(workDataOf("timeSheetLocalId" to timeSheetLocalId))
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "sync-delete-time-sheet-by-id",
                ExistingWorkPolicy.APPEND_OR_REPLACE, workRequest
            )
            .enqueue()
    }

    /**
     * The constraints and worker class come from FeatureFlagsSyncRequest.create; this method only
     * fixes the unique name and the replace policy.
     */
    fun scheduleFeatureFlagsSync(context: Context) {
        val request = FeatureFlagsSyncRequest.create()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "FeatureFlagsSyncWorkerRequest",
                ExistingWorkPolicy.REPLACE, request
            )
            .enqueue()
    }

    /**
     * isJob defaults to false and reaches the worker only as input data.
     */
    fun scheduleLocation(context: Context, isJob: Boolean = false) {
        val workRequest = OneTimeWorkRequestBuilder<LocationWorker>()
            .setInputData(workDataOf("isJob" to isJob))
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "location-worker", ExistingWorkPolicy.REPLACE, workRequest
            )
            .enqueue()
    }

    fun scheduleMovement(context: Context) {
        val workRequest = OneTimeWorkRequestBuilder<MovementWorker>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "movement-worker", ExistingWorkPolicy.REPLACE, workRequest
            )
            .enqueue()
    }

    /**
     * Only these five location fields reach the worker, as primitives, since WorkManager input
     * data cannot carry a Location object. With REPLACE and no constraints, a newer fix cancels a
     * job still waiting on an older one.
     */
    fun scheduleProcessTimeSheetAndSync(context: Context, location: Location) {
        val workRequest = OneTimeWorkRequestBuilder<ProcessTimeSheetAndSyncWorker>()
            .setInputData(
                workDataOf(
                    "latitude" to location.latitude,
                    "longitude" to location.longitude,
                    "accuracy" to location.accuracy,
                    "speed" to location.speed,
                    "isFromMockProvider" to location.isFromMockProvider
                )
            )
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "process-time-sheet-and-sync",
                ExistingWorkPolicy.REPLACE, workRequest
            )
            .enqueue()
    }

    /**
     * There is no input and no constraint, so the job can run as soon as WorkManager schedules it.
     */
    fun scheduleProcessTimeSheetOutsideJobSites(context: Context) {
        val workRequest = OneTimeWorkRequestBuilder<ProcessTimeSheetOutsideJobSitesWorker>()
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "process-timesheets-outside-job-sites",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
            .enqueue()
    }

    /**
     * The 3-second delay combines with REPLACE to merge bursts of calls. Calls at 0 s and 2 s
     * leave one job, due at 5 s, which then waits for a connected network.
     */
    fun scheduleSyncCompanySettings(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<SyncCompanySettingsWorker>()
            .setInitialDelay(3, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "sync-company-settings",
                ExistingWorkPolicy.REPLACE, workRequest
            )
            .enqueue()
    }

    /**
     * Uses the same delay, network rule and replace behaviour as scheduleSyncCompanySettings, but
     * under its own name so the two syncs never cancel each other.
     */
    fun scheduleSyncUserSettings(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<SyncUserSettingsWorker>()
            .setInitialDelay(3, TimeUnit.SECONDS)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "sync-user-settings",
                ExistingWorkPolicy.REPLACE, workRequest
            )
            .enqueue()
    }

    /**
     * Unlike the settings syncs it has no start delay, so it runs once a network is connected;
     * fromInit defaults to false and is passed as input data.
     */
    fun scheduleSyncTimeSheet(context: Context, fromInit: Boolean = false) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<SyncTimeSheetWorker>()
            .setConstraints(constraints)
            .setInputData(workDataOf("fromInit" to fromInit))
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "synctimesheet", ExistingWorkPolicy.REPLACE, workRequest
            )
            .enqueue()
    }

    /**
     * Carries no input data, and its only condition is a connected network.
     */
    fun scheduleUpdateLocation(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val workRequest = OneTimeWorkRequestBuilder<UpdateLocationWorker>()
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(context)
            .beginUniqueWork(
                "update-location", ExistingWorkPolicy.REPLACE, workRequest
            )
            .enqueue()
    }
}
