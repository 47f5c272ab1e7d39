/*
 * Groups one section of time-off requests parsed from JSON: a header, two integer counts and the
 * list of TimeOffRequestRaw entries.
 */
package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeOffRequestsDetailsRaw(
    @SerializedName("header")
    val header: String,
    @SerializedName("count")
    val count: Int,
    @SerializedName("total")
    val total: Int,
    @SerializedName("requests")
    val requests: List<TimeOffRequestRaw>
)
