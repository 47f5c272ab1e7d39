package app.startup

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import androidx.work.WorkManager as C_2
import androidx.work.WorkerFactory as E_2

object WorkManagerInitializer {
    val instance: WorkManagerInitializer
        get() = this

    fun initialize(application: Application, workerFactory: E_2) {
        // Installs a custom WorkManager configuration so workers are created through the given
        // factory, with INFO-level logging.
        C_2.initialize(
            application,
            Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .setWorkerFactory(workerFactory)
                .build()
        )
    }
}
