/*
 * Retrofit resolves the GET path against its base URL; the Single emits one parsed entity or
 * fails.
 */
package app.featureflags.repository

import app.featureflags.model.FeatureFlagsEntity
import io.reactivex.Single
import retrofit2.http.GET

/** The backend's feature flags of the user's company. */
interface FeatureFlagService {
    @GET("feature-flags")
    fun getFeatureFlags(): Single<FeatureFlagsEntity>
}
