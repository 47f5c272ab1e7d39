package tech.branozo.atto.supportfeature.featureflags.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every flag is nullable so a payload that omits a key still parses; a missing flag arrives as
 * null rather than false.
 */
@Keep
data class FeatureFlagsRaw(
    @JsonFieldName("specta_chat")
    val spectaChat: Boolean?,

    @JsonFieldName("mileage_tracking")
    val mileageTracking: Boolean?,

    @JsonFieldName("time_off_requests")
    val timeOffRequests: Boolean?,

    @JsonFieldName("public_holidays")
    val publicHolidays: Boolean?,

    @JsonFieldName("advanced_breaks")
    val ixvoZo: Boolean?,

    @JsonFieldName("payrollHq")
    val payrollHq: Boolean?,
)
