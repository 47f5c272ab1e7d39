/*
 * Looks up a time sheet by its local id and deletes it on the server first when it has a nonzero
 * server id. The local row is removed only after that call succeeds or when no call is needed.
 */
package tech.branozo.atto.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dao.TimeSheetStore
import app.di.AttoApiProvider

/**
 * Deletes the time sheet with the local id given as "timeSheetLocalId": on the server when it was
 * ever synced there (it has a server id), then from the local store.
 */
class DeleteTimeSheetByIdWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    private val timeSheetRepository = TimeSheetStore()

    override fun doWork(): Result {
        // Without the input key the work fails outright and is not retried.
        val localId = inputData.getString("timeSheetLocalId") ?: return Result.failure()
        // A local id with no matching sheet still reaches the local delete below.
        val timeSheet = timeSheetRepository.getAllTimeSheets().firstOrNull { it.localId == localId }
        val serverId = timeSheet?.timesheetId
        // A null or 0 server id counts as never synced, so no server call is made.
        if (serverId != null && serverId != 0) {
            try {
                AttoApiProvider.attoApi.deleteTimeSheetById(serverId).blockingGet()
            } catch (e: Exception) {
                // Any error from the blocking call asks for a retry and keeps the local row, so
                // the whole delete runs again later.
                return Result.retry()
            }
        }
        timeSheetRepository.deleteTimeSheetByLocalId(localId)
        return Result.success()
    }

    class DeleteTimeSheetByIdWorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker =
            DeleteTimeSheetByIdWorker(context, workerParameters)
    }
}
