/*
 * save runs as a Completable, while get answers synchronously and may return null, which callers
 * must handle.
 */
package app.featureflags.repository

import app.featureflags.model.FeatureFlagsEntity
import io.reactivex.Completable

/** Local copy of the feature flags. */
interface FeatureFlagStore {
    fun save(entity: FeatureFlagsEntity): Completable

    fun get(): FeatureFlagsEntity?
}
