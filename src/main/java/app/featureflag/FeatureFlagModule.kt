/*
 * Dagger providers for feature flags: the remote service is created from the shared Retrofit
 * instance, and the local store is backed by a private SharedPreferences file and given Gson.
 */
package app.featureflag

import android.content.Context
import app.featureflags.repository.FeatureFlagService
import app.featureflags.repository.FeatureFlagStore
import app.featureflags.repository.SharedPrefsFeatureFlagsStore
import com.google.gson.Gson
import dagger.Provides
import retrofit2.Retrofit

interface FeatureFlagModule {
    companion object {
        @Provides
        fun provideFeatureFlagApi(retrofit: Retrofit): FeatureFlagService {
            return retrofit.create(FeatureFlagService::class.java)
        }

        @Provides
        fun provideFeatureFlagStore(context: Context, gson: Gson): FeatureFlagStore {
            // Renaming this file would open a different preferences file, so flags stored under
            // the old name would no longer be read.
            val featureFlagFile = context.getSharedPreferences("atto.feature_flag_file", Context.MODE_PRIVATE)
            return SharedPrefsFeatureFlagsStore(featureFlagFile, gson)
        }
    }
}
