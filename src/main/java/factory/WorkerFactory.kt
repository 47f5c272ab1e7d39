/*
 * The two default methods call each other, so an implementation must override at least one. If it
 * overrides neither, either call recurses until the stack overflows.
 */
package factory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Creates one kind of worker with the dependencies it holds; AppWorkerFactory picks the one
 * registered for the worker class that WorkManager asks for. Implementations override either name.
 */
interface WorkerFactory {
    fun createWorker(appContext: Context, workerParams: WorkerParameters): ListenableWorker =
        create(appContext, workerParams)

    fun create(context: Context, workerParameters: WorkerParameters): ListenableWorker =
        createWorker(context, workerParameters)
}
