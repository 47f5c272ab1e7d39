package tech.branozo.atto.ui.reports.data.models.team

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Kept from shrinking because the fields are filled by name from the keys in the annotations;
 * every field may be null.
 */
@Keep
data class JobCodeMemberRaw(
    @c_2("label")
    val label: String?,
    @c_2("hours")
    val hours: String?,
    @c_2("rate")
    val rate: String?,
    @c_2("estimated_pay")
    val estimatedPay: String?
)
