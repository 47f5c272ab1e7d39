package tech.branozo.atto.ui.settings.mileageTracker.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * The same keys as the settings payload plus id; the metric flag is still sent under "km_unit".
 */
@Keep
data class UpdateMileageTrackerSettingsBody(
    @c_2("id") val companyId: Int?,
    @c_2("automatic_mileage_tracking") val automaticMileageTracking: Boolean?,
    @c_2("mileage_rate") val mileageRate: Double?,
    @c_2("manual_drives") val manualDrives: Boolean?,
    @c_2("track_parking_fees_tolls") val trackParkingFeesAndTolls: Boolean?,
    @c_2("km_unit") val useMetricUnits: Boolean?
)
