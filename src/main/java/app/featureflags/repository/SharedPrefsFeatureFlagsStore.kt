/*
 * Keeps one FeatureFlagsEntity as Gson JSON under a single SharedPreferences key. save overwrites
 * the entry and get reads it back.
 */
package app.featureflags.repository

import android.content.SharedPreferences
import app.featureflags.model.FeatureFlagsEntity
import com.google.gson.Gson
import io.reactivex.Completable

class SharedPrefsFeatureFlagsStore(
    private val preferences: SharedPreferences,
    private val gson: Gson
) : FeatureFlagStore {

    companion object {
        private const val KEY_PREF_FEATURE_FLAGS = "feature_flags_key"
    }

    override fun save(entity: FeatureFlagsEntity): Completable {
        // fromCallable defers the write until subscription; apply() commits to disk
        // asynchronously.
        return Completable.fromCallable {
            val jsonPrefs = gson.toJson(entity)
            preferences.edit().putString(KEY_PREF_FEATURE_FLAGS, jsonPrefs).apply()
        }
    }

    override fun get(): FeatureFlagsEntity? {
        // A missing key falls back to the default passed here.
        val json: String? = preferences.getString(KEY_PREF_FEATURE_FLAGS, "")

        // A missing or blank value yields null rather than a parse attempt.
        return if (json?.isNotBlank() == true) {
            gson.fromJson(json, FeatureFlagsEntity::class.java)
        } else null
    }
}
