package tech.branozo.atto.ui.settings.payrate.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Kept from shrinking so the JSON field names still map; payRate stays a String as received.
 */
@Keep
data class PayRateMember(
    @JsonFieldName("uid")
    val uid: String,
    @JsonFieldName("name")
    val name: String,
    @JsonFieldName("can_view_pay_rates")
    val canViewPayRates: Boolean,
    @JsonFieldName("pay_rate")
    val payRate: String
)
