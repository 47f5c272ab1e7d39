/*
 * Holds the mileage tracker settings as read from JSON. Gson maps each snake_case key to a
 * nullable field, so a key that is missing from the payload leaves its field null.
 */
package tech.branozo.atto.ui.settings.mileageTracker.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MileageTrackerSettingsRaw(
    @SerializedName("automatic_mileage_tracking") val automaticMileageTracking: Boolean?,
    @SerializedName("mileage_rate") val mileageRate: Double?,
    @SerializedName("manual_drives") val manualDrives: Boolean?,
    @SerializedName("track_parking_fees_tolls") val trackParkingFeesTolls: Boolean?,
    @SerializedName("km_unit") val kmUnit: Boolean?
)
