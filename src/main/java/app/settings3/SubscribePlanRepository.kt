/*
 * Supplies the subscribe plan by asking the remote config data source to fetch the entity stored
 * under the feature-flag key.
 */
package app.settings3

import tech.branozo.atto.remoteConfig.domain.model.SubscribePlanRemoteConfigEntity
import app.config.FeatureFlags
import app.settings3.RemoteConfigDataSource

class SubscribePlanRepository(
    private val dataSource: RemoteConfigDataSource
) : SettingsRepository {

    override fun getSubscribePlan(): SubscribePlanRemoteConfigEntity =
        dataSource.fetch(FeatureFlags.subscribePlanKey)
}
