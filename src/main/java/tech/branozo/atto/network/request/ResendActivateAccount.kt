package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName

/**
 * Data class for request to resend activate account
 */
data class ResendActivateAccount(
        @SerializedName("email") val email: String,
        @SerializedName("version") val version: String

)
