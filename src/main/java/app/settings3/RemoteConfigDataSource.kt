/*
 * fetch maps a key to a non-null SubscribePlanRemoteConfigEntity; implementers decide how it is
 * obtained.
 */
package app.settings3

import tech.branozo.atto.remoteConfig.domain.model.SubscribePlanRemoteConfigEntity

/**
 * Reads the subscription plan stored in Remote Config under a key.
 */
interface RemoteConfigDataSource {
    fun fetch(key: String): SubscribePlanRemoteConfigEntity
}
