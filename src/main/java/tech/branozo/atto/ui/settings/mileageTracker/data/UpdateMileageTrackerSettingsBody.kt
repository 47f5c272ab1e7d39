/*
 * Carries the mileage tracker settings as a JSON update body. The company id is sent under the key
 * "id", and the last two fields have Kotlin names that differ from their JSON keys.
 */
package tech.branozo.atto.ui.settings.mileageTracker.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdateMileageTrackerSettingsBody(
    @SerializedName("id") val companyId: Int?,
    @SerializedName("automatic_mileage_tracking") val automaticMileageTracking: Boolean?,
    @SerializedName("mileage_rate") val mileageRate: Double?,
    @SerializedName("manual_drives") val manualDrives: Boolean?,
    @SerializedName("track_parking_fees_tolls") val trackParkingFeesAndTolls: Boolean?,
    @SerializedName("km_unit") val useMetricUnits: Boolean?
)
