/*
 * Runs one drive sync and turns its first Boolean into success or retry. enqueue schedules the
 * worker as unique work that needs a connected network. The DriveDataSource comes in through the
 * factory.
 */
package tech.branozo.mileagetracking.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.mileage.sync.DriveDataSource
import kotlinx.coroutines.flow.first

/**
 * Uploads the finished drives once a network is available; a failed upload is retried later.
 */
class SyncDrivesWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val repository: DriveDataSource
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result =
        if (repository.syncDrives().first()) Result.success() else Result.retry()

    class SyncDrivesWorkerFactory(private val repository: DriveDataSource) : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): ListenableWorker =
            SyncDrivesWorker(context, workerParameters, repository)
    }

    companion object {
        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<SyncDrivesWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork("sync-drives", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
