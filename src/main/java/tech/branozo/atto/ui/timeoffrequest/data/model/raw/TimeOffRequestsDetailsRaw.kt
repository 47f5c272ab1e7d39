package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Header, count, total and requests are non-null, so callers read them without checks.
 */
@Keep
data class TimeOffRequestsDetailsRaw(
    @c_2("header")
    val header: String,
    @c_2("count")
    val count: Int,
    @c_2("total")
    val total: Int,
    @c_2("requests")
    val requests: List<TimeOffRequestRaw>
)
