/*
 * Builds a new entity holding only enabled, never reusing the fetched instance.
 */
package app.featureflags.repository

import app.featureflags.model.FeatureFlagsEntity

/** Fetched flags to the stored entity. */
object FeatureFlagsMapper {
    fun toEntity(data: FeatureFlagsEntity): FeatureFlagsEntity = FeatureFlagsEntity(data.enabled)
}
