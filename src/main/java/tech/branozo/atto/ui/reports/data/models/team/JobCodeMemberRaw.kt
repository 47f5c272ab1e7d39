/*
 * Gson model for one job code entry of a team member. Every field is a nullable string, and @Keep
 * guards it against shrinking.
 */
package tech.branozo.atto.ui.reports.data.models.team

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class JobCodeMemberRaw(
    @SerializedName("label")
    val label: String?,
    @SerializedName("hours")
    val hours: String?,
    @SerializedName("rate")
    val rate: String?,
    @SerializedName("estimated_pay")
    val estimatedPay: String?
)
