/*
 * Carries login credentials together with a device token and device details, each sent under its
 * SerializedName JSON key.
 */
package tech.branozo.atto.ui.auth.models.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String.
 */
@Keep
data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("version") val version: String,
    @SerializedName("model") val model: String,
    @SerializedName("os_version") val osVersion: String
)
