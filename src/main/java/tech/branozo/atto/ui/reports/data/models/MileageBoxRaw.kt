/*
 * Maps the "mileage_overview" object of a timesheets response; the drive count is an integer,
 * while miles, value, fees, tolls, rate and metric usage all stay as nullable text.
 */
package tech.branozo.atto.ui.reports.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MileageBoxRaw(
    @SerializedName("total_logged") val totalLogged: String?,
    @SerializedName("drives") val drives: Int?,
    @SerializedName("miles") val miles: String?,
    @SerializedName("mileage_value") val mileageValue: String?,
    @SerializedName("parking_fees") val parkingFees: String?,
    @SerializedName("tolls") val tolls: String?,
    @SerializedName("mileage_rate_price") val mileageRatePrice: String?,
    @SerializedName("metric_usage") val metricUsage: String?,
)
