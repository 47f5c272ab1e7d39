package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All five device fields are non-null Strings; model and osVersion map to "model" and
 * "os_version".
 */
@Keep
data class UpdateDeviceRequest(
        @JsonFieldName("device_token") val deviceToken : String,
        @JsonFieldName("platform") val platform : String,
        @JsonFieldName("version") val version : String,
        @JsonFieldName("model")val model: String,
        @JsonFieldName("os_version")val osVersion: String
)
