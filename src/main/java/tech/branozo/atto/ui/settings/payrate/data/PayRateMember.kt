/*
 * Gson-mapped record of one member's pay rate; each SerializedName fixes its JSON key, so renaming
 * a property leaves parsing unchanged.
 */
package tech.branozo.atto.ui.settings.payrate.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayRateMember(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("can_view_pay_rates")
    val canViewPayRates: Boolean,
    @SerializedName("pay_rate")
    val payRate: String
)
