package tech.branozo.atto.network.signup

import com.google.gson.annotations.SerializedName

/**
 * Data class for response of sign up request
 */
data class SignUpResponse(
    @SerializedName("message") val message: String,
    @SerializedName("token") val token: String
)
