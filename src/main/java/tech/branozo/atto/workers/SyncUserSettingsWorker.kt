/*
 * Sends the locally stored user settings to the API when any exist. The request is enqueued with
 * callbacks, so doWork returns success before the reply arrives.
 */
package tech.branozo.atto.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di.AttoApiProvider
import app.extensions.enqueueWithCallbacks
import tech.branozo.atto.network.MessageResponse
import app.dao.UserSettingsStore
import logging.Logger

class SyncUserSettingsWorker(
        context: Context,
        workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    private val userSettingsRepository = UserSettingsStore()

    override fun doWork(): Result {
        val userSettings = userSettingsRepository.getUserSettings()

        if (userSettings != null) {
            AttoApiProvider.attoApi.updateUserSettings(userSettings)
                .enqueueWithCallbacks({ onUpdateSuccess(it) }, { onUpdateError(it) })
        }

        // Success does not depend on the request, because a failure only reaches onUpdateError and
        // is logged, so WorkManager never retries it.
        return Result.success()
    }

    /**
     * The server's reply is ignored.
     */
    private fun onUpdateSuccess(it: MessageResponse) {}

    private fun onUpdateError(it: Throwable) {
        Logger.log("updateUserSettings: $it")
    }

    class WorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker {
            return SyncUserSettingsWorker(context, workerParameters)
        }
    }
}
