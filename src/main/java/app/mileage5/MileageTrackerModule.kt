/*
 * Builds mileage tracker dependencies by hand. The settings store wraps a private
 * SharedPreferences file plus the given Gson, and the API comes from Retrofit's generated
 * implementation.
 */
package app.mileage5

import android.content.Context
import com.google.gson.Gson
import app.mileage.settings.MileageTrackerApi
import app.mileage.settings.MileageTrackerSettingsDataSource
import app.mileage.settings.MileageTrackerSettingsStore
import retrofit2.Retrofit

interface MileageTrackerModule {
	companion object {
		fun createSettingsStore(context: Context, gson: Gson): MileageTrackerSettingsDataSource {
			// The file name is fixed, so every store built here shares one preferences file.
			val defaultSharedPreferences = context.getSharedPreferences("atto.mileage_tracker_settings_file", Context.MODE_PRIVATE)
			return MileageTrackerSettingsStore(
				defaultSharedPreferences,
				gson,
			)
		}

		fun createApi(retrofit: Retrofit): MileageTrackerApi {
			return retrofit.create(MileageTrackerApi::class.java)
		}
	}
}
