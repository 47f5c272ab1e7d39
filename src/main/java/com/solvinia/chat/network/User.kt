/*
 * Models a user record that Gson maps from snake_case JSON keys onto Kotlin properties, where
 * several keys may be missing and read as null.
 */
package com.solvinia.chat.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class User(
    @SerializedName("user_uid") val userUid: String,
    @SerializedName("company_id") val companyId: Int,
    @SerializedName("domain") val domain: String,
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("is_am_pm") val isAmPm: Boolean? = null,
    @SerializedName("device_platform") val devicePlatform: String?,
    @SerializedName("timezone_dst") val timezone_dst: Boolean?,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("device_token") val deviceToken: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("role_id") val roleId: Int? = null,
)
