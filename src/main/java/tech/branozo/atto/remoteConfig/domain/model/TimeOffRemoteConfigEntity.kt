/*
 * Maps the time_off remote-config section to three separate flags, for entries, requests and
 * accrual tracking, each false by default.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeOffRemoteConfigEntity(
    @SerializedName("time_off_entries")
    val timeOffEntries: Boolean = false,
    @SerializedName("time_off_requests")
    val timeOffRequests: Boolean = false,
    @SerializedName("accrual_tracking")
    val accrualTracking: Boolean = false
)
