/*
 * Builds a one-time WorkManager request for FeatureFlagsSyncWorker, which WorkManager holds back
 * until a connected network exists. Each call builds a new request, and the caller must enqueue
 * it.
 */
package featureflags

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import tech.branozo.atto.supportfeature.featureflags.worker.FeatureFlagsSyncWorker

/**
 * The one-off request that fetches the feature flags once a network is available.
 */
object FeatureFlagsSyncRequest {
    fun create(): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<FeatureFlagsSyncWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()
}
