/*
 * Stores mileage tracker settings as one Gson JSON string under a single SharedPreferences key and
 * reads them back. get falls back to a fixed default ("$" symbol, zero rate, every flag off) when
 * nothing is saved or the stored text is blank.
 */
package app.mileage.settings

import android.content.SharedPreferences
import com.google.gson.Gson

class MileageTrackerSettingsStore (
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
) : MileageTrackerSettingsDataSource {
    private val defaultSettings = MileageTrackerSettingsEntity(
        "$",
        false,
        0.0,
        false,
        false,
        false
    )

    override suspend fun save(settings: MileageTrackerSettingsEntity) {
        val entity = gson.toJson(settings)
        // apply() writes to disk asynchronously, but a later get in the same process already sees
        // the new value.
        sharedPreferences.edit().putString(MILEAGE_TRACKER_SETTINGS_KEY, entity).apply()
    }

    override fun get(): MileageTrackerSettingsEntity {
        val settings = sharedPreferences.getString(MILEAGE_TRACKER_SETTINGS_KEY, "")

        return if (settings.isNullOrBlank()) {
            defaultSettings
        } else {
            // The !! throws if Gson yields null for the stored text.
            gson.fromJson(settings, MileageTrackerSettingsEntity::class.java)!!
        }
    }

    companion object {
        private const val MILEAGE_TRACKER_SETTINGS_KEY = "mileage_tracker_settings_key"
    }
}
