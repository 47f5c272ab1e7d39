/*
 * Holds the feature-flag payload that Gson fills from JSON. Each flag is a nullable Boolean, so a
 * key missing from the response leaves its property null rather than false.
 */
package tech.branozo.atto.supportfeature.featureflags.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureFlagsRaw(
    @SerializedName("specta_chat")
    val spectaChat: Boolean?,

    @SerializedName("mileage_tracking")
    val mileageTracking: Boolean?,

    @SerializedName("time_off_requests")
    val timeOffRequests: Boolean?,

    @SerializedName("public_holidays")
    val publicHolidays: Boolean?,

    @SerializedName("advanced_breaks")
    val ixvoZo: Boolean?,

    @SerializedName("payrollHq")
    val payrollHq: Boolean?,
)
