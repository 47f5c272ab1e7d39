package tech.branozo.atto.network.member

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Missing keys leave ids at 0 and payRateEnabled false, so absent settings read as pay rate
 * disabled.
 */
@Keep
data class UserSettings(
        @JsonFieldName("type")
        val type: String? = null,
        @JsonFieldName("id")
        val id: Int = 0,
        @JsonFieldName("user_id")
        val userId: Int = 0,
        @JsonFieldName("pay_rate_enabled")
        val payRateEnabled: Boolean = false
)
