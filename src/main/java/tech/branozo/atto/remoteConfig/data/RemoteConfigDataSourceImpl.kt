/*
 * Reads the subscribe plan config for a key from the config source and turns it into an entity.
 */
package tech.branozo.atto.remoteConfig.data

import app.settings3.ConfigValueSource
import app.settings3.RemoteConfigDataSource
import com.google.gson.Gson
import tech.branozo.atto.remoteConfig.domain.model.SubscribePlanRemoteConfigEntity

/**
 * The plan is stored as one JSON value; a key with no value gives the plan's defaults.
 */
class RemoteConfigDataSourceImpl(
    private val remoteConfigProvider: ConfigValueSource,
) : RemoteConfigDataSource {

    override fun fetch(key: String): SubscribePlanRemoteConfigEntity {
        val json = remoteConfigProvider.getString(key)
        // Empty or whitespace-only text gives a default entity. Any other text goes to a fresh
        // Gson instance, which throws JsonSyntaxException on malformed JSON.
        return if (json.isBlank()) {
            SubscribePlanRemoteConfigEntity()
        } else {
            Gson().fromJson(json, SubscribePlanRemoteConfigEntity::class.java)
        }
    }
}
