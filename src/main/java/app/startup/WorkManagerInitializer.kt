package app.startup

import android.app.Application
import android.util.Log
import androidx.work.Configuration
import v0.C_2
import v0.E_2

object WorkManagerInitializer {
    fun initialize(application: Application, workerFactory: E_2) {
        // Installs a custom WorkManager configuration so workers are created through the given
        // factory, with INFO-level logging.
        C_2.l(
            application,
            Configuration.Builder()
                .p(Log.INFO)
                .q(workerFactory)
                .build()
        )
    }
}
