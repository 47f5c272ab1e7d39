/*
 * Supplies the Remote Config dependencies in two steps: provideRemoteConfigProvider wraps the
 * default Firebase Remote Config instance in a value source. provideRemoteConfigDataSource then
 * builds the data source on that provider, so the provider must be created first.
 */
package remoteconfig

import app.settings3.ConfigValueSource
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import app.settings3.RemoteConfigDataSource
import app.settings3.RemoteConfigValueSource
import tech.branozo.atto.remoteConfig.data.RemoteConfigDataSourceImpl

/**
 * Создаёт источники данных Remote Config.
 */
interface RemoteConfigModule {

    companion object {
        fun provideRemoteConfigProvider(): ConfigValueSource {
            return RemoteConfigValueSource(
                Firebase.remoteConfig,
            )
        }

        fun provideRemoteConfigDataSource(
            remoteConfigProvider: ConfigValueSource,
        ): RemoteConfigDataSource {
            return RemoteConfigDataSourceImpl(
                remoteConfigProvider = remoteConfigProvider,
            )
        }
    }
}
