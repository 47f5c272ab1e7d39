/*
 * Uploads the most recent saved location of type 0, but only when FeatureFlags.token is not empty.
 * The query takes the single row with the highest id among rows of type 0. A row whose latitude or
 * longitude is exactly 0.0 is skipped, so a default 0 coordinate is never sent.
 */
package tech.branozo.atto.workers

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.config.FeatureFlags
import app.di.AttoApiProvider
import events.ConnectivityEvent
import com.raizlabs.android.dbflow.kotlinextensions.from
import com.raizlabs.android.dbflow.sql.language.OrderBy
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.database.models.LastLocation_Table

class UpdateLocationWorker(
    context: Context,
    workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    override fun doWork(): Result {
        try {
            if (FeatureFlags.token.isNotEmpty()) {
                val lastLocation = SQLite.select()
                    .from(LastLocation::class)
                    .where(LastLocation_Table.type.eq(0))
                    .orderBy(OrderBy.fromProperty(LastLocation_Table.id).descending())
                    .querySingle()

                if (lastLocation != null &&
                    lastLocation.latitude != 0.0 &&
                    lastLocation.longitude != 0.0) {
                    // execute runs the request synchronously on the worker thread, so network
                    // failures surface as exceptions right here.
                    AttoApiProvider.attoApi.updateLocation(lastLocation).execute()
                }
            }
        } catch (ce: ConnectException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ste: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (ioe: IOException) {
        }

        // Returned in every handled case, so a failed upload is not retried by WorkManager.
        return Result.success()
    }

    class WorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker {
            return UpdateLocationWorker(context, workerParameters)
        }
    }
}
