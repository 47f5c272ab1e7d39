package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class TimeOffRemoteConfigEntity(
    @JsonFieldName("time_off_entries")
    val timeOffEntries: Boolean = false,
    @JsonFieldName("time_off_requests")
    val timeOffRequests: Boolean = false,
    @JsonFieldName("accrual_tracking")
    val accrualTracking: Boolean = false
)
