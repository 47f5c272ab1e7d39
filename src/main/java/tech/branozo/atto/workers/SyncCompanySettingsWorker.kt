/*
 * Sends the locally stored company settings to the API. When no settings are stored, nothing is
 * sent.
 */
package tech.branozo.atto.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.dao.CompanyRepository
import app.di.AttoApiProvider
import app.extensions.subscribeObservableWithCallbacks
import tech.branozo.atto.network.MessageResponse
import logging.Logger

class SyncCompanySettingsWorker(
        context: Context,
        workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    private val companySettingsRepository = CompanyRepository()

    /**
     * The call is only subscribed here, so success is returned straight away and does not reflect
     * whether the server accepted the update. A failure is only logged, so WorkManager never
     * retries it.
     */
    override fun doWork(): Result {
        val companySettings = companySettingsRepository.getCompanySettings()

        if (companySettings != null) {
            AttoApiProvider.attoApi.updateCompanySettings(companySettings)
                .subscribeObservableWithCallbacks({ onUpdateSuccess(it) }, { onUpdateError(it) })
        }

        return Result.success()
    }

    /**
     * The server's reply is ignored.
     */
    private fun onUpdateSuccess(it: MessageResponse) {}

    /**
     * Logs the error's string form under the updateCompanySettings tag.
     */
    private fun onUpdateError(it: Throwable) {
        Logger.log("updateCompanySettings: $it")
    }

    class WorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker {
            return SyncCompanySettingsWorker(context, workerParameters)
        }
    }
}
