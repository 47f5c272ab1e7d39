/*
 * Request body describing a device by its token, platform, version, model and OS version, each
 * sent under its snake_case SerializedName key.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateDeviceRequest(
        @SerializedName("device_token") val deviceToken : String,
        @SerializedName("platform") val platform : String,
        @SerializedName("version") val version : String,
        @SerializedName("model")val model: String,
        @SerializedName("os_version")val osVersion: String
)
