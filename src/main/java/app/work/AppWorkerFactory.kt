/*
 * Resolves a worker class name to a class, then to its registered provider, and builds the worker
 * from that provider; any gap returns null.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

/**
 * WorkManager's factory: builds each worker through the factory registered for its class, so
 * workers get their dependencies; other workers fall back to WorkManager's default (null).
 */
class AppWorkerFactory @Inject constructor(
    private val factories: Map<Class<*>, @JvmSuppressWildcards Provider<factory.WorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // runCatching turns a class that cannot be loaded into null, and a null result makes
        // WorkManager use its default factory.
        val workerClass = runCatching { Class.forName(workerClassName) }.getOrNull() ?: return null
        val factory = factories[workerClass] ?: return null
        // get is called for each worker created.
        return factory.get().createWorker(appContext, workerParameters)
    }
}
