/*
 * Runs one feature-flag sync as a WorkManager job. createWork subscribes to the repository's sync
 * and reports success when it completes. The nested factory builds each worker with the same
 * repository it was given.
 */
package tech.branozo.atto.supportfeature.featureflags.worker

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import app.featureflags.repository.FeatureFlagsRepository

class FeatureFlagsSyncWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val repository: FeatureFlagsRepository
) : RxWorker(appContext, workerParams) {

    override fun createWork(): Single<Result> =
        repository.sync()
            .toSingle { Result.success() }
            .onErrorReturn { Result.failure() }

    class WorkerFactory(
        private val repository: FeatureFlagsRepository
    ) : factory.WorkerFactory {
        override fun createWorker(appContext: Context, workerParameters: WorkerParameters): RxWorker =
            FeatureFlagsSyncWorker(appContext, workerParameters, repository)
    }
}
