/*
 * Uploads unsynced time sheets one at a time, in the order the store returns them, and records
 * what the server accepted. Each sheet is saved with its server id and synchronized flag right
 * after its own response, so sheets finished before a failure stay synced. Any failed or empty
 * response stops the loop with a retry.
 */
package tech.branozo.atto.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dao.TimeSheetStore
import app.di.AttoApiProvider
import com.raizlabs.android.dbflow.config.FlowManager
import tech.branozo.atto.network.dbModels.JobsItem

/**
 * Posts every unsynced time sheet to sync-timesheet. The answer carries the server id of the sheet
 * and the local ids of the breaks and jobs the server took; those are marked synchronized.
 */
class SyncTimeSheetWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {
    private val timeSheetRepository = TimeSheetStore()

    override fun doWork(): Result {
        for (timeSheet in timeSheetRepository.getUnsyncedTimeSheets()) {
            // The sheet travels with its local breaks and jobs; the answer names those it took.
            timeSheet.breaks = timeSheet.breaksLocal.orEmpty().toMutableList()
            timeSheet.jobs = timeSheet.jobsLocal.orEmpty().toMutableList()
            val body = try {
                AttoApiProvider.attoApi.syncTimeSheet(timeSheet).execute().body()
            } catch (e: Exception) {
                null
            } ?: return Result.retry()

            timeSheet.timesheetId = body.id
            timeSheet.isSynchronized = true
            // Only breaks and jobs whose local id the server listed are marked and saved; the rest
            // keep their unsynchronized flag.
            timeSheet.breaksLocal?.filter { it.localId in body.breaks }?.forEach {
                it.isSynchronized = true
                timeSheetRepository.updateBreak(it)
            }
            timeSheet.jobsLocal?.filter { it.localId in body.jobs }?.forEach {
                it.isSynchronized = true
                // Jobs are written directly through DBFlow's model adapter rather than through the
                // store.
                FlowManager.getModelAdapter(JobsItem::class.java)
                    .update(it, FlowManager.getWritableDatabaseForTable(JobsItem::class.java))
            }
            // The sheet is saved last, after its breaks and jobs.
            timeSheetRepository.updateTimeSheet(timeSheet)
        }
        return Result.success()
    }

    class SyncTimeSheetWorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker =
            SyncTimeSheetWorker(context, workerParameters)
    }
}
