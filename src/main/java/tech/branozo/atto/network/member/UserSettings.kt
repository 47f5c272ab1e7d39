/*
 * Holds a member's settings block parsed from JSON, linking it to a user id and recording whether
 * pay rate is enabled.
 */
package tech.branozo.atto.network.member

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserSettings(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("user_id")
        val userId: Int = 0,
        @SerializedName("pay_rate_enabled")
        val payRateEnabled: Boolean = false
)
