package tech.branozo.atto.ui.auth.models.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is non-null, so callers must supply all values, including device token, model and OS
 * version, for each login request.
 */
@Keep
data class LoginRequest(
    @c_2("email") val email: String,
    @c_2("password") val password: String,
    @c_2("device_token") val deviceToken: String,
    @c_2("platform") val platform: String,
    @c_2("version") val version: String,
    @c_2("model") val model: String,
    @c_2("os_version") val osVersion: String
)
