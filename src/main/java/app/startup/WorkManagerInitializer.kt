/*
 * Sets up WorkManager with INFO-level logging and the given worker factory; instance returns the
 * object itself.
 */
package app.startup

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory

object WorkManagerInitializer {
    val instance: WorkManagerInitializer
        get() = this

    fun initialize(application: Application, workerFactory: WorkerFactory) {
        // WorkManager allows this only once per process and throws on a second call.
        WorkManager.initialize(
            application,
            Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .setWorkerFactory(workerFactory)
                .build()
        )
    }
}
