/*
 * Throws away local data that has not been synchronized: job items first, then breaks, then
 * timesheets. It then posts an OutsideJobSitesEvent on the app event bus so subscribers can react.
 * It returns success without checking the outcome of any deletion.
 */
package tech.branozo.atto.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import events.OutsideJobSitesEvent
import app.dao.JobRepository
import app.dao.TimeSheetStore
import tech.branozo.atto.application.App

class ProcessTimeSheetOutsideJobSitesWorker(
    context: Context,
    workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    private val timeSheetRepository = TimeSheetStore()

    private val outsideJobSitesRepository = JobRepository()


    override fun doWork(): Result {
        outsideJobSitesRepository.deleteUnsyncedJobsItems()
        timeSheetRepository.deleteUnsyncedBreaks()
        timeSheetRepository.deleteUnsyncedTimeSheets()
        // Posted only after all three deletions have returned, so subscribers see the data already
        // cleared.
        App.instance.eventBus.post(OutsideJobSitesEvent())
        return Result.success()
    }

    class WorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker {
            return ProcessTimeSheetOutsideJobSitesWorker(context, workerParameters)
        }
    }
}
