/*
 * Pairs a device token with a version name, which Gson maps to snake_case JSON keys.
 */
package tech.branozo.atto.network.init

import com.google.gson.annotations.SerializedName

data class Device(

        @SerializedName("device_token")
        val deviceToken: String,
        @SerializedName("version_name")
        val versionName: String)
