package app.settings3

import tech.branozo.atto.remoteConfig.domain.model.SubscribePlanRemoteConfigEntity

/**
 * Reads the subscription plan stored under a key.
 */
interface SubscribePlanDataSource {
    fun fetch(key: String): SubscribePlanRemoteConfigEntity
}
