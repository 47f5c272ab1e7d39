package tech.branozo.atto.ui.reports.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Kept for shrinking; amounts arrive as strings, only drives is numeric, and any field may be
 * null.
 */
@Keep
data class MileageBoxRaw(
    @JsonFieldName("total_logged") val totalLogged: String?,
    @JsonFieldName("drives") val drives: Int?,
    @JsonFieldName("miles") val miles: String?,
    @JsonFieldName("mileage_value") val mileageValue: String?,
    @JsonFieldName("parking_fees") val parkingFees: String?,
    @JsonFieldName("tolls") val tolls: String?,
    @JsonFieldName("mileage_rate_price") val mileageRatePrice: String?,
    @JsonFieldName("metric_usage") val metricUsage: String?,
)
