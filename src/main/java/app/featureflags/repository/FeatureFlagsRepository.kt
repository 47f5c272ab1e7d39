/*
 * get answers synchronously from local state, and sync runs fetch unless an implementation
 * overrides it.
 */
package app.featureflags.repository

import app.featureflags.model.FeatureFlagsEntity
import io.reactivex.Completable

/**
 * The company's feature flags, fetched from the server and kept locally.
 */
interface FeatureFlagsRepository {
    fun fetch(): Completable

    /** Fetches the flags and stores them, as the sync worker asks. */
    fun sync(): Completable = fetch()

    fun get(): FeatureFlagsEntity?
}
